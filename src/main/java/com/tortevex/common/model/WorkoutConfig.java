/*
 * Serializable settings for generating or running one workout: durations, count, shuffle and
 * auto-advance flags, a multiplier, and a mode that ExerciseRepository.createWorkout uses to pick
 * the planner method.
 */
package com.tortevex.common.model;

import java.io.Serializable;

public class WorkoutConfig implements Serializable {
    public enum Mode {
        PRIORITY, STRETCHING;
    }

    /**
     * The multiplier defaults to 1.0 and the mode to PRIORITY unless the longer constructors set
     * them.
     */
    public int durationSeconds, restSeconds, count;
    public boolean autoAdvance, shuffled;
    public float multiplier = 1.0f;
    public Mode mode = Mode.PRIORITY;

    /**
     * The shortest form always turns auto-advance on. The longer forms chain through it and then
     * override multiplier, auto-advance and mode in turn.
     */
    public WorkoutConfig(int durationSeconds, int restSeconds, int count, boolean shuffled) {
        this.durationSeconds = durationSeconds;
        this.restSeconds = restSeconds;
        this.count = count;
        this.shuffled = shuffled;
        this.autoAdvance = true;
    }

    public WorkoutConfig(int durationSeconds, int restSeconds, int count, boolean shuffled, float multiplier,
            boolean autoAdvance) {
        this(durationSeconds, restSeconds, count, shuffled);
        this.multiplier = multiplier;
        this.autoAdvance = autoAdvance;
    }

    public WorkoutConfig(int durationSeconds, int restSeconds, int count, boolean shuffled, float multiplier,
            boolean autoAdvance, Mode mode) {
        this(durationSeconds, restSeconds, count, shuffled, multiplier, autoAdvance);
        this.mode = mode;
    }

    public float getMultiplier() {
        return multiplier;
    }


    public int getDurationSeconds() {
        return durationSeconds;
    }

    public int getCount() {
        return count;
    }

    public Mode getMode() {
        return mode;
    }

    public int getRestSeconds() {
        return restSeconds;
    }

    public boolean isAutoAdvance() {
        return autoAdvance;
    }

    public boolean isShuffled() {
        return shuffled;
    }
}
