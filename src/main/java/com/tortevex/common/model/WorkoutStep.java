/*
 * Parcelable pairing of an exercise with two numbers, so that one challenge-day item can be passed
 * between Android components.
 */
package com.tortevex.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One exercise of a challenge day: reps is its length in seconds, duration the get-ready seconds.
 */
public class WorkoutStep implements Parcelable
{

    /**
     * Android calls CREATOR to rebuild steps from a parcel, and it goes through the private Parcel
     * constructor.
     */
    public static final Creator<WorkoutStep> CREATOR = new Creator<WorkoutStep>() {
        @Override
        public WorkoutStep createFromParcel(Parcel in) {
            return new WorkoutStep(in);
        }

        @Override
        public WorkoutStep[] newArray(int size) {
            return new WorkoutStep[size];
        }
    };
    private Exercise exercise;
    private int reps;
    private int duration;

    public WorkoutStep(Exercise exercise, int reps, int duration) {
        this.exercise = exercise;
        this.reps = reps;
        this.duration = duration;
    }

    /**
     * Fields are read in the same order writeToParcel writes them. The nested exercise is rebuilt
     * with Exercise's class loader, through Exercise.CREATOR.
     */
    private WorkoutStep(Parcel in) {
        exercise = in.readParcelable(Exercise.class.getClassLoader());
        reps = in.readInt();
        duration = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getReps() {
        return reps;
    }

    public Exercise getExercise() {
        return exercise;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The exercise is written as a nested Parcelable, so its own writeToParcel sets the layout
        // of that part.
        dest.writeParcelable(exercise, flags);
        dest.writeInt(reps);
        dest.writeInt(duration);
    }
}
