/*
 * Marks a rest period in the workout list and holds the WorkoutExercise it is built from. Equality
 * and hashing depend on that exercise alone, so two rest items built from equal exercises compare
 * equal.
 */
package com.tortevex.core.ui.workoutpreview;

import app.ui.adapter.WorkoutItem;
import app.workout.exercise.WorkoutExercise;

import kotlin.jvm.internal.Intrinsics;

/**
 * Workout item that can be shown in the WorkoutItem-Adapter list
 */
public final class WorkoutRestItem extends WorkoutItem {

    private final WorkoutExercise workoutExercise;

    /**
     * Create a WorkoutItem representing a rest period
     * @param workoutExercise the workout exercise
     */
    public WorkoutRestItem(WorkoutExercise workoutExercise) {
        super();
        Intrinsics.checkParameterIsNotNull(workoutExercise, "workoutExercise");
        this.workoutExercise = workoutExercise;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof WorkoutRestItem) {
            WorkoutRestItem it = (WorkoutRestItem) o;
            // Unlike WorkoutExerciseItem, no position, highlight or repeat fields take part in the
            // comparison.
            return Intrinsics.areEqual(workoutExercise, it.workoutExercise);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return workoutExercise != null ? workoutExercise.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "WorkoutRestItem(" +
                "workoutExercise=" + workoutExercise +
                ")";
    }
}
