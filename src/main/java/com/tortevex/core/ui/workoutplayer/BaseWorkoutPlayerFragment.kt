/*
 * Runs a workout player screen: it wires buttons and a ViewPager of exercise pages to the view
 * model, and copies the view model's LiveData (progress, times, position, phase) onto a timer
 * view, state labels and the options menu. An ExoPlayer built in onStart and released in onStop
 * loops the current exercise's video. Pages hand their TextureView to bindExerciseVideo, which
 * resets the timer for that exercise, prepares the media and attaches the view. Once the first
 * frame renders, custom workouts with markers get a looping animator that drives exercise
 * progress. Subclasses supply the title, sound settings, preview, finish handling and the page
 * preview flag.
 */
package com.tortevex.core.ui.workoutplayer

import android.animation.Animator
import android.animation.ValueAnimator
import android.media.AudioManager
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import app.common.core.R
import app.common.core.ext.model.getTitle
import app.common.model.content.data.Exercise
import app.workout.model.custom.BaseWorkout
import app.workout.exercise.WorkoutExercise
import c.h.k.z
import com.tortevex.core.ui.BackPressHandler
import com.tortevex.core.ui.base.BaseNavFragment
import com.tortevex.core.ui.workoutplayer.timer.TimerState
import com.tortevex.core.ui.workoutplayer.timer.WorkoutTimerView
import com.tortevex.core.util.ExerciseMediaSourceFactory
import com.tortevex.core.util.NumberFormatUtils
import com.tortevex.core.util.getString2
import com.tortevex.core.util.setClickListener
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.video.VideoListener
import kotlin.math.ceil

/**
 * Base fragment for the workout player.
 */
abstract class BaseWorkoutPlayerFragment<VM : BaseWorkoutPlayerViewModel> : BaseNavFragment<VM>(), BackPressHandler {

    companion object

    /**
     * Built afresh in each onStart and released and set to null in each onStop, so player calls
     * made while the fragment is stopped fall through the safe calls and do nothing.
     */
    private var player: SimpleExoPlayer? = null

    abstract fun showWorkoutTitle(title: String)
    abstract fun openSoundSettings()
    abstract fun onWorkoutFinished()

    protected abstract fun shouldShowPreview(): Boolean

    /**
     * Last TextureView passed to bindExerciseVideo; it becomes opaque on the first rendered frame,
     * and warmupVisible mirrors it horizontally.
     */
    private var textureView: TextureView? = null

    private var textColor: Int? = null
    /**
     * The theme lookup runs on every call, but only the first call's outcome is kept in textColor.
     * If the theme does not supply the attribute, the colour R.color.text_orange is used instead.
     */
    private fun resolveTextColor(): Int {
        val typedValue = TypedValue()
        // resolved is null with no context, false if the attribute is absent; only true lets
        // typedValue.data be used.
        val resolved = context?.theme?.resolveAttribute(R.attr.changeSidesOverlayTextColor, typedValue, true)
        if (textColor == null) {
            textColor = if (resolved == true) typedValue.data else ContextCompat.getColor(requireContext(), R.color.text_orange)
        }
        return textColor!!
    }

    // List of views
    private var viewPager: ViewPager? = null
    private var pauseButton: ImageButton? = null
    private var closeButton: ImageButton? = null
    private var listButton: ImageButton? = null
    private var settingsButton: ImageButton? = null
    private var playButton: ImageButton? = null
    private var stopButton: ImageButton? = null
    private var nextButton: ImageButton? = null
    private var timerView: WorkoutTimerView? = null
    private var toolbar: Toolbar? = null
    private var stateText: TextView? = null
    private var repsHintText: TextView? = null

    /**
     * Created in onViewCreated; notifyPageState asks it for the page fragment at the current item.
     */
    private var adapter: WorkoutPagerAdapter? = null

    /**
     * Looping progress animator from startProgressAnimation; cancelled before a new one starts, on
     * each new exercise and in onDestroyView so it stops writing to the timer view.
     */
    private var animator: Animator? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Volume keys then adjust the music stream while this activity is in front.
        activity?.volumeControlStream = AudioManager.STREAM_MUSIC
    }

    override fun onResume() {
        super.onResume()

        viewModel.resumeSound()
    }

    override fun onPause() {
        super.onPause()

        // Leaving the foreground stops the workout through the view model, while onResume only
        // resumes sound.
        viewModel.stopWorkout()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // View references are looked up once here and kept in nullable fields, which is why the
        // rest of the class reaches them through safe calls.
        val vw = inflater.inflate(R.layout.fragment_workout_player, container, false)
        viewPager = vw.findViewById(R.id.viewPager)
        pauseButton = vw.findViewById(R.id.btnPause)
        closeButton = vw.findViewById(R.id.btnClose)
        listButton = vw.findViewById(R.id.btnList)
        settingsButton = vw.findViewById(R.id.btnSettings)
        playButton = vw.findViewById(R.id.btnPlay)
        stopButton = vw.findViewById(R.id.btnStop)
        timerView = vw.findViewById(R.id.timerView)
        nextButton = vw.findViewById(R.id.btnNext)
        toolbar = vw.findViewById(R.id.toolbar)
        stateText = vw.findViewById(R.id.txtState)
        repsHintText = vw.findViewById(R.id.txtRepsHint)
        return vw
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val workout = viewModel.workout
        setupToolbar(workout)
        adapter = WorkoutPagerAdapter(childFragmentManager, viewModel.exercises, shouldShowPreview())
        viewPager?.adapter = adapter
        closeButton?.setOnClickListener { showQuitDialog() }
        listButton?.setOnClickListener {
            // The !! means currentExercisePosition must already hold a value when the list button
            // is tapped.
            showExercisePreview(viewModel.workout, viewModel.currentExercisePosition.value!!)
        }
        settingsButton?.setOnClickListener { openSoundSettings() }
        pauseButton?.setOnClickListener { viewModel.playExerciseStart() }
        playButton?.setOnClickListener { viewModel.playExerciseSound() }
        stopButton?.setClickListener { showEndWorkoutDialog() }
        nextButton?.setOnClickListener {
            // For custom workouts this button pauses the workout, and its icon is swapped to the
            // done drawable below; otherwise it plays the workout sound.
            if (workout.isCustom) {
                viewModel.pauseWorkout()
            } else {
                viewModel.playWorkoutSound()
            }
        }
        if (workout.isCustom) {
            nextButton?.setImageResource(R.drawable.ic_player_done)
        }
        // Tapping the timer skips ahead, the same call togglePause makes.
        timerView?.setOnClickListener { viewModel.skipToNext() }

        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                if (viewPager != null) {
                    val vp = viewPager!!
                    // Keeps the labels moving with the page. Swiping forward from item 3 with 120
                    // px scrolled gives -120. Swiping back to item 2 on a 1080 px pager with 960
                    // px offset gives 1080 - 960 = 120, growing toward the full width.
                    val labelOffset = if (position >= vp.currentItem) -positionOffsetPixels.toFloat() else
                        vp.width.toFloat() - positionOffsetPixels
                    stateText?.translationX = labelOffset
                    repsHintText?.translationX = labelOffset
                }
            }

            override fun onPageSelected(position: Int) {
                // Fires for user swipes and for setCurrentItem from the position observer, so both
                // routes start the exercise in the view model.
                viewModel.startExercise(position)
            }

        })
        viewModel.exerciseProgress.observe(viewLifecycleOwner, Observer {
            // The view model's progress is inverted for the timer: 0.25 is shown as 0.75.
            if (it != null) timerView?.exerciseProgress = 1 - it
        })
        viewModel.exerciseTime.observe(viewLifecycleOwner, Observer {
            // Milliseconds round up to whole seconds: 4200 shows 5, 4000 shows 4, so 1 is shown
            // until the time reaches 0.
            if (it != null) timerView?.exerciseCountdown = ceil(it / 1000.0).toInt()
        })
        viewModel.roundCount.observe(viewLifecycleOwner, Observer {
            // roundCount and totalTime both write workoutCountdown; whichever emits last is what
            // the timer shows.
            if (it != null) timerView?.workoutCountdown = it
        })
        viewModel.totalProgress.observe(viewLifecycleOwner, Observer {
            if (it != null) timerView?.workoutProgress = 1 - it
        })
        viewModel.totalTime.observe(viewLifecycleOwner, Observer {
            if (it != null) timerView?.workoutCountdown = ceil(it / 1000.0).toInt()
        })
        viewModel.currentExercisePosition.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                // The smooth scroll triggers onPageSelected, which calls startExercise for the new
                // position.
                viewPager?.setCurrentItem(it, true)
            }
        })
        viewModel.state.observe(viewLifecycleOwner, Observer {
            // With paused true or unknown, the paused layout is applied first. If the state is
            // enabled, it is applied again below with the real flag, where a null paused would
            // throw on !!.
            if (it.paused != false && it.phase != null) {
                updateForState(it.phase.toPlayerState(true))
            }
            // GET_READY shows the get-ready timer only for non-custom workouts; FINISHED hands
            // over to onWorkoutFinished; any other phase leaves the timer state as it is.
            when (it.phase) {
                WorkoutPlayerViewModel.Phase.GET_READY -> {
                    if (!viewModel.workout.isCustom) timerView?.state = TimerState.GetReady()
                }
                WorkoutPlayerViewModel.Phase.EXERCISE -> timerView?.state = TimerState.Idle()
                WorkoutPlayerViewModel.Phase.CHARGING -> timerView?.state = TimerState.Exercise()
                WorkoutPlayerViewModel.Phase.FINISHED -> onWorkoutFinished()
            }
            if (it.isEnabled) {
                if (it.phase != null) {
                    updateForState(it.phase.toPlayerState(it.paused!!))
                }
                (activity as AppCompatActivity).invalidateOptionsMenu()
                settingsButton?.let { button -> z.a(button, it.paused != true) }
            }
        })
        viewModel.warmupVisible.observe(viewLifecycleOwner, Observer {
            // true mirrors the video horizontally (scaleX -1); false restores it.
            textureView?.scaleX = if (it) -1f else 1f
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments the screen leaves at once and never registers an options menu.
        if (this.arguments == null) {
            navigateBack()
        } else {
            setHasOptionsMenu(true)
        }
    }

    override fun onDestroyView() {
        // Cancelled before the views go, so animator callbacks no longer reach the timer view.
        animator?.cancel()
        super.onDestroyView()
    }

    /**
     * Back is always consumed here; leaving happens only through the quit dialog's positive
     * button.
     */
    override fun handleBackPress(): Boolean {
        showQuitDialog()
        return true
    }

    private fun showEndWorkoutDialog() {
        // The workout is stopped before the dialog appears. Cancel and dismissing both resume
        // sound; End stops the timer and finishes. context!! requires the fragment to be attached.
        viewModel.stopWorkout()
        AlertDialog.Builder(context!!).apply {
            setTitle(R.string.end_workout)
            setMessage(R.string.end_workout_confirmation)
            setPositiveButton(R.string.end) { _, _ ->
                viewModel.stopTimer()
                onWorkoutFinished()
            }
            setNegativeButton(android.R.string.cancel) { _, _ -> viewModel.resumeSound() }
            setOnCancelListener { viewModel.resumeSound() }
        }.show()
    }

    private fun showQuitDialog() {
        // Same flow as the end dialog, except that the positive button navigates back instead of
        // finishing.
        viewModel.stopWorkout()
        AlertDialog.Builder(context!!).apply {
            setTitle(R.string.quit_workout)
            setMessage(R.string.quit_workout_confirmation)
            setPositiveButton(R.string.quit) { _, _ ->
                viewModel.stopTimer()
                navigateBack()
            }
            setNegativeButton(android.R.string.cancel) { _, _ -> viewModel.resumeSound() }
            setOnCancelListener { viewModel.resumeSound() }
        }.show()
    }

    /**
     * Delegates to skipToNext, the same call a tap on the timer view makes.
     */
    fun togglePause() {
        viewModel.skipToNext()
    }

    fun showSkipWarmupDialog() {
        with(AlertDialog.Builder(context!!)) {
            setTitle(R.string.workout_skip_warmup)
            setMessage(R.string.workout_skip_warmup_message)
            // Only Yes reaches the view model; No just closes the dialog.
            setPositiveButton(android.R.string.yes) { _, _ -> viewModel.skipWarmup() }
            setNegativeButton(android.R.string.no, null)
            show()
        }
    }

    private fun setupToolbar(workout: BaseWorkout) {
        (activity as AppCompatActivity).apply {
            // The layout's toolbar becomes the activity's action bar and shows the workout's
            // title; tapping the toolbar opens the quit dialog.
            setSupportActionBar(toolbar)
            supportActionBar?.let {
                it.d(true)
                it.f(true)
                it.title = workout.getTitle(context!!)
            }
        }
        toolbar?.setClickListener { showQuitDialog() }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.workout_player, menu)
        // Sound settings are hidden once the workout is finished, re-checked on every
        // invalidateOptionsMenu.
        menu.findItem(R.id.action_sound_settings).isVisible = !viewModel.isFinished
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_preview -> {
                // Like the list button, this requires currentExercisePosition to hold a value.
                showExercisePreview(viewModel.workout, viewModel.currentExercisePosition.value!!)
                true
            }
            R.id.action_sound_settings -> {
                openSoundSettings()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    abstract fun showExercisePreview(workout: BaseWorkout, index: Int)

    override fun onStart() {
        super.onStart()
        // Paired with onStop, so no player survives while the fragment is stopped; each start
        // builds a new one.
        setupPlayer()
    }

    override fun onStop() {
        super.onStop()
        player?.release()
        player = null
    }

    /**
     * Called by pages with their TextureView. The timer reset and media preparation come first,
     * then the view is attached. Between onStop and onStart the player is null, so nothing is
     * prepared or attached.
     */
    fun bindExerciseVideo(workoutExercise: WorkoutExercise, textureView: TextureView) {
        updateExercise(workoutExercise)
        this.textureView = textureView
        player?.setVideoTextureView(textureView)
    }

    private fun setupPlayer() {
        player = SimpleExoPlayer.Builder(requireContext()).build().apply {
            // The single item loops; playback starts on its own unless
            // NumberFormatUtils.isLocked() returns true.
            repeatMode = Player.REPEAT_MODE_ONE
            playWhenReady = !NumberFormatUtils.isLocked()

            addVideoListener(object : VideoListener {
                override fun onRenderedFirstFrame() {
                    // The texture is made opaque only once a frame has actually been drawn. The
                    // progress animation is then started with the player's duration.
                    textureView?.alpha = 1f
                    player?.duration?.let { startProgressAnimation(it) }
                }
            })
            addListener(PlayerEventListener())
        }
    }

    private fun prepareMedia(exercise: Exercise) {
        val mediaSource = ExerciseMediaSourceFactory.createMediaSource(requireContext(), exercise)
        // ExoPlayer's prepare with resetPosition and resetState true starts the new exercise from
        // the beginning, dropping the previous media's state.
        player?.prepare(mediaSource, true, true)
    }

    private fun updateForState(state: PlayerState) {
        // LiveData updates that arrive after the fragment is detached are ignored.
        if (!isAdded) return

        // The current page hears about every state first; the PLAYING branch tells it a second
        // time.
        notifyPageState(state)

        when (state) {
            PlayerState.CHANGE_SIDES -> {
                // Change sides shows the break timer and a label in the theme colour; pause is
                // offered, stop and play are hidden.
                timerView?.state = TimerState.Break()
                stateText?.isVisible = true
                stateText?.setText(R.string.state_change_sides)
                stateText?.setTextColor(resolveTextColor())
                pauseButton?.isVisible = true
                stopButton?.isVisible = false
                playButton?.isVisible = false
                repsHintText?.let { z.a(it, false) }
                timerView?.isPlaying = true
            }
            PlayerState.PLAYING -> {
                stateText?.isVisible = false
                notifyPageState(PlayerState.PLAYING)
                pauseButton?.isVisible = true
                stopButton?.isVisible = false
                playButton?.isVisible = false
                repsHintText?.let { z.a(it, false) }
                timerView?.isPlaying = true
            }
            PlayerState.PAUSED -> {
                // Paused shows a red label and swaps pause for stop and play; the reps hint
                // appears only for custom workouts.
                stateText?.isVisible = true
                stateText?.setText(R.string.state_paused)
                stateText?.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.text_red,
                        context?.theme
                    )
                )
                pauseButton?.isVisible = false
                stopButton?.isVisible = true
                playButton?.isVisible = true
                repsHintText?.let { z.a(it, viewModel.workout.isCustom) }
                timerView?.isPlaying = false
            }
            else -> {
            }
        }
    }

    private fun updateExercise(workoutExercise: WorkoutExercise) {
        // A running marker animation for the previous exercise is cancelled before the new media
        // is prepared.
        animator?.cancel()

        prepareMedia(workoutExercise.exercise)

        // Custom exercises counted in reps show a full workout ring, empty exercise progress and a
        // reps hint. With sides, 10 reps are shown as 5 per side.
        if (viewModel.workout.isCustom && workoutExercise.reps > 0) {
            timerView?.workoutCountdown = viewModel.realExerciseTime
            timerView?.setExerciseReps(workoutExercise.reps, workoutExercise.exercise.sides)
            timerView?.workoutProgress = 1f
            timerView?.exerciseProgress = 0f
            val repsHint = workoutExercise.exercise.getRepsHint()
            repsHintText?.text = if (repsHint != null) {
                requireContext().getString2(
                    repsHint,
                    if (workoutExercise.exercise.sides) workoutExercise.reps / 2 else workoutExercise.reps
                )
            } else {
                null
            }
            timerView?.state = TimerState.Idle()
        } else {
            // Part of the exercise given to changing sides: a duration of 40 gives 5 / 40 = 0.125,
            // and exercises without change sides give 0.
            val changeSidesProgress =
                if (workoutExercise.exercise.hasChangeSides) 5f / workoutExercise.duration else 0f
            timerView?.setChangeSidesDuration(changeSidesProgress)
            repsHintText?.text = null
        }
    }

    private fun notifyPageState(state: PlayerState) {
        viewPager?.let {
            // instantiateItem hands back the fragment for the current position; the cast requires
            // every page to be a WorkoutPlayerPageFragment.
            val page = adapter?.instantiateItem(it, it.currentItem)
            (page as WorkoutPlayerPageFragment).setPlayerState(state)
        }
    }

    private fun startProgressAnimation(durationMs: Long) {
        animator?.cancel()

        // Only custom workouts with markers get an animator; otherwise the previous one is
        // cancelled and none replaces it.
        val markers = viewModel.currentExercise.value!!.exercise.markers
        if (viewModel.workout.isCustom && markers.isNotEmpty()) {
            val updater = ValueAnimator.ofFloat(0f, 1f).apply {
                addUpdateListener { timerView?.exerciseProgress = it.animatedValue as Float }
                // One cycle per marker: a 12000 ms video with 4 markers gives 3000 ms cycles. A
                // first marker of 0.5 delays the start by 500 ms. Progress runs 0 to 1 each cycle
                // and repeats without end.
                duration = (durationMs.toFloat() / markers.size).toLong()
                startDelay = (markers[0] * 1000).toLong()
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
            }

            updater.start()

            animator = updater
        }
    }

    // EVENT LISTENER
    private class PlayerEventListener : Player.EventListener {
        /**
         * Playback errors are passed to i.a.a.a; every other event keeps the interface's default
         * handling.
         */
        override fun onPlayerError(error: ExoPlaybackException) {
            i.a.a.a(error)
        }
    }
}
