/*
 * Abstract base for a workout made of a main exercise list, a warmup list and a custom flag.
 * Summary numbers are derived through the overridable getters, so a subclass that holds its own
 * lists is read instead of the base fields. getAllExercises builds the played sequence with a rest
 * inserted after the warmup, and getDuration sums over that sequence. calories and
 * getExerciseCount read the two lists directly and skip rest entries in the main list. Subclasses
 * supply the name and image and may override the average intensity.
 */
package app.workout.model.custom;

import android.os.Parcelable;

import app.workout.exercise.WorkoutExercise;
import app.workout.model.Exercise;
import app.workout.model.Gender;
import app.workout.model.Trackable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.math.MathKt;

public abstract class BaseWorkout implements Parcelable, Trackable {

    private List<WorkoutExercise> exercises;
    private List<WorkoutExercise> warmup;
    private boolean custom;

    static {
        new Companion();
    }

    public BaseWorkout(List<WorkoutExercise> exercises, List<WorkoutExercise> warmup, boolean custom) {
        this.exercises = exercises;
        this.warmup = warmup;
        this.custom = custom;
    }

    // Mask bit 2 selects an empty warmup list, bit 4 selects custom = false.
    public BaseWorkout(List<WorkoutExercise> exercises, List<WorkoutExercise> warmup, boolean custom, int mask, DefaultConstructorMarker marker) {
        this(exercises, (mask & 2) != 0 ? new ArrayList<>() : warmup, (mask & 4) != 0 ? false : custom);
    }

    public List<WorkoutExercise> getExercises() {
        return this.exercises;
    }

    public List<WorkoutExercise> getWarmup() {
        return this.warmup;
    }

    public boolean getCustom() {
        return this.custom;
    }

    public abstract String getName();

    public abstract String getImageName();

    public int getDuration() {

        Iterator<WorkoutExercise> iterator = getAllExercises().iterator();

        int total = 0;
        while (iterator.hasNext()) {
            total += iterator.next().getTotalDuration();
        }

        return total;
    }

    /**
     * Converts seconds to whole minutes, rounding half up through roundToInt. For example, 90 s
     * gives 1.5, which becomes 2.
     */
    public final int getDurationMinutes() {
        return MathKt.roundToInt(this.getDuration() / 60.0F);
    }

    /**
     * Counts main exercises that are not rest, then adds every warmup entry unfiltered. The rest
     * inserted by getAllExercises is never counted because it is in neither list. The negative
     * check catches int overflow of the counter.
     */
    public final int getExerciseCount() {
        int count = 0;
        for (Object element : this.getExercises()) {
            WorkoutExercise it = (WorkoutExercise) element;
            if (!it.getExercise().isRest()) {
                ++count;
                if (count < 0) {
                    CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
        }

        return count + this.getWarmup().size();
    }

    public String describeGender(Gender gender) {
        return null;
    }

    public float getAverageIntensity() {
        return 1.0F;
    }

    /**
     * Returns a new list on each call, so callers may change it without touching the workout. With
     * warmup [w1, w2] and main [m1] the result is [w1, w2, rest, m1]; with no warmup it is just
     * the main list.
     */
    public List<WorkoutExercise> getAllExercises() {

        ArrayList<WorkoutExercise> allList = new ArrayList<>();
        if (!this.getWarmup().isEmpty()) {
            allList.addAll(this.getWarmup());
            // A rest period separates the warmup from the main exercises.
            Exercise restExercise = new Exercise("bo000_rest", "Rest", 30, null, false, 0, null, true, 0, 0, null, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, null, null, null, null, 0, 0, 0, 0, false, null, null, -136, 3, null);
            // Mask 2016 keeps round 1 and resets suitability, difficulty, order and skillRequired
            // to 0, skillMax to 10 and warmup to false. The duration is taken from the rest
            // Exercise.
            WorkoutExercise restWorkoutExercise = new WorkoutExercise(restExercise, restExercise.getDuration(), 0, 0, 1, 0, 0, 0, 0, 0, false, 2016, null);

            allList.add(restWorkoutExercise);
        }
        allList.addAll(this.getExercises());
        return allList;
    }

    private int calculateCalories(double weightKg, int warmupSeconds, int exerciseSeconds) {
        // Warmup minutes are weighted by 0.6, exercise minutes by the average intensity.
        double weightedMinutes = warmupSeconds / 60.0F * 0.6F + exerciseSeconds / 60.0F * this.getAverageIntensity();

        // Example: with weightKg 70 and 13 weighted minutes, 70 * 0.14 * 13 = 127.4, rounded to 127.
        return MathKt.roundToInt(weightKg * 0.14 * weightedMinutes);
    }

    /**
     * All warmup entries are counted, while main entries marked as rest are skipped. With 300
     * warmup seconds and 600 exercise seconds at intensity 1.0, the weighted minutes are 5 × 0.6 +
     * 10 = 13.
     */
    public final int calories(double weightKg) {
        int warmupSeconds = 0;

        int exerciseSeconds = 0;

        for (Object warmupExercise : this.getWarmup()) {
            WorkoutExercise e = (WorkoutExercise) warmupExercise;
            warmupSeconds += e.getTotalDuration();
        }

        for (Object element : this.getExercises()) {
            WorkoutExercise it = (WorkoutExercise) element;
            if (!it.getExercise().isRest()) {
                exerciseSeconds += it.getTotalDuration();
            }
        }

        return this.calculateCalories(weightKg, warmupSeconds, exerciseSeconds);

    }


    public static final class Companion {
        private Companion() {
        }
    }
}
