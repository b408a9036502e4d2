/*
 * Workout built from explicit exercise and warmup lists plus a Workout that supplies the name. The
 * base constructor is called with mask 4, so the custom flag is always false. The lists are also
 * kept in this class's own fields, and the overridden getters return them, so every inherited
 * calculation reads these. The class parcels as a count and entries for exercises, then the same
 * for warmup, then the workout, and CustomWorkoutCreator reads them back in that order.
 */
package app.workout.model.custom;

import android.os.Parcel;

import app.workout.exercise.WorkoutExercise;
import app.workout.model.Workout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CustomWorkout extends BaseWorkout {

    public static final Creator CREATOR;

    private List<WorkoutExercise> exercises;
    private List<WorkoutExercise> warmup;
    private final Workout customWorkout;

    public CustomWorkout(List<WorkoutExercise> exercises, List<WorkoutExercise> warmup, Workout workout) {
        super(exercises, warmup, false, 4, null);
        this.exercises = exercises;
        this.warmup = warmup;
        this.customWorkout = workout;
    }

    @Override
    public List<WorkoutExercise> getWarmup() {
        return this.warmup;
    }

    @Override
    public List<WorkoutExercise> getExercises() {
        return this.exercises;
    }

    @Override
    public String getName() {
        return this.customWorkout.getName();
    }

    @Override
    public String getImageName() {
        return "wsetimg_custom";
    }

    /**
     * Takes the mean intensity over getAllExercises, so the rest inserted after a non-empty warmup
     * counts as one entry. With no warmup and intensities 1 and 3 the result is 2.0. An empty
     * sequence returns 1.0, which avoids dividing by zero.
     */
    @Override
    public float getAverageIntensity() {
        List exercises = this.getAllExercises();
        if (exercises.isEmpty()) {
            return 1.0F;
        } else {
            double total = 0.0D;

            double value;
            for (Iterator iterator = exercises.iterator(); iterator.hasNext(); total += value) {
                WorkoutExercise e = (WorkoutExercise) iterator.next();
                value = (double) e.getExercise().getIntensity();
            }

            value = (double) exercises.size();

            return (float) (total / value);
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {

        Intrinsics.checkParameterIsNotNull(parcel, "parcel");

        Iterator iterator;
        Object item;
        WorkoutExercise it;
        Collection list = this.exercises;

        // Each list is preceded by its size so the creator knows how many entries to read before
        // the next section starts.
        parcel.writeInt(list.size());
        iterator = list.iterator();

        while (iterator.hasNext()) {
            item = iterator.next();
            it = (WorkoutExercise) item;
            it.writeToParcel(parcel, 0);
        }

        list = this.warmup;
        parcel.writeInt(list.size());
        iterator = list.iterator();

        while (iterator.hasNext()) {
            item = iterator.next();
            it = (WorkoutExercise) item;
            it.writeToParcel(parcel, 0);
        }

        this.customWorkout.writeToParcel(parcel, 0);
    }

    static {
        CREATOR = new CustomWorkout.CustomWorkoutCreator();
    }

    public static final class CustomWorkoutCreator implements Creator {

        public CustomWorkout createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Reads exactly count entries per list, and the order of these reads must match
            // writeToParcel.
            int count = in.readInt();
            ArrayList exercises = new ArrayList(count);

            while (count != 0) {
                exercises.add((WorkoutExercise) WorkoutExercise.CREATOR.createFromParcel(in));
                --count;
            }

            count = in.readInt();
            ArrayList warmup = new ArrayList(count);

            while (count != 0) {
                warmup.add((WorkoutExercise) WorkoutExercise.CREATOR.createFromParcel(in));
                --count;
            }

            Workout workout = (Workout) Workout.CREATOR.createFromParcel(in);


            return new CustomWorkout(exercises, warmup, workout);

        }

        public CustomWorkout[] newArray(int size) {
            return new CustomWorkout[size];
        }
    }
}
