/*
 * One exercise definition, with its name as a string resource or a custom text, its reps, seconds,
 * sets, calories and other attributes. It can be passed between components either by Java
 * serialization or as an Android Parcelable. Equality and hashing use only id, so any two
 * instances with the same id count as the same exercise in sets, maps and list lookups.
 */
package com.tortevex.common.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Exercise implements Serializable, Parcelable {
    public int id;
    public int nameRes;
    public String customName;
    public int reps;
    public int seconds;
    public int calories;
    public int restSeconds;
    public int muscleGroup;
    public int sets;
    public boolean unilateral;
    public int tempo;
    public int weight;
    public boolean timed;

    /**
     * Creates an exercise with every field at its default. Callers must set the fields themselves,
     * including id.
     */
    public Exercise() {
    }

    /**
     * None of these constructors sets id. ExerciseRepository assigns it later from the key each
     * exercise is stored under in the pool.
     */
    public Exercise(int nameRes, int reps, int seconds, int calories, int restSeconds, int sets, boolean unilateral, int weight) {
        this.nameRes = nameRes;
        this.reps = reps;
        this.seconds = seconds;
        this.calories = calories;
        this.restSeconds = restSeconds;
        this.sets = sets;
        this.unilateral = unilateral;
        this.weight = weight;
    }

    /**
     * Form used for exercises counted by reps or by time. It sets only the name, reps, sets and
     * the timed flag.
     */
    public Exercise(int nameRes, int reps, int sets, boolean timed) {
        this.nameRes = nameRes;
        this.reps = reps;
        this.sets = sets;
        this.timed = timed;
    }

    public Exercise(int nameRes, int reps, int seconds, int calories, int restSeconds, int muscleGroup,
            int sets, boolean unilateral, int weight, int tempo) {
        this(nameRes, reps, seconds, calories, restSeconds, sets, unilateral, weight);
        this.muscleGroup = muscleGroup;
        this.tempo = tempo;
    }

    /**
     * A non-null customName always wins over the name resource. The resource is looked up only
     * when no custom name is set.
     */
    public String getDisplayName(Context context) {
        return customName == null ? context.getString(nameRes) : customName;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only id is compared, so two exercises with the same id but different reps or names are
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Exercise exercise = (Exercise)o;

        return id == exercise.id;
    }

    public int getCalories() {
        return calories;
    }

    public int getSets() {
        return sets;
    }

    public int getWeight() {
        return weight;
    }

    public int getSeconds() {
        return seconds;
    }

    public int getReps() {
        return reps;
    }

    public boolean isUnilateral() {
        return unilateral;
    }

    public boolean isTimed() {
        return timed;
    }

    /**
     * Returning id keeps hashCode consistent with equals.
     */
    @Override
    public int hashCode() {
        return id;
    }

    /**
     * The write order here must match the read order in the Parcel constructor field by field.
     * Booleans are written as a single byte, 1 or 0.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(nameRes);
        dest.writeString(customName);
        dest.writeInt(reps);
        dest.writeInt(seconds);
        dest.writeInt(calories);
        dest.writeInt(restSeconds);
        dest.writeInt(muscleGroup);
        dest.writeInt(sets);
        dest.writeByte(unilateral ? (byte) 1 : (byte) 0);
        dest.writeInt(tempo);
        dest.writeInt(weight);
        dest.writeByte(timed ? (byte) 1 : (byte) 0);
    }

    /**
     * Each field is read back in exactly the order writeToParcel wrote it. Any byte other than 0
     * is read as true.
     */
    protected Exercise(Parcel in) {
        id = in.readInt();
        nameRes = in.readInt();
        customName = in.readString();
        reps = in.readInt();
        seconds = in.readInt();
        calories = in.readInt();
        restSeconds = in.readInt();
        muscleGroup = in.readInt();
        sets = in.readInt();
        unilateral = in.readByte() != 0;
        tempo = in.readInt();
        weight = in.readInt();
        timed = in.readByte() != 0;
    }

    /**
     * Android uses CREATOR to rebuild Exercise objects, including the ones nested inside a
     * WorkoutStep parcel.
     */
    public static final Creator<Exercise> CREATOR = new Creator<Exercise>() {
        @Override public Exercise createFromParcel(Parcel source) {
            return new Exercise(source);
        }

        @Override public Exercise[] newArray(int size) {
            return new Exercise[size];
        }
    };
}
