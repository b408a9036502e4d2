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

import kotlin.p;
import kotlin.u.c.b_2;
import kotlin.u.d.g_2;

/**
 * Delegate to display a workout exercise in the WorkoutItemAdapter
 */
public final class WorkoutExerciseDelegate extends ItemDelegate<WorkoutExerciseItem, View> {

    private final b_2<Exercise, p> onItemClick;
    private final b_2<Exercise, p> onExerciseThumbnailClick;

    /**
     * Create a new Delegate for {@link WorkoutExerciseItem}
     */
    public WorkoutExerciseDelegate(
            b_2<? super Exercise, p> onItemClick,
            b_2<? super Exercise, p> onExerciseThumbnailClick) {
        super(WorkoutExerciseItem.class);
        g_2.b(onItemClick, "onItemClick");
        g_2.b(onExerciseThumbnailClick, "onExerciseThumbnailClick");
        this.onItemClick = (b_2<Exercise, p>) onItemClick;
        this.onExerciseThumbnailClick = (b_2<Exercise, p>) onExerciseThumbnailClick;
    }

    @Override
    public void bind(WorkoutExerciseItem item, View view) {
        g_2.b(item, "item");
        g_2.b(view, "view");
        WorkoutExercise we = item.getWorkoutExercise();
        Exercise exercise = we.getExercise();
        Context context = view.getContext();
        g_2.a(context, "context");

        // bind background
        int defaultBgRes = ContextExtKt.resolveAttributeRef(context, AttrIds.itemBackground);
        // Both flags set means the list holds a single item. A theme that lacks one of these
        // attributes resolves it to 0, so each > 0 check falls back to itemBackground.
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

        // Highlight is carried only through the view's selected state.
        view.setSelected(item.isHighlighted());

        // Rows other than the last show a divider below them.
        View divider = view.findViewById(IdIds.divider);
        g_2.a(divider, "divider");
        // The thumbnail below loads from the local file once the exercise is downloaded, and from
        // a bundled resource otherwise.
        divider.setVisibility(!item.isLast() ? View.VISIBLE : View.GONE);

        // bind thumbnail
        com.bumptech.glide.c_2.a(view)
                .a(exercise.isDownloaded()
                        ? ExerciseFilesKt.getThumbnailFile(exercise, view.getContext())
                        : ExerciseFilesKt.getThumbnailResource(exercise, view.getContext()))
                .a((ImageView) view.findViewById(IdIds.imgThumbnail));
        // bind title
        TextView txtTitle = view.findViewById(IdIds.txtTitle);
        g_2.a(txtTitle, "txtTitle");
        txtTitle.setText(exercise.getName());

        // bind repeat
        ImageView imgRepeat = view.findViewById(IdIds.imgRepeat);
        g_2.a(imgRepeat, "imgRepeat");
        // The icon and the count appear only when repeat is above 1. The count text is still set
        // below, even while it is hidden.
        imgRepeat.setVisibility(item.getRepeat() > 1 ? View.VISIBLE : View.GONE);
        TextView txtRepeatCount = view.findViewById(IdIds.txtRepeatCount);
        g_2.a(txtRepeatCount, "txtRepeatCount");
        txtRepeatCount.setVisibility(item.getRepeat() > 1 ? View.VISIBLE : View.GONE);
        txtRepeatCount = (TextView) view.findViewById(IdIds.txtRepeatCount);
        g_2.a(txtRepeatCount, "txtRepeatCount");
        txtRepeatCount.setText(view.getResources().getString(StringIds.repeat_x_times, item.getRepeat()));

        // bind duration
        TextView txtDuration = view.findViewById(IdIds.txtDuration);
        g_2.a(txtDuration, "txtDuration");
        // When showReps is set the reps count is shown; otherwise the duration is shown in
        // seconds.
        txtDuration.setText(item.getShowReps()
                ? view.getContext().getString(StringIds.x_reps, we.getReps())
                : view.getResources().getString(StringIds.duration_value_in_seconds, we.getDuration()));

        // click listener
        ViewExtKt.setDebouncedOnClickListener(view, it -> {
            onItemClick.a(exercise);
            return p.a;
        });
        // The thumbnail has its own listener, so taps on it go to onExerciseThumbnailClick and not
        // to the row's listener. Both listeners share one debounce flag, so a second tap on either
        // within 250 ms is dropped. Every bind sets the listeners again and replaces those of the
        // item bound before.
        ViewExtKt.setDebouncedOnClickListener(
                view.findViewById(IdIds.imgThumbnail),
                it -> {
                    onExerciseThumbnailClick.a(exercise);
                    return p.a;
                });
    }

    @Override
    public int getLayoutRes() {
        return LayoutIds.item_workout_exercise;
    }
}
