/*
 * Holds a workout's settings (title, durations, rest values, an exercise count, a total duration
 * and a set of required equipment) together with its ordered list of CustomWorkoutExercise
 * entries, and carries all of it through an Android Parcel. writeToParcel emits the scalar fields,
 * then the equipment as a count followed by constant names, then each exercise, which nests its
 * own Exercise; Creator.createFromParcel reads the same sequence back. Equality and hashing cover
 * all ten fields, including every nested exercise.
 */
package app.workout.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class Workout implements Parcelable {
    public static final Parcelable.Creator CREATOR;
    /**
     * The only reference field the constructor leaves unchecked, so it may be null; writeString
     * and readString carry that null through the parcel.
     */
    private String id;
    private String title;
    private int exerciseDuration;
    private int getReadyDuration;
    private int restPeriod;
    private int restDuration;
    /**
     * Stored as given; this class never compares exercisesCount with the size of exercises, and
     * never derives duration from them.
     */
    private int exercisesCount;
    private int duration;
    private Set<? extends Equipment> tools;
    private List<CustomWorkoutExercise> exercises;

    static {
        new Companion(null);
        CREATOR = new Creator();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * title, tools and exercises must be non-null; the set and the list are kept by reference.
     */
    public Workout(String id, String title, int exerciseDuration, int getReadyDuration, int restPeriod, int restDuration, int exercisesCount, int duration, Set<? extends Equipment> tools, List<CustomWorkoutExercise> exercises) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(title, "title");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(tools, "tools");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(exercises, "exercises");
        this.id = id;
        this.title = title;
        this.exerciseDuration = exerciseDuration;
        this.getReadyDuration = getReadyDuration;
        this.restPeriod = restPeriod;
        this.restDuration = restDuration;
        this.exercisesCount = exercisesCount;
        this.duration = duration;
        this.tools = tools;
        this.exercises = exercises;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof Workout) {
                Workout workout = (Workout) object;
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.id, workout.id) && kotlin.jvm.internal.Intrinsics.areEqual(this.title, workout.title) && this.exerciseDuration == workout.exerciseDuration && this.getReadyDuration == workout.getReadyDuration && this.restPeriod == workout.restPeriod && this.restDuration == workout.restDuration && this.exercisesCount == workout.exercisesCount && this.duration == workout.duration && kotlin.jvm.internal.Intrinsics.areEqual(this.tools, workout.tools) && kotlin.jvm.internal.Intrinsics.areEqual(this.exercises, workout.exercises)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Uses the same 31-multiply fold as Exercise. The list hash combines each
     * CustomWorkoutExercise hash, which includes its full Exercise hash, so this walks every field
     * of every exercise.
     */
    public int hashCode() {
        String str = this.id;
        int exercisesHash = 0;
        String str2 = this.title;
        int hashCode = ((((((((str != null ? str.hashCode() : 0) * 31 + (str2 != null ? str2.hashCode() : 0)) * 31 + this.exerciseDuration) * 31 + this.getReadyDuration) * 31 + this.restPeriod) * 31 + this.restDuration) * 31 + this.exercisesCount) * 31 + this.duration) * 31;
        Set<? extends Equipment> set = this.tools;
        int hashCode2 = (hashCode + (set != null ? set.hashCode() : 0)) * 31;
        List<CustomWorkoutExercise> list = this.exercises;
        if (list != null) {
            exercisesHash = list.hashCode();
        }
        return hashCode2 + exercisesHash;
    }

    public String toString() {
        return "CustomWorkout(id=" + this.id + ", title=" + this.title + ", exerciseDuration=" + this.exerciseDuration + ", getReadyDuration=" + this.getReadyDuration + ", restPeriod=" + this.restPeriod + ", restDuration=" + this.restDuration + ", exercisesCount=" + this.exercisesCount + ", duration=" + this.duration + ", tools=" + this.tools + ", exercises=" + this.exercises + ")";
    }

    /**
     * The field order here must match the reads in Creator.createFromParcel step by step.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.id);
        parcel.writeString(this.title);
        parcel.writeInt(this.exerciseDuration);
        parcel.writeInt(this.getReadyDuration);
        parcel.writeInt(this.restPeriod);
        parcel.writeInt(this.restDuration);
        parcel.writeInt(this.exercisesCount);
        parcel.writeInt(this.duration);
        Set<? extends Equipment> set = this.tools;
        // The count comes before the names so the reader can size its loop, and the set's
        // iteration order becomes the order of the rebuilt set.
        parcel.writeInt(set.size());
        Iterator<? extends Equipment> it = set.iterator();
        while (it.hasNext()) {
            parcel.writeString(it.next().name());
        }
        List<CustomWorkoutExercise> list = this.exercises;
        parcel.writeInt(list.size());
        Iterator<CustomWorkoutExercise> it2 = list.iterator();
        while (it2.hasNext()) {
            // Each exercise writes its full Exercise fields and then its duration, inline, with no
            // size marker per item.
            it2.next().writeToParcel(parcel, 0);
        }
    }

    public static final class Creator implements Parcelable.Creator {
        public final Object createFromParcel(Parcel parcel) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(parcel, "in");
            String id = parcel.readString();
            String title = parcel.readString();
            int exerciseDuration = parcel.readInt();
            int getReadyDuration = parcel.readInt();
            int restPeriod = parcel.readInt();
            int restDuration = parcel.readInt();
            int exercisesCount = parcel.readInt();
            int duration = parcel.readInt();
            int toolsSize = parcel.readInt();
            // LinkedHashSet keeps the order in which names were read; since a set was written, no
            // name repeats.
            LinkedHashSet<Equipment> tools = new LinkedHashSet<>(toolsSize);
            for (; toolsSize != 0; toolsSize--) {
                tools.add(Enum.valueOf(Equipment.class, parcel.readString()));
            }
            int exercisesSize = parcel.readInt();
            ArrayList<CustomWorkoutExercise> exercises = new ArrayList<>(exercisesSize);
            // Counts down from the stored size, so a size of 0 leaves the list empty, and each
            // step consumes one complete nested exercise from the parcel.
            for (; exercisesSize != 0; exercisesSize--) {
                exercises.add((CustomWorkoutExercise) CustomWorkoutExercise.CREATOR.createFromParcel(parcel));
            }
            return new Workout(id, title, exerciseDuration, getReadyDuration, restPeriod, restDuration, exercisesCount, duration, tools, exercises);
        }

        /**
         * Android calls this to make typed arrays for parcelled collections of workouts.
         */
        public final Object[] newArray(int size) {
            return new Workout[size];
        }
    }
}
