/*
 * Holds one exercise of a generated workout with its two timings, and carries it between
 * components as a Parcelable. The Parcel constructor reads the exercise and the two ints in the
 * order writeToParcel writes them. CREATOR is what the platform uses to rebuild single entries and
 * arrays of them.
 */
package com.tortevex.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One exercise of a generated workout: group is its length in seconds, duration the get-ready
 * seconds before it.
 */
public class WorkoutEntry implements Parcelable {
    private Exercise exercise;
    private int group;
    private int duration;

    public WorkoutEntry(Exercise exercise, int seconds, int readySeconds) {
        this.exercise = exercise;
        this.group = seconds;
        this.duration = readySeconds;
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them. Swapping the two readInt
     * calls would silently swap the length and the get-ready seconds.
     */
    protected WorkoutEntry(Parcel in) {
        exercise = in.readParcelable(Exercise.class.getClassLoader());
        group = in.readInt();
        duration = in.readInt();
    }

    public Exercise getExercise() {
        return exercise;
    }

    public int getGroup() {
        return group;
    }

    /**
     * Only the length can change after construction; the exercise and the get-ready seconds stay
     * fixed.
     */
    public void setGroup(int group) {
        this.group = group;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(exercise, flags);
        dest.writeInt(group);
        dest.writeInt(duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WorkoutEntry> CREATOR = new Creator<WorkoutEntry>() {
        @Override
        public WorkoutEntry createFromParcel(Parcel in) {
            return new WorkoutEntry(in);
        }

        @Override
        public WorkoutEntry[] newArray(int size) {
            return new WorkoutEntry[size];
        }
    };
}
