package com.tortevex.common.model;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Picks the alternatives a skipped exercise of a preset set can be swapped for.
 */
public class ExerciseSelector {

    /**
     * The set's candidates that are not in the workout yet, those of the current exercise's
     * category first, then by priority (the planner's order of picking them); at most max of them.
     * The candidates carry their exercises, so pool is not read.
     */
    public LinkedList<Exercise> selectExercises(SparseArray<Exercise> pool, List<ExerciseCandidate> candidates,
                                                List<Exercise> currentWorkout, int index, int max) {
        final int category = currentWorkout.get(index).getCalories();
        List<ExerciseCandidate> free = new ArrayList<>();
        for (ExerciseCandidate c : candidates) {
            if (!currentWorkout.contains(c.getExercise())) {
                free.add(c);
            }
        }
        Collections.sort(free, (a, b) -> {
            int ca = a.getExercise().getCalories() == category ? 0 : 1;
            int cb = b.getExercise().getCalories() == category ? 0 : 1;
            return ca != cb ? ca - cb : a.getPriority() - b.getPriority();
        });
        LinkedList<Exercise> result = new LinkedList<>();
        for (int i = 0; i < free.size() && i < max; i++) {
            result.add(free.get(i).getExercise());
        }
        return result;
    }
}
