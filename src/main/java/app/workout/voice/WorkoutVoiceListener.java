/*
 * Player listener for the workout player view model, built from a VoiceEngine, the list of workout
 * exercises and a LiveData holding the current exercise.
 */
package app.workout.voice;

import androidx.lifecycle.LiveData;

import com.tortevex.core.ui.workoutplayer.WorkoutPlayerViewModel;

import app.workout.exercise.WorkoutExercise;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class WorkoutVoiceListener implements WorkoutPlayerViewModel.Listener {
    public WorkoutVoiceListener(VoiceEngine voiceEngine, List<WorkoutExercise> exercises, LiveData<WorkoutExercise> currentExercise) {
        // Each check throws before construction finishes if its argument is null.
        Intrinsics.checkParameterIsNotNull(voiceEngine, "voiceEngine");
        Intrinsics.checkParameterIsNotNull(exercises, "exercises");
        Intrinsics.checkParameterIsNotNull(currentExercise, "currentExercise");
    }
}
