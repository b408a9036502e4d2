package com.tortevex.core.ui.workoutpreview;

import app.ui.adapter.WorkoutItem;
import app.workout.exercise.WorkoutExercise;

import kotlin.jvm.internal.Intrinsics;

/**
 * Workout item that can be shown in the WorkoutItem-Adapter list
 */
public final class WorkoutExerciseItem extends WorkoutItem {

    private final WorkoutExercise workoutExercise;
    private final boolean isFirst;
    private final boolean isLast;
    private final boolean showReps;
    private final boolean isHighlighted;
    /**
     * repeat is stored unchecked. The delegate shows the repeat icon and count only when it is
     * above 1, so 0 and 1 look the same.
     */
    private final int repeat;

    /**
     * Create a WorkoutItem representing exercises
     * @param workoutExercise the workout exercise
     * @param isFirst true if the item is the first one
     * @param isLast true if the item is the last one
     * @param showReps true if show reps instead of duration
     * @param isHighlighted true if highlighted
     * @param repeat how many times the exercise is repeated
     */
    public WorkoutExerciseItem(WorkoutExercise workoutExercise, boolean isFirst, boolean isLast,
                               boolean showReps, boolean isHighlighted, int repeat) {
        super();
        Intrinsics.checkParameterIsNotNull(workoutExercise, "workoutExercise");
        this.workoutExercise = workoutExercise;
        this.isFirst = isFirst;
        this.isLast = isLast;
        this.showReps = showReps;
        this.isHighlighted = isHighlighted;
        this.repeat = repeat;
    }

    public final int getRepeat() {
        return repeat;
    }

    public final boolean getShowReps() {
        return showReps;
    }

    public final WorkoutExercise getWorkoutExercise() {
        return workoutExercise;
    }

    public final boolean isFirst() {
        return isFirst;
    }

    public final boolean isHighlighted() {
        return isHighlighted;
    }

    public final boolean isLast() {
        return isLast;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof WorkoutExerciseItem) {
            WorkoutExerciseItem it = (WorkoutExerciseItem) o;
            // Two items are equal only when all six fields match, so flipping isHighlighted or a
            // position flag gives an unequal item.
            return Intrinsics.areEqual(workoutExercise, it.workoutExercise)
                    && isFirst == it.isFirst
                    && isLast == it.isLast
                    && showReps == it.showReps
                    && isHighlighted == it.isHighlighted
                    && repeat == it.repeat;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // This stays in step with equals. Each field is folded in with a factor of 31, and
        // booleans add 1 or 0. With exercise hash h, every flag false and repeat 2, the result is
        // 31⁵·h + 2, wrapping on int overflow.
        int result = workoutExercise != null ? workoutExercise.hashCode() : 0;
        result = 31 * result + (isFirst ? 1 : 0);
        result = 31 * result + (isLast ? 1 : 0);
        result = 31 * result + (showReps ? 1 : 0);
        result = 31 * result + (isHighlighted ? 1 : 0);
        result = 31 * result + Integer.hashCode(repeat);
        return result;
    }

    @Override
    public String toString() {
        return "WorkoutExerciseItem(" +
                "workoutExercise=" + workoutExercise +
                ", isFirst=" + isFirst +
                ", isLast=" + isLast +
                ", showReps=" + showReps +
                ", isHighlighted=" + isHighlighted +
                ", repeat=" + repeat +
                ")";
    }
}
