/*
 * Passes workout player commands (pause, resume, next, previous, stop, jump to a position) to the
 * controller, and publishes progress, time, position and the current exercise through LiveData for
 * the screen to observe. Skips and quits are logged against the exercise currently published,
 * before the controller moves. loadArguments has to run before onInit, because onInit builds the
 * sound listener from the exercise list and registers it with the controller. The saved instance
 * state carries the position and the elapsed exercise time, so a restored player resumes at that
 * position and keeps counting.
 */
package com.tortevex.core.ui.workoutplayer

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.workout.log.ExerciseLogger
import app.workout.voice.VoiceEngine
import app.lib.core.sound.WorkoutSoundControllerListener
import app.workout.exercise.WorkoutExercise
import app.workout.model.custom.BaseWorkout
import com.tortevex.core.ui.base.NavViewModel

/**
 * Player view model. It publishes progress and position through LiveData and forwards commands to
 * the controller; the subclass that creates it hands in the controller, logger and voice engine.
 */
abstract class BaseWorkoutPlayerViewModel(
    private val controller: BaseController,
    private val exerciseLogger: ExerciseLogger,
    private val voiceEngine: VoiceEngine
) : NavViewModel(null) {

    protected lateinit var soundControllerListener: WorkoutSoundControllerListener
    lateinit var workout: BaseWorkout
    lateinit var exercises: List<WorkoutExercise>
    /**
     * Anyone can read this flag, but only code inside this class can assign it.
     */
    var finished: Boolean = false
        private set
    val exerciseProgress = MutableLiveData<Float>()
    val exerciseTime = MutableLiveData<Long>()
    val totalProgress = MutableLiveData<Float>()
    val totalTime = MutableLiveData<Long>()
    val currentExercisePosition = MutableLiveData<Int>()
    val currentExercise = MutableLiveData<WorkoutExercise>()
    val warmupVisible = MutableLiveData<Boolean>()
    val roundCount = MutableLiveData<Int>()
    /**
     * Time carried over from a saved instance; getRealExerciseTime adds the controller's own count
     * to it on every read.
     */
    private var realExerciseTime: Int = 0
    private val state = MediatorLiveData<WorkoutPlayerSnapshot>()

    private fun addRealExerciseTime(time: Int) {
        realExerciseTime += time
    }

    fun pauseWorkout() {
        controller.pause()
    }

    fun skipToPrevious() {
        // If no exercise has been published yet, nothing is logged, but the controller still moves
        // back. The true flag marks a user skip, unlike goToPrevious.
        currentExercise.value?.let { exerciseLogger.logSkipPrevious(it) }
        controller.previous(true)
    }

    fun quitWorkout() {
        currentExercise.value?.let { exerciseLogger.logQuit(it, workout) }
        controller.stop()
    }

    fun resumeWorkout() {
        controller.resume()
    }

    fun stopVoice() {
        voiceEngine.stop()
    }

    fun setExercisePosition(position: Int) {
        controller.setExercisePosition(position)
    }

    override fun loadArguments(arguments: Bundle) {
        // Throws if the "workout" argument is absent.
        workout = arguments.getParcelable<BaseWorkout>("workout")!!
        exercises = workout.exercises
    }

    override fun onCleared() {
        super.onCleared()
        voiceEngine.release()
    }

    override fun restoreInstanceState(savedInstanceState: Bundle) {
        // The cast throws if the key was never saved.
        setExercisePosition(savedInstanceState.get("current_exercise_position") as Int)
        // The saved time is added, not assigned, so it becomes the base that later controller
        // counts add to.
        addRealExerciseTime(savedInstanceState.get("real_exercise_time") as Int)
    }

    override fun saveInstanceState(outState: Bundle) {
        // Falls back to position 0 when no position has been published yet.
        outState.putInt("current_exercise_position", currentExercisePosition.value ?: 0)
        // Saves the combined total. For example, 30 restored plus 45 counted by the controller
        // saves 75, which becomes the base after the next restore.
        outState.putInt("real_exercise_time", getRealExerciseTime())
    }

    override fun onInit() {
        super.onInit()
        getApplication<Application>()
        // The listener shares the currentExercise LiveData, so it sees the same exercise the
        // screen shows.
        soundControllerListener = WorkoutSoundControllerListener(voiceEngine, exercises, currentExercise)
        controller.addListener(soundControllerListener)
    }

    fun getRealExerciseTime(): Int {
        // The time restored from saved state, plus what the controller has counted since.
        return realExerciseTime + controller.getRealExerciseTime()
    }

    fun getState(): LiveData<WorkoutPlayerSnapshot> {
        return state
    }

    fun stopWorkout() {
        controller.stop()
    }

    fun goToNext() {
        // Passes false, and unlike skipToNext it logs nothing.
        controller.next(false)
    }

    fun goToPrevious() {
        controller.previous(false)
    }

    fun skipToNext() {
        currentExercise.value?.let { exerciseLogger.logSkipNext(it) }
        controller.next(true)
    }

    companion object
}
