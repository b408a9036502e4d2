/*
 * Represents one exercise as placed in a workout: the Exercise itself plus timing, reps, round,
 * ranking values and a warmup flag, all fixed at construction. Timing is built in layers.
 * getAdjustedDuration adds a fixed allowance when the exercise asks for extra time, and
 * getTotalDuration adds the ready period on top. Instances travel through Android parcels:
 * writeToParcel emits the exercise followed by ten ints, and WorkoutExerciseCreator reads them
 * back in the same order. Equality and hashing cover every field.
 */
package app.workout.exercise;

import android.os.Parcel;
import android.os.Parcelable;

import app.workout.model.Exercise;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WorkoutExercise implements Parcelable {

    public static final Creator CREATOR = new WorkoutExerciseCreator();

    private final Exercise exercise;
    private final int duration;
    private final int readyDuration;
    private final int reps;
    private final int round;
    private final int suitability;
    private final int difficulty;
    private final int order;
    private final int skillRequired;
    private final int skillMax;
    private final boolean warmup;

    /**
     * A null exercise makes Intrinsics throw before any field is set. The int values are stored as
     * given, with no range checks.
     */
    public WorkoutExercise(Exercise exercise, int duration, int readyDuration, int reps, int round, int suitability, int difficulty, int order, int skillRequired, int skillMax, boolean warmup) {
        Intrinsics.checkParameterIsNotNull(exercise, "exercise");
        this.exercise = exercise;
        this.duration = duration;
        this.readyDuration = readyDuration;
        this.reps = reps;
        this.round = round;
        this.suitability = suitability;
        this.difficulty = difficulty;
        this.order = order;
        this.skillRequired = skillRequired;
        this.skillMax = skillMax;
        this.warmup = warmup;
    }

    // Each set bit of the mask replaces the matching argument with its default (skillMax defaults to 10).
    public WorkoutExercise(Exercise exercise, int duration, int readyDuration, int reps, int round, int suitability, int difficulty, int order, int skillRequired, int skillMax, boolean warmup, int mask, DefaultConstructorMarker marker) {

        // Mask bits 0x10 through 0x400 map in order to round, suitability, difficulty, order,
        // skillRequired, skillMax and warmup. Lower bits are not consulted, so exercise, duration,
        // readyDuration and reps are always taken as passed. For example, mask 2016 sets 0x20 to
        // 0x400, which keeps round but resets the other six.
        this(exercise, duration, readyDuration, reps, ((mask & 0x10) != 0 ? 0 : round), ((mask & 0x20) != 0 ? 0 : suitability), ((mask & 0x40) != 0 ? 0 : difficulty),
                ((mask & 0x80) != 0 ? 0 : order), ((mask & 0x100) != 0 ? 0 : skillRequired),
                ((mask & 0x200) != 0 ? 10 : skillMax), ((mask & 0x400) != 0 ? false : warmup));
    }


    public int describeContents() {
        return 0;
    }

    public final int getDuration() {
        return this.duration;
    }

    /**
     * Adds a flat 5 to duration when the exercise reports needsExtraTime, and nothing otherwise.
     * For example, duration 30 becomes 35.
     */
    public final int getAdjustedDuration() {
        byte extra;
        if (this.exercise.needsExtraTime()) {
            extra = 5;
        } else {
            extra = 0;
        }

        return this.duration + extra;
    }

    /**
     * For example, readyDuration 10 and duration 30 on an exercise needing extra time give 10 + 35
     * = 45. BaseWorkout sums this value for workout length and calories.
     */
    public final int getTotalDuration() {
        return this.readyDuration + this.getAdjustedDuration();
    }

    public final Exercise getExercise() {
        return this.exercise;
    }

    public final int getReps() {
        return this.reps;
    }

    public final int getRound() {
        return this.round;
    }

    public final boolean isWarmup() {
        return this.warmup;
    }

    public int hashCode() {
        int result = ((((((((((this.exercise != null ? this.exercise.hashCode() : 0) * 31 + this.duration) * 31 + this.readyDuration) * 31 + this.reps) * 31 + this.round) * 31 + this.suitability) * 31 + this.difficulty) * 31 + this.order) * 31 + this.skillRequired) * 31 + this.skillMax) * 31;

        return result + (this.warmup ? 1 : 0);
    }

    public boolean equals(Object other) {

        if (!(this == other)) {

            if (other instanceof WorkoutExercise) {

                WorkoutExercise that = (WorkoutExercise) other;

                if (Intrinsics.areEqual(this.exercise, that.exercise) && duration == that.duration && readyDuration == that.readyDuration
                        && reps == that.reps && round == that.round && suitability == that.suitability
                        && difficulty == that.difficulty && order == that.order && skillRequired == that.skillRequired
                        && skillMax == that.skillMax && warmup == that.warmup) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public String toString() {
        return "WorkoutExercise(exercise=" + this.exercise + ", duration=" + this.duration + ", getReadyDuration=" + this.readyDuration + ", reps=" + this.reps + ", round=" + this.round + ", suitability=" + this.suitability + ", difficulty=" + this.difficulty + ", order=" + this.order + ", skillRequired=" + this.skillRequired + ", skillMax=" + this.skillMax + ", warmup=" + this.warmup + ")";
    }

    /**
     * The field order here is the wire format. Reordering or adding a write without mirroring it
     * in createFromParcel shifts every later read. flags is not forwarded; the nested exercise is
     * always written with 0.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        this.exercise.writeToParcel(parcel, 0);
        parcel.writeInt(this.duration);
        parcel.writeInt(this.readyDuration);
        parcel.writeInt(this.reps);
        parcel.writeInt(this.round);
        parcel.writeInt(this.suitability);
        parcel.writeInt(this.difficulty);
        parcel.writeInt(this.order);
        parcel.writeInt(this.skillRequired);
        parcel.writeInt(this.skillMax);
        byte warmupFlag;
        if (this.warmup) {
            warmupFlag = 1;
        } else {
            warmupFlag = 0;
        }

        parcel.writeInt(warmupFlag);
    }

    public static final class WorkoutExerciseCreator implements Creator {

        public WorkoutExercise createFromParcel(Parcel parcel) {

            Intrinsics.checkParameterIsNotNull(parcel, "in");

            // Java evaluates constructor arguments left to right, so the readInt calls consume the
            // ints in the order they were written, duration first and the warmup flag last, which
            // arrives as nonzero for true.
            return new WorkoutExercise((Exercise) Exercise.CREATOR.createFromParcel(parcel), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt() != 0);
        }

        public WorkoutExercise[] newArray(int size) {
            return new WorkoutExercise[size];
        }
    }
}
