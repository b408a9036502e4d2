/*
 * Binds a WorkoutExerciseItem into an exercise row: it picks a background by the row's position
 * from theme attributes, shows or hides the divider and the repeat badge, loads the thumbnail with
 * Glide, and fills the title and the reps-or-duration text. The two callbacks given at
 * construction receive the row's Exercise, one from a click on the whole row and one from a click
 * on the thumbnail, both through debounced listeners. Each call to bind sets all of these
 * properties unconditionally.
 */
package com.tortevex.core.ui.workoutpreview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.delegate.ItemDelegate;
import app.exercise.media.ExerciseFilesKt;
import app.resources2.AttrIds;
import app.resources2.IdIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.workout.exercise.WorkoutExercise;
import app.workout.model.Exercise;

import com.tortevex.core.util.ContextExtKt;
import com.tortevex.core.util.ViewExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Delegate to display a workout exercise in the WorkoutItemAdapter
 */
public final class WorkoutExerciseDelegate extends ItemDelegate<WorkoutExerciseItem, View> {

    /**
     * Invoked with the bound Exercise when the whole row is clicked.
     */
    private final Function1<Exercise, Unit> onItemClick;
    /**
     * Invoked with the bound Exercise when the thumbnail image is clicked.
     */
    private final Function1<Exercise, Unit> onExerciseThumbnailClick;

    /**
     * Create a new Delegate for {@link WorkoutExerciseItem}
     */
    public WorkoutExerciseDelegate(
            Function1<? super Exercise, Unit> onItemClick,
            Function1<? super Exercise, Unit> onExerciseThumbnailClick) {
        super(WorkoutExerciseItem.class);
        Intrinsics.checkParameterIsNotNull(onItemClick, "onItemClick");
        Intrinsics.checkParameterIsNotNull(onExerciseThumbnailClick, "onExerciseThumbnailClick");
        // The casts narrow `? super Exercise` to Exercise; a function that accepts a supertype of
        // Exercise can take any Exercise, so the unchecked cast holds.
        this.onItemClick = (Function1<Exercise, Unit>) onItemClick;
        this.onExerciseThumbnailClick = (Function1<Exercise, Unit>) onExerciseThumbnailClick;
    }

    @Override
    public void bind(WorkoutExerciseItem item, View view) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        Intrinsics.checkParameterIsNotNull(view, "view");
        WorkoutExercise we = item.getWorkoutExercise();
        Exercise exercise = we.getExercise();
        Context context = view.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");

        // bind background
        int defaultBgRes = ContextExtKt.resolveAttributeRef(context, AttrIds.itemBackground);
        // The single-item case must be tested first, because first and last are both true there.
        // resolveAttributeRef returns TypedValue.resourceId, which stays 0 when the theme resolves
        // no resource for the attribute, so `bgRes > 0` falls back to itemBackground. For example,
        // a theme without itemBackgroundFirst gives 0 and the first row uses the default.
        if (item.isFirst() && item.isLast()) {
            int bgRes = ContextExtKt.resolveAttributeRef(context, AttrIds.itemBackgroundSingle);
            view.setBackgroundResource(bgRes > 0 ? bgRes : defaultBgRes);
        } else if (item.isFirst()) {
            int bgRes = ContextExtKt.resolveAttributeRef(context, AttrIds.itemBackgroundFirst);
            view.setBackgroundResource(bgRes > 0 ? bgRes : defaultBgRes);
        } else if (item.isLast()) {
            int bgRes = ContextExtKt.resolveAttributeRef(context, AttrIds.itemBackgroundLast);
            view.setBackgroundResource(bgRes > 0 ? bgRes : defaultBgRes);
        } else {
            view.setBackgroundResource(defaultBgRes);
        }

        // Highlighting is expressed only through the view's selected state.
        view.setSelected(item.isHighlighted());

        View divider = view.findViewById(IdIds.divider);
        Intrinsics.checkExpressionValueIsNotNull(divider, "divider");
        // Every row except the last shows a divider below it.
        divider.setVisibility(!item.isLast() ? View.VISIBLE : View.GONE);

        // bind thumbnail
        com.bumptech.glide.Glide.with(view)
                .load(exercise.isDownloaded()
                        ? ExerciseFilesKt.getThumbnailFile(exercise, view.getContext())
                        : ExerciseFilesKt.getThumbnailResource(exercise, view.getContext()))
                .into((ImageView) view.findViewById(IdIds.imgThumbnail));
        // bind title
        TextView txtTitle = view.findViewById(IdIds.txtTitle);
        Intrinsics.checkExpressionValueIsNotNull(txtTitle, "txtTitle");
        txtTitle.setText(exercise.getName());

        // bind repeat
        ImageView imgRepeat = view.findViewById(IdIds.imgRepeat);
        Intrinsics.checkExpressionValueIsNotNull(imgRepeat, "imgRepeat");
        // The repeat icon and count appear only when repeat is 2 or more, so 0 and 1 hide both.
        // For example, repeat 3 shows both, formatted with 3.
        imgRepeat.setVisibility(item.getRepeat() > 1 ? View.VISIBLE : View.GONE);
        TextView txtRepeatCount = view.findViewById(IdIds.txtRepeatCount);
        Intrinsics.checkExpressionValueIsNotNull(txtRepeatCount, "txtRepeatCount");
        txtRepeatCount.setVisibility(item.getRepeat() > 1 ? View.VISIBLE : View.GONE);
        // The count view is looked up again, and its text is set even while it is hidden.
        txtRepeatCount = view.findViewById(IdIds.txtRepeatCount);
        Intrinsics.checkExpressionValueIsNotNull(txtRepeatCount, "txtRepeatCount");
        txtRepeatCount.setText(view.getResources().getString(StringIds.repeat_x_times, item.getRepeat()));

        // bind duration
        TextView txtDuration = view.findViewById(IdIds.txtDuration);
        Intrinsics.checkExpressionValueIsNotNull(txtDuration, "txtDuration");
        // showReps chooses whether reps go through x_reps or the duration goes through
        // duration_value_in_seconds; only one of the two is displayed.
        txtDuration.setText(item.getShowReps()
                ? view.getContext().getString(StringIds.x_reps, we.getReps())
                : view.getResources().getString(StringIds.duration_value_in_seconds, we.getDuration()));

        // click listener
        ViewExtKt.setDebouncedOnClickListener(view, it -> {
            // setOnClickListener replaces any earlier listener, so the captured exercise is the
            // one from this bind call.
            onItemClick.invoke(exercise);
            return Unit.INSTANCE;
        });
        // The thumbnail has its own listener. Both listeners share DebouncedOnClickListener's
        // static flag, so a thumbnail click also blocks row clicks for 250 ms.
        ViewExtKt.setDebouncedOnClickListener(
                view.findViewById(IdIds.imgThumbnail),
                it -> {
                    onExerciseThumbnailClick.invoke(exercise);
                    return Unit.INSTANCE;
                });
    }

    @Override
    public int getLayoutRes() {
        return LayoutIds.item_workout_exercise;
    }
}
