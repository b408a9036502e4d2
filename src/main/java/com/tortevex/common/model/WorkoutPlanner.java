/*
 * Builds workout plans from ranked exercise candidates. Every duration here is an exercise's
 * getSets() value, read as seconds. Priority workouts take whole passes over all candidates, then
 * every candidate up to the highest priority that still fits, then a random part of the next
 * priority, and finally rest entries. Stretching workouts take the candidates up to the priority
 * that fits and stretch their times in proportion to fill the target. fillWorkout instead cycles
 * through a plain exercise list until the duration is reached.
 */
package com.tortevex.common.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class WorkoutPlanner {
    /**
     * Gives 0 for an empty list, or when no priority is above 0.
     */
    private int getMaxPriority(List<ExerciseCandidate> exercises) {
        int maxPriority = 0;
        for (ExerciseCandidate exercise : exercises) {
            if (exercise.getPriority() > maxPriority) {
                maxPriority = exercise.getPriority();
            }
        }
        return maxPriority;
    }

    /**
     * Collects the indices of every candidate at the given priority, shuffles them, and takes them
     * until the seconds budget runs out. The last one taken can overshoot the budget. Example:
     * with a budget of 50 and two 30 s candidates, both are taken (50, then 20, then -10). A
     * budget of 0 or less gives an empty list.
     */
    private List<Integer> pickPriorityIndices(List<ExerciseCandidate> exercises, int priority,
            int seconds) {
        List<Integer> priorityMidExercises = new ArrayList<>();
        for (int i = 0; i < exercises.size(); i++) {
            ExerciseCandidate exercise = exercises.get(i);
            if (exercise.getPriority() == priority) {
                priorityMidExercises.add(i);
            }
        }
        Collections.shuffle(priorityMidExercises);

        List<Integer> newPriorityMidExercises = new ArrayList<>();
        while (seconds > 0 && priorityMidExercises.size() > 0) {
            int idx = priorityMidExercises.get(0);
            priorityMidExercises.remove(0);

            seconds -= exercises.get(idx).getExercise().getSets();
            newPriorityMidExercises.add(idx);
        }
        return newPriorityMidExercises;
    }

    /**
     * Drops one repeat when the leftover time holds fewer whole exercises than the threshold.
     * Example: 600 s with 3 exercises of 30 s and 20 s of rest gives a cycle of 110, 5 repeats and
     * 50 s left over. 50/30 = 1 is less than a threshold of 2, so the result is 4.
     */
    int computeRepeatCount(int durationSeconds, int exerciseDuration, int numExercises, int threshold,
            int restDuration) {
        int cycleTime = numExercises * exerciseDuration + restDuration;
        int numRepeats = durationSeconds / cycleTime;
        int remainingTime = durationSeconds % cycleTime;
        if (remainingTime / exerciseDuration < threshold) {
            numRepeats -= 1;
        }
        return numRepeats;
    }

    /**
     * Adds up the durations of the candidates whose priority is at most maxPriority.
     */
    int sumDurationUpTo(List<ExerciseCandidate> exercises, int maxPriority) {
        int sum = 0;
        for (ExerciseCandidate item : exercises) {
            if (item.getPriority() <= maxPriority) {
                sum += item.getExercise().getSets();
            }
        }
        return sum;
    }

    /**
     * Returns the highest priority whose total duration still fits, capped at maxLevel, or 0 if
     * even priority 1 does not fit. Example: three priorities of 60 s each with duration 130 give
     * sums of 60 and 120, then 180 overshoots, so the result is 2.
     */
    int findMaxLevel(List<ExerciseCandidate> exercises, int duration, int maxLevel) {
        int level = 0;
        int levelDuration = 0;
        while (levelDuration <= duration && level <= maxLevel) {
            level++;
            levelDuration = sumDurationUpTo(exercises, level);
        }
        return level - 1;
    }

    /**
     * remainingDuration is reduced in stages: first by rest time, then by each full pass, then by
     * all priorities up to midPrio, and last by the random picks from priority midPrio+1.
     */
    public List<WorkoutEntry> buildPriorityWorkout(List<ExerciseCandidate> exercises, int duration,
            int countSeconds, Exercise restExercise, int level, boolean fresh) {
        List<Exercise> entries = new ArrayList<>();

        // A fixed 30 s per exercise is used only for the repeat count, and that count later limits
        // how many rest entries are added.
        int exerciseDuration = 30;
        int maxExercisesWithoutRest = level <= 2 ? 1 : 2;
        int numRepeats = computeRepeatCount(duration, exerciseDuration, level, maxExercisesWithoutRest,
                restExercise.getSets());
        int remainingDuration = duration - restExercise.getSets() * numRepeats;

        // full cycles are counted against the whole duration
        int numFullCycles = duration / sumDurationUpTo(exercises, Integer.MAX_VALUE);
        for (int i = 0; i < numFullCycles; i++) {
            // add every exercise once per full cycle
            addExercisesUpToLevel(exercises, Integer.MAX_VALUE, entries);
            remainingDuration -= sumDurationUpTo(exercises, Integer.MAX_VALUE);
        }

        int maxPriority = getMaxPriority(exercises);
        int midPrio = findMaxLevel(exercises, remainingDuration, maxPriority);
        remainingDuration -= sumDurationUpTo(exercises, midPrio);

        List<Integer> priorityMidExercises = pickPriorityIndices(exercises, midPrio + 1, remainingDuration);

        for (int i = 0; i < exercises.size(); i++) {
            ExerciseCandidate exItem = exercises.get(i);
            if (exItem.getPriority() <= midPrio) {
                // add all from lower levels
                entries.add(exItem.getExercise());
            } else if (exItem.getPriority() == midPrio + 1
                    && remainingDuration > 0
                    && priorityMidExercises.contains(i)) {
                // only add fraction of the mid-level exercises
                entries.add(exItem.getExercise());
                // Besides the pick budget, a mid-priority candidate is only added while time
                // remains, so the loop stops adding once remainingDuration reaches 0.
                remainingDuration -= exItem.getExercise().getSets();
            }
        }

        // shuffle everything physically so that the exercises are in a random order
        if (fresh) {
            Collections.shuffle(entries);
        }

        // add rest exercises
        insertRestExercises(entries, level, maxExercisesWithoutRest, restExercise, numRepeats);

        // convert to workout entries
        List<WorkoutEntry> workout = new ArrayList<>();
        // Each entry's length is its getSets() value. Timed exercises get no get-ready countdown,
        // and all others get countSeconds.
        for (Exercise entry : entries) {
            workout.add(new WorkoutEntry(entry, entry.getSets(), entry.isTimed() ? 0 : countSeconds));
        }
        return workout;
    }

    /**
     * Candidates up to the priority that fits, at least priority 1, are kept, and each one's
     * seconds are scaled by its share of the total. Example: entries of 60 and 40 (total 100) with
     * duration 156 leave 56 extra. That adds 33 and 22, giving 93 and 62, which sum to 155. The
     * correction pass below then adds 1 to the first entry, giving 94.
     */
    public List<WorkoutEntry> buildStretchingWorkout(List<ExerciseCandidate> exercises, int duration,
            int countSeconds, boolean fresh) {
        List<WorkoutEntry> workout = new ArrayList<>();

        int maxLevel = Math.max(1, findMaxLevel(exercises, duration, getMaxPriority(exercises)));
        int durationUntilMaxLevel = sumDurationUpTo(exercises, maxLevel);
        for (ExerciseCandidate exItem : exercises) {
            if (exItem.getPriority() <= maxLevel) {
                Exercise exercise = exItem.getExercise();
                workout.add(new WorkoutEntry(exercise, exercise.getSets(), countSeconds));
            }
        }
        int extra = duration - durationUntilMaxLevel;
        int fullDuration = durationUntilMaxLevel;
        Iterator<WorkoutEntry> iterator = workout.iterator();
        while (iterator.hasNext()) {
            WorkoutEntry entry = iterator.next();
            float fraction = (float)entry.getGroup() / durationUntilMaxLevel;
            int addedSeconds = (int)(fraction * extra);
            entry.setGroup(entry.getGroup() + addedSeconds);
            fullDuration += addedSeconds;
        }

        // Rounding is corrected with at most one second per entry, moving toward the target.
        for (WorkoutEntry entry : workout) {
            if (fullDuration > duration) {
                entry.setGroup(entry.getGroup() - 1);
                fullDuration--;
            } else if (fullDuration < duration) {
                entry.setGroup(entry.getGroup() + 1);
                fullDuration++;
            }
        }

        // shuffle everything physically so that the exercises are in a random order
        if (fresh) {
            Collections.shuffle(workout);
        }

        return workout;
    }

    /**
     * Cycles through the pool in order, giving each exercise exerciseTime, until the total reaches
     * duration, and the last entry can overshoot it. With maxExercisesWithoutRest 2, the order is
     * E E R E E R. A rest never comes first, and a maximum of 0 means no rests at all. The pool
     * must not be empty whenever duration is above 0.
     */
    public List<WorkoutEntry> fillWorkout(List<Exercise> exercisePool, Exercise restExercise,
            int exerciseTime, int maxExercisesWithoutRest, int restTime, int duration, int countSeconds) {
        int currentDuration = 0;
        int exerciseIndex = 0;
        int numExercisesWithoutRest = 0;
        List<WorkoutEntry> workout = new ArrayList<>();
        while (currentDuration < duration) {
            if (numExercisesWithoutRest == 0 && maxExercisesWithoutRest > 0 && currentDuration > 0) {
                WorkoutEntry entry = new WorkoutEntry(restExercise, restTime, 0);
                currentDuration += restTime;
                workout.add(entry);
            }
            Exercise exercise = exercisePool.get(exerciseIndex);
            WorkoutEntry entry = new WorkoutEntry(exercise, exerciseTime, countSeconds);
            currentDuration += exerciseTime;
            workout.add(entry);
            if (maxExercisesWithoutRest > 0) {
                numExercisesWithoutRest++;
                numExercisesWithoutRest %= maxExercisesWithoutRest;
            }
            exerciseIndex++;
            exerciseIndex %= exercisePool.size();
        }
        return workout;
    }

    /**
     * A rest goes before each original index that is a positive multiple of maxWithoutRest,
     * shifted by the rests already inserted, and at most maxRest rests are added. Example: 5
     * exercises with maxWithoutRest 2 give E E R E E R E. numExercises is taken before any insert,
     * so the loop covers only the original entries.
     */
    void insertRestExercises(List<Exercise> exercises, int maxWithoutRest, int limit, Exercise restExercise,
            int maxRest) {
        int numExercises = exercises.size();
        int numRest = 0;
        for (int i = 0; i < numExercises; i++) {
            if (i % maxWithoutRest == 0 && i > 0 && numRest < maxRest) {
                exercises.add(i + numRest, restExercise);
                numRest++;
            }
        }
    }

    /**
     * Appends matching candidates in list order, without clearing target first.
     */
    void addExercisesUpToLevel(List<ExerciseCandidate> masterList, int level,
            List<Exercise> target) {
        for (ExerciseCandidate exCandidateItem : masterList) {
            if (exCandidateItem.getPriority() <= level) {
                target.add(exCandidateItem.getExercise());
            }
        }
    }
}
