/*
 * Shows a workout preview screen: a collapsing header image and title, calorie, minute and
 * exercise counts, a start button, and a list of warmup, rest and exercise rows. The view model's
 * LiveData values reach the views through observers registered in onViewModelCreated. The items
 * list also feeds the shared adapter and triggers a one-time scroll to the highlighted exercise.
 * Views are reached only through findCachedView, whose cache fills lazily and is cleared in
 * onDestroyView. Exercise rows call two overridable hooks that by default open an exercise detail
 * dialog in the child fragment manager.
 */
package com.tortevex.core.ui.workoutpreview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.workout.model.Exercise;
import app.resources2.IdIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.ui.adapter.ItemAdapter;
import app.ui.adapter.WorkoutItem;

import com.bumptech.glide.Glide;
import com.tortevex.core.ui.base.BaseToolbarNavFragment;
import com.tortevex.core.util.ViewExtKt;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class BaseWorkoutPreviewFragment<VM extends WorkoutPreviewViewModel> extends
    BaseToolbarNavFragment<VM> {

    /**
     * Set to true in the constructor and never changed, so isNavigateUpEnabled always returns
     * true.
     */
    private final boolean toolbarEnabled;
    /**
     * Created with the fragment and kept across view recreation; its delegates are added once in
     * onCreate, and onDestroyView only detaches it from the old RecyclerView.
     */
    private final ItemAdapter adapter;
    /**
     * Raw map from boxed Integer view id to View; null until the first lookup and emptied in
     * onDestroyView.
     */
    private HashMap viewCache;
    /**
     * Set once the first scroll is posted and not reset here, so later item emissions, including
     * those after the view is recreated, do not scroll again.
     */
    private boolean hasScrolledToExercise;

    public BaseWorkoutPreviewFragment() {
        this.toolbarEnabled = true;
        this.adapter = new ItemAdapter();
    }

    // Scrolls once to the highlighted exercise, collapsing the app bar first.
    private final void scrollToCurrentExercise(List<? extends WorkoutItem> items) {
        // Finds the position of the first highlighted WorkoutExerciseItem, counting every item
        // passed in, so warmup and rest rows shift the index: [WarmupItem, rest row, highlighted
        // exercise] gives 2.
        Iterator<? extends WorkoutItem> iterator = items.iterator();
        int index = 0;

        int highlightedIndex;
        while (true) {
            if (iterator.hasNext()) {
                WorkoutItem it = iterator.next();
                boolean isHighlighted = (it instanceof WorkoutExerciseItem)
                    && ((WorkoutExerciseItem) it).isHighlighted();
                if (!isHighlighted) {
                    ++index;
                    continue;
                }

                highlightedIndex = index;
                break;
            }

            // Reached only when the iterator runs out without a match, giving -1.
            highlightedIndex = -1;
            break;
        }

        // Copied into a final local so the anonymous Runnable can capture it.
        final int position = highlightedIndex;
        // The flag is set right after posting, so repeated emissions before the Runnable runs
        // still post only once.
        if (!this.hasScrolledToExercise && highlightedIndex > -1) {
            ((AppBarLayout) this.findCachedView(IdIds.appBarLayout)).post(new Runnable() {
                @Override
                public final void run() {
                    // The Runnable runs on a later turn of the main thread, after the observer
                    // call returns, so each view is looked up again and null-checked in case the
                    // view is gone.
                    AppBarLayout appBarLayout = (AppBarLayout) BaseWorkoutPreviewFragment.this
                        .findCachedView(IdIds.appBarLayout);
                    if (appBarLayout != null) {
                        appBarLayout.setExpanded(false, false);
                    }

                    RecyclerView recyclerView = (RecyclerView) BaseWorkoutPreviewFragment.this
                        .findCachedView(IdIds.recyclerView);
                    if (recyclerView != null) {
                        recyclerView.scrollToPosition(position);
                    }
                }
            });
            this.hasScrolledToExercise = true;
        }
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    protected void onViewModelCreated() {
        super.onViewModelCreated();
        this.getViewModel().getImageRes()
            .observe(this.getViewLifecycleOwner(), new Observer<Integer>() {
                @Override
                public final void onChanged(Integer imageRes) {
                    // Glide loads the drawable resource id from the view model into the collapsing
                    // header image.
                    Glide.with(BaseWorkoutPreviewFragment.this.requireContext()).load(imageRes)
                        .into((ImageView) BaseWorkoutPreviewFragment.this
                            .findCachedView(IdIds.collapsingImage));
                }
            });
        this.getViewModel().getInProgress()
            .observe(this.getViewLifecycleOwner(), new Observer<Boolean>() {
                @Override
                public final void onChanged(Boolean isInProgress) {
                    // True means a workout is already under way, which matches onStartClick
                    // sending a back event instead of starting again.
                    if (isInProgress.booleanValue()) {
                        ((Button) BaseWorkoutPreviewFragment.this.findCachedView(IdIds.btnStart))
                            .setText(StringIds.btn_continue);
                    } else {
                        ((Button) BaseWorkoutPreviewFragment.this.findCachedView(IdIds.btnStart))
                            .setText(StringIds.start_workout);
                    }

                }
            });
        this.getViewModel().getWrapperVisible()
            .observe(this.getViewLifecycleOwner(), new Observer<Boolean>() {
                @Override
                public final void onChanged(Boolean it) {
                    FrameLayout wrapperBtn = (FrameLayout) BaseWorkoutPreviewFragment.this
                        .findCachedView(IdIds.wrapperBtn);
                    int visibility;
                    if (it.booleanValue()) {
                        // A hidden wrapper takes no space.
                        visibility = View.VISIBLE;
                    } else {
                        visibility = View.GONE;
                    }

                    wrapperBtn.setVisibility(visibility);
                }
            });
        this.getViewModel().getTitle()
            .observe(this.getViewLifecycleOwner(), new Observer<String>() {
                @Override
                public final void onChanged(String title) {
                    // The same title goes to the toolbar TextView and to the collapsing toolbar,
                    // which draws its own title.
                    TextView toolbarTitle = (TextView) BaseWorkoutPreviewFragment.this
                        .findCachedView(IdIds.toolbarTitle);
                    toolbarTitle.setText(title);
                    CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) BaseWorkoutPreviewFragment.this
                        .findCachedView(IdIds.collapsingToolbar);
                    collapsingToolbar.setTitle(title);
                }
            });
        this.getViewModel().getItems()
            .observe(this.getViewLifecycleOwner(), new Observer<List<WorkoutItem>>() {
                @Override
                public final void onChanged(List<WorkoutItem> items) {
                    // Items reach the adapter before the scroll check, so the position found
                    // refers to the list just set.
                    ItemAdapter itemAdapter = BaseWorkoutPreviewFragment.this.getAdapter();
                    itemAdapter.setItems(items);
                    BaseWorkoutPreviewFragment.this.scrollToCurrentExercise(items);
                }
            });
        this.getViewModel().getCalories()
            .observe(this.getViewLifecycleOwner(), new Observer<Integer>() {
                @Override
                public final void onChanged(Integer it) {
                    TextView txtCalories = (TextView) BaseWorkoutPreviewFragment.this
                        .findCachedView(IdIds.txtCalories);
                    // The count is shown as plain digits, so 250 becomes "250".
                    txtCalories.setText(String.valueOf(it.intValue()));
                }
            });
        this.getViewModel().getMinutes()
            .observe(this.getViewLifecycleOwner(), new Observer<Integer>() {
                @Override
                public final void onChanged(Integer it) {
                    TextView txtMinutes = (TextView) BaseWorkoutPreviewFragment.this
                        .findCachedView(IdIds.txtMinutes);
                    txtMinutes.setText(String.valueOf(it.intValue()));
                }
            });
        this.getViewModel().getExerciseCount()
            .observe(this.getViewLifecycleOwner(), new Observer<Integer>() {
                @Override
                public final void onChanged(Integer it) {
                    TextView txtExercises = (TextView) BaseWorkoutPreviewFragment.this
                        .findCachedView(IdIds.txtExercises);
                    txtExercises.setText(String.valueOf(it.intValue()));
                }
            });
    }

    @Override
    protected Toolbar getToolbar() {
        // Returns null when the fragment has no view, since findCachedView does.
        return (Toolbar) this.findCachedView(IdIds.toolbar);
    }

    @Override
    protected boolean isNavigateUpEnabled() {
        return this.toolbarEnabled;
    }

    protected final ItemAdapter getAdapter() {
        return this.adapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates without attaching; the fragment manager adds the returned view to the
        // container.
        return inflater
            .inflate(LayoutIds.fragment_workout_preview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // getView() already returns the inflated view here, so findCachedView can fill its cache.
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(IdIds.recyclerView);
        // Attaches the long-lived adapter to each new RecyclerView.
        recyclerView.setAdapter(this.adapter);
        Button btnStart = (Button) this.findCachedView(IdIds.btnStart);
        // ViewExtKt.onClick takes a Kotlin function, so the callback returns Unit.INSTANCE; each
        // tap goes to the view model's onStartClick.
        ViewExtKt.onClick(btnStart, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                BaseWorkoutPreviewFragment.this.getViewModel()
                    .onStartClick();
                return Unit.INSTANCE;
            }
        });
        ((AppBarLayout) this.findCachedView(IdIds.appBarLayout)).addOnOffsetChangedListener(
            new AppBarLayout.OnOffsetChangedListener() {
                // Fades the workout info out as the app bar collapses.
                @Override
                public final void onOffsetChanged(AppBarLayout layout, int offset) {
                    // Skips the update when the app bar can no longer be resolved, as when the
                    // fragment has no view.
                    if (BaseWorkoutPreviewFragment.this
                        .findCachedView(IdIds.appBarLayout) !=
                        null) {
                        // The offset runs from 0 when fully expanded to minus the total scroll
                        // range when collapsed.
                        float absOffset = Math.abs(offset);
                        AppBarLayout appBarLayout = (AppBarLayout) BaseWorkoutPreviewFragment.this
                            .findCachedView(IdIds.appBarLayout);
                        // Example: with a total scroll range of 300 and an offset of -150 the
                        // percentage is 0.5, so alpha becomes 0.5; fully collapsed gives alpha 0.
                        float percentage = absOffset / appBarLayout.getTotalScrollRange();
                        ConstraintLayout workoutInfoWrapper = (ConstraintLayout) BaseWorkoutPreviewFragment.this
                            .findCachedView(IdIds.workoutInfoWrapper);
                        workoutInfoWrapper.setAlpha(1.0F - percentage);
                    }

                }
            });
    }

    /**
     * Default hook for a tap on an exercise row; subclasses may override it.
     */
    protected void onExerciseSelected(Exercise exercise) {
        this.showExerciseDetail(exercise);
    }

    protected void onExerciseInfoRequested(Exercise exercise) {
        this.showExerciseDetail(exercise);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once per fragment instance, before any view exists, so delegates are added once
        // even when the view is recreated.
        this.adapter.addDelegate(new WorkoutRestDelegate());
        // The first function handles row selection and the second the info request, each through
        // its overridable hook.
        this.adapter.addDelegate(new WorkoutExerciseDelegate(
            new Function1<Exercise, Unit>() {
                @Override
                public Unit invoke(Exercise it) {
                    BaseWorkoutPreviewFragment.this.onExerciseSelected(it);
                    return Unit.INSTANCE;
                }
            },
            new Function1<Exercise, Unit>() {
                @Override
                public Unit invoke(Exercise it) {
                    BaseWorkoutPreviewFragment.this.onExerciseInfoRequested(it);
                    return Unit.INSTANCE;
                }
            }));
    }

    protected final void showExerciseDetail(Exercise exercise) {
        ExerciseDetailDialogFragment dialog = ExerciseDetailDialogFragment.companion
            .newInstance(exercise);
        FragmentManager fragmentManager = this.getChildFragmentManager();
        // Uses the child fragment manager so the dialog belongs to this fragment, added under the
        // tag "dialog" by the dialog's own show.
        dialog.show(fragmentManager, "dialog");
    }

    // Looks up a view by id once and caches it until the view is destroyed.
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        // A miss and an id absent from the layout both leave null in the map, so such ids are
        // searched again on each call.
        if (view == null) {
            View rootView = this.getView();
            // Before onCreateView or after onDestroyView there is no root view, so null is
            // returned and nothing is cached.
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        // The adapter outlives the view: detached here, it keeps no observer on the old list.
        ((RecyclerView) this.findCachedView(IdIds.recyclerView)).setAdapter(null);
        super.onDestroyView();
        // Dropping the cached views lets the next view's lookups start fresh instead of returning
        // views of the destroyed tree.
        this.clearViewCache();
    }
}
