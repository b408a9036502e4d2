/*
 * Shows one exercise page of the workout player, with title, position out of count, a warmup
 * badge, a round label, an info icon and a still frame from the exercise video. The exercise,
 * rounds and instructions flag are read from the arguments in onCreate, and the position and count
 * are read later in onViewCreated. Taps are forwarded to the parent, which must be a
 * BaseWorkoutPlayerFragment: the page body toggles pause, the warmup badge opens the skip dialog
 * and the info controls show the title. onResume asks the parent to bind the exercise video to
 * this page's texture view, and onPause hides that view. setPlayerState shows or hides the overlay
 * on top of the video.
 */
package com.tortevex.core.ui.workoutplayer

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.resources2.LayoutIds
import app.resources2.StringIds
import app.lib.core.media.video.getVideoFile
import app.workout.exercise.WorkoutExercise
import com.crashlytics.android.Crashlytics
import com.tortevex.core.util.toTwoDigitString
import kotlinx.android.synthetic.main.view_workout_exercise_page.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WorkoutPlayerPageFragment : Fragment() {

    private lateinit var exercise: WorkoutExercise
    private var rounds: Int = 0
    private var instructionsEnabled: Boolean = false

    private fun extractAndShowThumbnail(context: Context) {
        // The frame is read on the IO dispatcher and set on the main thread. Any exception is
        // reported to Crashlytics rather than thrown. The view check skips the update if the
        // page's view is gone by the time extraction ends.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val bitmap = withContext(Dispatchers.IO) {
                    if (exercise.exercise.isVideoFile) {
                        extractFileFrame(context)
                    } else {
                        extractResourceFrame(context)
                    }
                }
                if (view?.imgThumbnail != null) {
                    view?.imgThumbnail?.setImageBitmap(bitmap)
                }
            } catch (e: Exception) {
                Crashlytics.logException(e)
            }
        }
    }

    private fun openInfo(resourceName: String) {
        (parentFragment as BaseWorkoutPlayerFragment<*>).showWorkoutTitle(resourceName)
    }

    private fun extractFileFrame(context: Context): Bitmap? {
        val file = exercise.exercise.getVideoFile(context)
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(file.path)
            // The time is given in microseconds, so with OPTION_PREVIOUS_SYNC this returns the
            // sync frame at or before 10 µs, which is the start of the video.
            return retriever.getFrameAtTime(10L, MediaMetadataRetriever.OPTION_PREVIOUS_SYNC)
        } finally {
            // Releasing in finally frees the retriever even when setDataSource throws.
            retriever.release()
        }
    }

    private fun extractResourceFrame(context: Context): Bitmap? {
        // Builds a raw-resource URI from the app's package name and the exercise's resourceName.
        val uri = Uri.parse(
            "android.resource://" + context.packageName + "/raw/"
                    + exercise.exercise.resourceName
        )
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(context, uri)
            return retriever.getFrameAtTime(10L, MediaMetadataRetriever.OPTION_PREVIOUS_SYNC)
        } finally {
            retriever.release()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.view_workout_exercise_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args = arguments!!
        // This local value is read from the same argument as the field and shadows it within this
        // method.
        val exercise = args.getParcelable<WorkoutExercise>("exercise")!!
        view.txtTitle.text = exercise.exercise.title
        // The stored position is zero-based, so position 0 is shown as 1.
        view.txtPosition.text = (args.getInt("position") + 1).toTwoDigitString()
        view.txtCount.text = args.getInt("count").toTwoDigitString()
        view.warmup.visibility = if (exercise.isWarmup) View.VISIBLE else View.GONE

        view.warmup.setOnClickListener {
            (parentFragment as BaseWorkoutPlayerFragment<*>).showSkipWarmupDialog()
        }

        // The label is visible only for a positive round when there is more than one round. For
        // example, round 2 of 3 is shown and round 1 of 1 is hidden. Its text is set either way.
        view.txtRound.visibility = if (exercise.round > 0 && rounds > 1) View.VISIBLE else View.GONE
        view.txtRound.text = resources.getString(StringIds.round_x_of_x, exercise.round, rounds)

        extractAndShowThumbnail(view.context)
        // LOADING hides the overlay until the player reports another state.
        setPlayerState(PlayerState.LOADING)

        // add click listener to pause/resume workout
        view.setOnClickListener {
            (parentFragment as BaseWorkoutPlayerFragment<*>).togglePause()
        }

        // The icon needs both an exercise that has instructions and instructions enabled in the
        // arguments.
        val showInfo = exercise.exercise.hasInstructions && instructionsEnabled
        view.imgInfo.visibility = if (showInfo) View.VISIBLE else View.GONE

        view.imgInfo.setOnClickListener {
            openInfo(exercise.exercise.resourceName)
        }
        // Tapping the title opens the info only when the icon is shown.
        view.txtTitle.setOnClickListener {
            if (showInfo) {
                openInfo(exercise.exercise.resourceName)
            }
        }
    }

    fun setPlayerState(state: PlayerState) {
        // Does nothing while the fragment is not added.
        if (!isAdded) {
            return
        }
        when (state) {
            // PAUSED and CHANGE_SIDES cover the video with the overlay, PLAYING and LOADING remove
            // it, and UNDEFINED only logs.
            PlayerState.PAUSED -> view!!.videoOverlay.visibility = View.VISIBLE
            PlayerState.CHANGE_SIDES -> view!!.videoOverlay.visibility = View.VISIBLE
            PlayerState.PLAYING -> view!!.videoOverlay.visibility = View.GONE
            PlayerState.LOADING -> view!!.videoOverlay.visibility = View.GONE
            PlayerState.UNDEFINED -> {
                Log.e("WorkoutPlayerPageF", "PlayerState is UNDEFINED")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments!!
        // onCreate runs before onViewCreated, so rounds and instructionsEnabled are already set
        // when the view reads them.
        exercise = args.getParcelable<WorkoutExercise>("exercise")!!
        rounds = args.getInt("rounds")
        instructionsEnabled = args.getBoolean("instructions_enabled")
    }

    override fun onPause() {
        super.onPause()
        // Hides the video surface while the page is paused; onResume binds the video again.
        view!!.textureView.alpha = 0f
    }

    override fun onResume() {
        // After the base call, the parent binds this page's exercise into its texture view.
        super.onResume()
        (parentFragment as BaseWorkoutPlayerFragment<*>).bindExerciseVideo(exercise, view!!.textureView)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
