package com.tortevex.common.model;

/**
 * An exercise of a set with its priority (1 is picked first) and the skill levels it suits; a max
 * level of 0 means no upper bound.
 */
public class ExerciseCandidate {
    private final Exercise exercise;
    private final int priority;
    private final int minLevel;
    private final int maxLevel;

    public ExerciseCandidate(Exercise exercise, int priority, int minLevel, int maxLevel) {
        this.exercise = exercise;
        this.priority = priority;
        this.minLevel = minLevel;
        this.maxLevel = maxLevel;
    }

    public Exercise getExercise() {
        return exercise;
    }

    public int getPriority() {
        return priority;
    }

    public int getMinLevel() {
        return minLevel;
    }

    public int getMaxLevel() {
        return maxLevel;
    }
}
