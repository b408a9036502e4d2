/*
 * Declares operations to bind a WorkoutExercise, either on its own or together with a BaseWorkout
 * track, and to unbind it again. A Companion instance is created once, in the static initializer,
 * when the class is first initialized.
 */
package app.workout.log;

import app.workout.exercise.WorkoutExercise;

import app.workout.model.custom.BaseWorkout;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ExerciseLogger {
    public final void bindExercise(WorkoutExercise exercise) {
        throw null;
    }

    public final void bindExerciseWithTrack(WorkoutExercise exercise, BaseWorkout track) {
        throw null;
    }

    public final void unbindExercise(WorkoutExercise exercise) {
        throw null;
    }

    public static final class Companion {
        private Companion() { }

        // Synthetic constructor used by the static initializer
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        new Companion(null);
    }

}
