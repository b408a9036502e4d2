package com.tortevex.core.ui.workoutpreview;

import android.view.View;

import app.adapter.delegate.ItemDelegate;
import app.resources2.LayoutIds;

import kotlin.jvm.internal.Intrinsics;

/**
 * Delegate to display a workout rest in the WorkoutItemAdapter
 */
public final class WorkoutRestDelegate extends ItemDelegate<WorkoutRestItem, View> {

    /**
     * Create a new Delegate for {@link WorkoutRestItem}
     */
    public WorkoutRestDelegate() {
        super(WorkoutRestItem.class);
    }

    @Override
    public void bind(WorkoutRestItem item, View view) {
        // Nothing is bound here, so the rest row looks the same for every item; its content comes
        // from the item_workout_rest layout alone.
        Intrinsics.checkParameterIsNotNull(item, "item");
        Intrinsics.checkParameterIsNotNull(view, "view");
    }

    @Override
    public int getLayoutRes() {
        return LayoutIds.item_workout_rest;
    }
}
