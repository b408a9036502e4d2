/*
 * Builds one WorkoutPlayerPageFragment per exercise for a pager and passes each page its position
 * among its round's exercises. Each page also receives the round's size and the highest round
 * number. Excluded exercises are not counted in the position or size. Every count is recomputed by
 * scanning the whole list whenever a page is created.
 */
package com.tortevex.core.ui.workoutplayer;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.workout.exercise.WorkoutExercise;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;

public final class WorkoutPagerAdapter extends FragmentStatePagerAdapter {
    private final List<WorkoutExercise> exercises;
    private final boolean instructionsEnabled;

    public WorkoutPagerAdapter(FragmentManager fm, List<WorkoutExercise> data, boolean instructionsEnabled) {
        // With this behavior only the page currently shown reaches the resumed state; the other
        // pages stay started.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The list reference is kept as given, and every count and lookup reads it directly.
        exercises = data;
        this.instructionsEnabled = instructionsEnabled;
    }

    @Override
    public int getCount() {
        return exercises.size();
    }

    @Override
    public Fragment getItem(int pos) {
        Fragment f = new WorkoutPlayerPageFragment();
        Bundle extras = new Bundle();
        WorkoutExercise exercise = exercises.get(pos);
        extras.putParcelable("exercise", exercise);
        // Example: rounds [1, 1 (excluded), 1, 2]. Page 2 gets position 1 and count 2, and every
        // page gets rounds 2.
        extras.putInt("position", countSetPosition(pos));
        extras.putInt("count", countInRound(exercise.getRound()));
        extras.putInt("rounds", getMaxRound());
        extras.putBoolean("instructions_enabled", instructionsEnabled);
        f.setArguments(extras);
        return f;
    }

    /**
     * Counts the non-excluded exercises of the same round that come before the given position.
     */
    private int countSetPosition(int pos) {
        // Only earlier entries are scanned, so the exercise at pos gets a position even when it is
        // excluded itself.
        WorkoutExercise currentExercise = exercises.get(pos);
        return SequencesKt.count(
                SequencesKt.filter(SequencesKt.filterNot(CollectionsKt.asSequence(
                        exercises.subList(0, pos)),
                        t -> t.getExercise().isExcluded()),
                        t -> t.getRound() == currentExercise.getRound()));
    }

    private int getMaxRound() {
        WorkoutExercise maxExercise = SequencesKt.maxByOrNull(CollectionsKt.asSequence(exercises),
                t -> t.getRound());
        // An empty list gives no maximum, so zero rounds is reported instead of failing.
        return maxExercise != null ? maxExercise.getRound() : 0;
    }

    private int countInRound(int round) {
        return SequencesKt.count(SequencesKt.filter(SequencesKt.filterNot(CollectionsKt.asSequence(exercises),
                t -> t.getExercise().isExcluded()),
                t -> t.getRound() == round));
    }
}
