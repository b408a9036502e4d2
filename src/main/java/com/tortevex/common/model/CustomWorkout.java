/*
 * Serializable record of one user-built workout, whose counts and cycle duration
 * CustomWorkoutRepository recalculates on save.
 */
package com.tortevex.common.model;

import java.io.Serializable;

public class CustomWorkout implements Serializable {
    public long id;
    public String title;
    public int exerciseDuration;
    public int restFrequency;
    public int restDuration;
    public int exerciseCount;
    public int cycleDuration;
}
