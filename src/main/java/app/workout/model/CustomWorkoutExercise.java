/*
 * Pairs one Exercise with the duration it gets inside a workout, and carries the pair through an
 * Android Parcel. Equality and hashing use both values, so one exercise listed with two different
 * durations counts as two distinct entries. Serialization writes the exercise's own fields first
 * and the duration last, and the nested Creator reads them back in that same sequence.
 */
package app.workout.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class CustomWorkoutExercise implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Creator();
    private final Exercise exercise;
    private int duration;

    public CustomWorkoutExercise(Exercise exercise, int duration) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(exercise, "exercise");
        this.exercise = exercise;
        this.duration = duration;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof CustomWorkoutExercise) {
                CustomWorkoutExercise customWorkoutExercise = (CustomWorkoutExercise) object;
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.exercise, customWorkoutExercise.exercise) && this.duration == customWorkoutExercise.duration) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        Exercise exercise = this.exercise;
        return ((exercise != null ? exercise.hashCode() : 0) * 31) + this.duration;
    }

    public String toString() {
        return "CustomWorkoutExercise(exercise=" + this.exercise + ", duration=" + this.duration + ")";
    }

    public void writeToParcel(Parcel parcel, int flags) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // The exercise is written inline with no class marker, so the reader must call
        // Exercise.CREATOR directly at this exact position instead of a generic parcelable read.
        this.exercise.writeToParcel(parcel, 0);
        parcel.writeInt(this.duration);
    }

    public static final class Creator implements Parcelable.Creator {
        public final Object createFromParcel(Parcel parcel) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(parcel, "in");
            // Java evaluates arguments left to right, so the exercise is read before the int,
            // matching the write order in writeToParcel.
            return new CustomWorkoutExercise((Exercise) Exercise.CREATOR.createFromParcel(parcel), parcel.readInt());
        }

        public final Object[] newArray(int size) {
            return new CustomWorkoutExercise[size];
        }
    }
}
