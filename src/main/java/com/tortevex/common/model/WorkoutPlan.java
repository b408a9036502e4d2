package com.tortevex.common.model;

import android.util.SparseArray;

import java.util.List;

/**
 * The exercise data behind the sets: the sets themselves, each set's candidate exercises, the
 * exercise pool and the rest exercise.
 */
public interface WorkoutPlan {
    List<WorkoutConfig> getItems();

    List<ExerciseCandidate> getSegments(WorkoutConfig config);

    SparseArray<Exercise> getExercisePool();

    /** Get-ready time in ms. */
    int getCount();

    boolean isComplete();

    /** The rest exercise. */
    Exercise getCurrentExercise();

    boolean isChallengesEnabled();
}
