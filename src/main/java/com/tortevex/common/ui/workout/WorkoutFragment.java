/*
 * Runs the workout screen: onCreate reads the workout from the fragment arguments, builds a
 * WorkoutPresenter, and the presenter then drives this fragment through the WorkoutView callbacks
 * for titles, timer states, progress, speech, sounds and the exercise video. The video is a
 * looping MediaPlayer drawing onto a Surface made from the TextureView, so the player, the Surface
 * and the presenter's view link are rebuilt in onResume and torn down in onPause. A shared Handler
 * carries the delayed banner-ad load and the delayed rest sound, and onStop and showPauseButton
 * remove them. Taps, flings and the buttons feed back into the presenter, and the finish path
 * opens CongratulationActivity, after an interstitial ad where one is loaded.
 */
package com.tortevex.common.ui.workout;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GestureDetectorCompat;
import androidx.fragment.app.Fragment;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.tortevex.bwstretching.R;
import com.tortevex.core.ui.BackPressHandler;
import com.tortevex.common.database.FitifyDatabaseHelper;
import com.tortevex.common.model.Challenge;
import com.tortevex.common.model.CustomWorkout;
import com.tortevex.common.model.CustomWorkoutRepository;
import com.tortevex.common.model.Exercise;
import com.tortevex.common.model.ExerciseSelector;
import com.tortevex.common.model.WorkoutConfig;
import com.tortevex.common.model.WorkoutEntry;
import com.tortevex.common.model.WorkoutPlanner;
import com.tortevex.common.store.AppPreferences;
import com.tortevex.common.store.AppUtils;
import com.tortevex.common.store.BillingManager;
import com.tortevex.common.ui.alerts.AlarmScheduler;
import app.stretching.StretchingDataSource;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class WorkoutFragment extends Fragment implements WorkoutView,
        TextureView.SurfaceTextureListener, BackPressHandler, MediaPlayer.OnPreparedListener {

    /**
     * Created by loadSounds in onCreate and released in onDestroy. onPause and onResume pause and
     * resume its streams.
     */
    private SoundPool soundPool;
    /**
     * Sample ids returned by SoundPool.load. showStartAnimation plays goSoundId, and
     * showChangeSides plays restSoundId.
     */
    private int goSoundId, restSoundId;

    /**
     * Created in onCreate. It receives this view in onResume and drops it in onPause, so callbacks
     * reach the fragment only while it is resumed.
     */
    private WorkoutPresenter presenter;

    /**
     * Stays null until initTextToSpeech runs, either directly from checkTtsData or after a passing
     * data check. speak and speakExercise return early while it is null.
     */
    private TextToSpeech textToSpeech;

    private TextView titleView;
    private TextView stateView;
    private ImageView playPauseButton;
    private ProgressBar progressBar;
    private TextureView videoView;
    private TimerView timerView;
    private AdView adView;
    private View overlayView;
    private View nextButton;
    private TextView remainingView;
    private View previousButton;

    /**
     * Wraps the TextureView's SurfaceTexture. attachSurface replaces it, and onPause,
     * onSurfaceTextureDestroyed and onDestroy release it.
     */
    private Surface videoSurface;
    /**
     * Exists only from setupMediaPlayer in onResume until onPause releases it and sets it back to
     * null.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Holds the animator most recently built by animateStep. The timer-tap and single-tap handlers
     * check isRunning so that play/pause is ignored while it runs.
     */
    private Animator progressAnimator;
    private CountDownTimer countDownTimer;
    private FirebaseAnalytics analytics;
    /**
     * Created first in onCreate. It posts loadAdRunnable and countdownSoundRunnable on the main
     * thread.
     */
    private Handler handler;

    private GestureDetectorCompat gestureDetector;

    /**
     * The three workout sources are read from the arguments in onCreate. The presenter gets one of
     * them, checked in the order custom workout, challenge, then this config.
     */
    private WorkoutConfig exerciseSet;
    private CustomWorkout customWorkout;
    private Challenge challenge;
    private int duration;
    private int challengeDay;

    /**
     * Supplies the coach type for the start_workout analytics and is also passed to the presenter.
     */
    private AppPreferences coachManager;

    private BillingManager adFreeChecker;
    /**
     * Built only for non-premium users, so it stays null otherwise. showInterstitial and onDestroy
     * both check for null.
     */
    private InterstitialAd interstitialAd;

    /**
     * Posted from onStart with a 1000 ms delay. If the banner fails to load, it is set to GONE so
     * that it no longer takes up layout space.
     */
    private Runnable loadAdRunnable = new Runnable() {
        public void run() {
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    adView.setVisibility(View.GONE);
                }
            });
            adView.loadAd(buildAdRequest());
        }
    };

    /**
     * Kept as one instance so that handler.removeCallbacks can cancel the exact runnable that
     * playBeep posted.
     */
    private Runnable countdownSoundRunnable = () -> showChangeSides();

    /**
     * Reads the music stream, which is the same stream that SoundPool plays on and that the volume
     * keys control. Only a volume of exactly 0 shows the snackbar, and the snackbar needs getView,
     * so this runs from onViewCreated.
     */
    private void warnIfVolumeLow() {
        final AudioManager manager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        int volume = manager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (volume == 0) {
            Snackbar.make(getView(), R.string.error_volume_low, Snackbar.LENGTH_LONG).show();
        }
    }

    @SuppressWarnings("deprecation")
    private void checkTtsData() {
        final Intent checkIntent = new Intent();
        checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        // If some activity handles the check intent, its result comes back to onActivityResult
        // with request code 10. If none does, the engine is created straight away.
        if (getContext().getPackageManager().resolveActivity(checkIntent,
                PackageManager.MATCH_DEFAULT_ONLY) != null) {
            try {
                startActivityForResult(checkIntent, 10);
            } catch (Exception e) {
                // If launching the check fails, the failure is only logged: textToSpeech stays
                // null and the coach stays silent.
                Crashlytics.logException(e);
            }
        } else {
            initTextToSpeech();
        }
    }

    /**
     * Builds the request for both the banner and the interstitial.
     */
    private AdRequest buildAdRequest() {
        AdRequest.Builder adRequest = new AdRequest.Builder();
        adRequest.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        adRequest.addTestDevice("04D545CA06CAE137B2E8161A5F0CBE52");
        return adRequest.build();
    }

    private void loadSounds() {
        // Allows up to 4 sounds at once on the music stream. The final 0 is the
        // sample-rate-converter quality argument.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        goSoundId = soundPool.load(getContext(), R.raw.sound_go, 1);
        restSoundId = soundPool.load(getContext(), R.raw.sound_321rest, 1);
    }

    /**
     * Checks the sources in the order custom workout, challenge, config, and returns null when
     * none is set. The result is used only as a label in analytics and Crashlytics.
     */
    private String workoutTitle() {
        if (customWorkout != null) {
            return "Custom Workout";
        } else if (challenge != null) {
            return AppUtils.getEnglishString(getContext(), challenge.exerciseDuration);
        } else if (exerciseSet != null) {
            return AppUtils.getEnglishString(getContext(), exerciseSet.getRestSeconds());
        } else {
            return null;
        }
    }

    @Override
    public boolean handleBackPress() {
        // Returning true consumes the back press. The activity closes only if the user confirms in
        // the quit dialog.
        showQuitWorkoutDialog();
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes attachToRoot false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_workout, container, false);
    }

    @Override
    public void setProgressFraction(final float scaleX) {
        // Scales the video horizontally. onPrepared, or the rendering-start info event on API 17
        // and above, sets the scale back to 1.
        videoView.setScaleX(scaleX);
    }

    @Override
    public void setTimerSeconds(int videoResId) {
        // The player is null from onPause() until setupMediaPlayer() runs in onResume(), and calls in that
        // window are ignored. reset() returns the player to the idle state, which setDataSource()
        // requires.
        if (mediaPlayer != null) {
            // switch to new audio
            mediaPlayer.reset();
            try {
                // Builds an android.resource URI from this package name and the raw resource id,
                // so the clip is read from the app's own resources.
                Uri uri = Uri.parse("android.resource://" + getContext().getPackageName() + "/" + videoResId);

                mediaPlayer.setDataSource(getContext(), uri);
                // Preparation is asynchronous, and onPrepared starts playback once the clip is
                // ready. The next call begins with reset() again, so a failed load here leaves
                // nothing behind.
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Check which request we're responding to
        if (requestCode == 10) {
            // Make sure the request was successful
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                final List<String> availableVoices = data.getStringArrayListExtra("availableVoices");
                final List<String> unavailableVoices = data.getStringArrayListExtra("unavailableVoices");

                initTextToSpeech();
            } else {
                showTtsInstallDialog();
            }
        }
    }

    @Override
    public void setElapsed(int progress, String remainingText) {
        remainingView.setText(remainingText);
        progressBar.setProgress(progress);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void speak(int textId, boolean flush) {
        if (textToSpeech == null) {
            return;
        }
        Locale locale = AppUtils.getTtsLocale(getContext());
        String text;
        if (textToSpeech.isLanguageAvailable(locale) == TextToSpeech.LANG_AVAILABLE) {
            setSpeechLocale(locale);
            text = getString(textId);
        } else {
            setSpeechLocale(Locale.ENGLISH);
            text = AppUtils.getEnglishString(getContext(), textId);
        }
        textToSpeech.speak(text, flush ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, null);
    }

    @Override
    public void playBeep(long millisUntil) {
        // The runnable plays the rest sound after the delay. showPauseButton() and onStop() cancel it,
        // so a paused or stopped workout stays silent.
        handler.postDelayed(countdownSoundRunnable, millisUntil);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.workout, menu);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        titleView = view.findViewById(R.id.title);
        stateView = view.findViewById(R.id.workout_state);

        videoView = view.findViewById(R.id.video);
        timerView = view.findViewById(R.id.timer);

        previousButton = view.findViewById(R.id.previous);
        nextButton = view.findViewById(R.id.next);
        playPauseButton = view.findViewById(R.id.play_pause);
        overlayView = view.findViewById(R.id.overlay);
        progressBar = view.findViewById(R.id.progress);
        remainingView = view.findViewById(R.id.remaining);

        adView = view.findViewById(R.id.ad_view);

        adjustVideoAspect();

        previousButton.setOnClickListener(v -> presenter.previous());
        nextButton.setOnClickListener(v -> presenter.nextExercise());
        // The play/pause button is null-checked because a layout may lack it. showPlayButton and
        // resetLabels apply the same check.
        if (playPauseButton != null) {
            playPauseButton.setOnClickListener(v -> presenter.togglePlay());
        }

        timerView.setOnClickListener(v -> {
            // ignore if we're playing animation
            if (progressAnimator == null || !progressAnimator.isRunning()) {
                presenter.togglePlay();
            }
        });

        // Returning true consumes every touch, so the detector sees the full down, move and up
        // sequence it needs to recognise flings and taps.
        videoView.setOnTouchListener((v, event) -> {
            gestureDetector.onTouchEvent(event);
            return true;
        });
        progressBar.setProgress(0);

        warnIfVolumeLow();
    }

    @Override
    public void showUpcoming(Exercise exercise) {
        Bundle bundle = new Bundle();
        bundle.putString("workout_title", workoutTitle());
        bundle.putInt("workout_duration", duration);
        bundle.putString("exercise_title", exercise.getDisplayName(getContext()));
        bundle.putString("category_primary", exercise.getCalories() > 0 ? getString(exercise.getCalories()) : null);
        bundle.putInt("exercise_sexyness", exercise.getWeight());
        analytics.logEvent("skip_exercise", bundle);

        Answers.getInstance()
                .logCustom(
                        new CustomEvent("Exercise Skipped")
                        .putCustomAttribute("Set", workoutTitle())
                        .putCustomAttribute("Duration", duration)
                        .putCustomAttribute("Duration Nominal", String.valueOf(duration))
                        .putCustomAttribute("Title", exercise.getDisplayName(getContext()))
                        .putCustomAttribute("Category", exercise.getCalories() > 0 ? getString(exercise.getCalories()) : null)
                        .putCustomAttribute("Sexyness", exercise.getWeight()));
    }

    @SuppressWarnings("deprecation")
    @Override
    public void speakExercise(Exercise exercise, boolean flush) {
        if (textToSpeech == null) {
            return;
        }
        Locale locale = AppUtils.getTtsLocale(getContext());

        String getReadyFor;
        if (textToSpeech.isLanguageAvailable(locale) == TextToSpeech.LANG_AVAILABLE) {
            getReadyFor = getString(R.string.tts_get_ready_for);
        } else {
            locale = Locale.ENGLISH;
            getReadyFor = AppUtils.getEnglishString(getContext(), R.string.tts_get_ready_for);
        }

        // The == compares references, so this branch runs when the fallback above assigned
        // Locale.ENGLISH, or when getTtsLocale returned that same instance.
        if (locale == Locale.ENGLISH) {
            setSpeechLocale(Locale.ENGLISH);
            textToSpeech.speak(AppUtils.getEnglishString(getContext(),
                    R.string.tts_get_ready_for_x, exercise.getDisplayName(getContext())),
                    flush ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, null);
        } else {
            setSpeechLocale(locale);
            textToSpeech.speak(getReadyFor, flush ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, null);
            setSpeechLocale(Locale.ENGLISH);
            // Always uses QUEUE_ADD, so the name is spoken after the phrase even when flush
            // cleared the queue for the phrase.
            textToSpeech.speak(exercise.getDisplayName(getContext()), TextToSpeech.QUEUE_ADD, null);
        }
    }

    @Override
    public void setState(WorkoutPresenter.WorkoutState state) {
        switch (state) {
            case GET_READY:
                stateView.setVisibility(View.VISIBLE);
                stateView.setText(R.string.state_get_ready);
                break;
            case EXERCISE:
                if (presenter.getUntilChangeSides() > 0) {
                    stateView.setVisibility(View.VISIBLE);
                    stateView.setText(R.string.state_change_sides_halfway);
                } else {
                    stateView.setVisibility(View.INVISIBLE);
                }
                break;
            case CHANGE_SIDES:
                stateView.setVisibility(View.VISIBLE);
                stateView.setText(R.string.state_change_sides);
                break;
            default:
                stateView.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void setPlaying(boolean playing) {
        // The overlay is shown while the workout plays and is removed from the layout while it is
        // paused.
        overlayView.setVisibility(playing ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setDuration(int duration) {
        // Sets the maximum against which setElapsed progress values are drawn.
        progressBar.setMax(duration);
    }

    @Override
    public void showTotalMinutes(int minutes, boolean ttsEnabled) {
        // After the fragment is detached there is no activity to start from, so the call does
        // nothing.
        if (getActivity() == null) {
            return;
        }

        // All workout arguments are forwarded so the next screen can identify the workout. The
        // ttsEnabled flag travels under the "tts_enabled" extra.
        Intent intent = new Intent(getActivity(), CongratulationActivity.class);
        intent.putExtra("exercise_set", exerciseSet);
        intent.putExtra("custom_workout", customWorkout);
        intent.putExtra("challenge", challenge);
        intent.putExtra("challenge_day", challengeDay);
        intent.putExtra("duration", minutes);
        intent.putExtra("tts_enabled", ttsEnabled);
        startActivity(intent);
        // Finishing the activity keeps the back button from returning to the finished workout.
        getActivity().finish();
    }

    @Override
    public void setExercise(Exercise exercise) {
        titleView.setText(exercise.getDisplayName(getContext()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button asks for the same quit confirmation as the back press. end_workout asks
        // before completing.
        switch (item.getItemId()) {
            case android.R.id.home:
                showQuitWorkoutDialog();
                return true;
            case R.id.end_workout:
                showEndWorkoutDialog();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setRemainingTime(int remaining) {
        timerView.setRemaining(remaining);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler and sounds are set up before the arguments check, so that onStart and
        // onDestroy, which use them without null checks, still work when the activity finishes
        // early below.
        handler = new Handler();

        // sounds
        loadSounds();

        Bundle args = getArguments();
        if (args == null) {
            getActivity().finish();
            return;
        }

        setHasOptionsMenu(true); // we have our own menu

        // read arguments
        exerciseSet = (WorkoutConfig) args.getSerializable("exercise_set");

        customWorkout = (CustomWorkout) args.getSerializable("custom_workout");
        duration = args.getInt("duration");

        challenge = (Challenge) args.getSerializable("challenge");
        challengeDay = args.getInt("challenge_day");

        // init workout
        FitifyDatabaseHelper dbHelper = FitifyDatabaseHelper.getInstance(getActivity().getApplicationContext());

        StretchingDataSource dataSource = StretchingDataSource.getInstance(getContext().getApplicationContext());
        CustomWorkoutRepository customWorkoutRepository = new CustomWorkoutRepository(dbHelper, dataSource);

        // Attaches the workout label and duration to any later crash report.
        Crashlytics.setString("workout_title", workoutTitle());
        Crashlytics.setInt("duration", duration);

        // title
        ActionBar ab = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (ab != null) {
            // Here the config takes priority over the custom workout, which is the reverse of
            // workoutTitle, and a challenge leaves the title unchanged.
            if (exerciseSet != null) {
                ab.setTitle(exerciseSet.getRestSeconds());
            } else if (customWorkout != null) {
                ab.setTitle(customWorkout.title);
            }
        }

        ExerciseSelector exerciseSelector = new ExerciseSelector();
        coachManager = new AppPreferences(getContext());
        WorkoutPlanner planner = new WorkoutPlanner();

        presenter = new WorkoutPresenter(dataSource, customWorkoutRepository,
                planner, exerciseSelector, coachManager);

        // restore state
        if (savedInstanceState != null) {
            // The bundle is the one that onSaveInstanceState filled from presenter.saveState. It
            // is restored before the workout source is set.
            presenter.restoreState(savedInstanceState);
        }

        // set workout
        if (customWorkout != null) {
            presenter.setWorkoutParams(customWorkout, duration);
        } else if (challenge != null) {
            // get fixed array of exercises for this day
            ArrayList<WorkoutEntry> challengeExercises = getArguments().getParcelableArrayList("challenge_exercises");
            presenter.setExerciseSource(challenge, challengeExercises);
        } else {
            ArrayList<WorkoutEntry> workoutExercises = getArguments().getParcelableArrayList("challenge_exercises");
            presenter.setWorkoutConfig(exerciseSet, duration, workoutExercises);
        }

        // Runs on every onCreate, including recreation from saved state, unlike logWorkoutStart
        // below.
        new AlarmScheduler(getContext()).recordWorkout();

        analytics = FirebaseAnalytics.getInstance(getContext());

        gestureDetector = new GestureDetectorCompat(getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                        // Only mainly horizontal flings act. For example, velocityX -1200 with
                        // velocityY 300 moves to the next exercise, a positive velocityX goes
                        // back, and vertical flings are consumed with no effect.
                        if (Math.abs(velocityX) > Math.abs(velocityY)) {
                            if (velocityX > 0) {
                                presenter.previous();
                            } else {
                                presenter.nextExercise();
                            }
                        }
                        return true;
                    }

                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        if (progressAnimator == null || !progressAnimator.isRunning()) {
                            presenter.togglePlay();
                        }
                        return true;
                    }
                });

        adFreeChecker = new BillingManager(getContext());
        // While this activity is in front, the hardware volume keys adjust the music stream that
        // the sounds and video use.
        getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);

        if (!adFreeChecker.isPremium()) {
            setupInterstitialAd();
        }

        // speech
        checkTtsData();

        // Only a fresh start logs start_workout, so recreation after a configuration change is not
        // counted twice.
        if (savedInstanceState == null) {
            logWorkoutStart();
        }
    }

    @Override
    public void showPreviousExercise(Exercise exercise) {
        Bundle bundle = new Bundle();
        bundle.putString("exercise_title", exercise.getDisplayName(getContext()));
        analytics.logEvent("start_exercise", bundle);
    }

    @Override
    public void setTotalTime(int totalTimeMs) {
        timerView.setDuration(totalTimeMs);
    }

    @Override
    public void animateStep(int duration) {
        timerView.setText(presenter.getExerciseDuration());
        timerView.setDuration(duration);
        timerView.setState(TimerView.TimerState.CHARGING);
        progressAnimator = createProgressAnimator(duration);
        progressAnimator.start();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // restoreState() in onCreate() reads these keys back.
        outState.putAll(presenter.saveState());
    }

    @Override
    public void resetTimer() {
        timerView.setState(TimerView.TimerState.GET_READY);
    }

    @Override
    public void resetProgress() {
        timerView.setState(TimerView.TimerState.PAUSED);
    }

    @Override
    public void animateExercise() {
        timerView.setState(TimerView.TimerState.PLAYING);
    }

    @Override
    public void showNoAlternative() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.no_substitution_title);
        builder.setMessage(R.string.no_substitution_message);
        builder.setPositiveButton(android.R.string.ok, null);
        builder.show();
    }

    @Override
    public void showPlayButton() {
        if (playPauseButton != null) {
            VectorDrawableCompat drawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_pause,
                    getContext().getTheme());
            playPauseButton.setImageDrawable(drawable);
        }
    }

    @Override
    public void showPauseButton() {
        handler.removeCallbacks(countdownSoundRunnable);
    }

    @Override
    public void onDestroy() {
        adView.destroy();
        if (interstitialAd != null) {
            interstitialAd.setAdListener(null);
        }
        if (textToSpeech != null) {
            try {
                textToSpeech.shutdown();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        soundPool.release();

        if (videoSurface != null) {
            videoSurface.release();
        }
        super.onDestroy();
    }

    @Override
    public void resetLabels() {
        if (playPauseButton != null) {
            VectorDrawableCompat drawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_play,
                    getContext().getTheme());
            playPauseButton.setImageDrawable(drawable);
        }
    }

    @Override
    public void resetAnimation() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void showStartAnimation() {
        // Plays the go sample once, at full volume on both channels, with no loop and at normal
        // rate.
        soundPool.play(goSoundId, 1f, 1f, 0, 0, 1f);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Log.d("WorkoutFragment", "onPrepared");
        Crashlytics.log("onPrepared");
        mp.start();
        mp.setLooping(true);

        // The MEDIA_INFO_VIDEO_RENDERING_START event used in setupMediaPlayer arrives only on API
        // 17 and above, so older devices restore the scale here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            videoView.setScaleX(1f);
        }
    }

    // region TextureView events
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The player may not exist yet. attachSurface keeps the Surface so that setupMediaPlayer
        // can use it.
        Log.d("WorkoutFragment", "onSurfaceTextureAvailable");
        Crashlytics.log("onSurfaceTextureAvailable");
        // MediaPlayer might be attached later
        attachSurface(surface);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Log.d("WorkoutFragment", "onSurfaceTextureDestroyed");
        Crashlytics.log("onSurfaceTextureDestroyed");
        if (videoSurface != null) {
            videoSurface.release();
            videoSurface = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself, after which no
        // frames may be drawn into it.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Log.d("WorkoutFragment", "onSurfaceTextureSizeChanged");
        Crashlytics.log("onSurfaceTextureSizeChanged");
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
    // endregion

    @SuppressWarnings("deprecation")
    @Override
    public void onPause() {
        super.onPause();
        // The presenter is detached before the player is released, so no presenter callback
        // reaches a player that has been torn down.
        presenter.detachView();

        // clean up video
        mediaPlayer.release();
        mediaPlayer = null;

        // The Surface is released with the player. onResume builds a new one from the TextureView
        // if its texture is still available.
        if (videoSurface != null) {
            videoSurface.release();
            videoSurface = null;
        }
        adView.pause();

        soundPool.autoPause();
    }

    @Override
    public void showChangeSidesPrompt() {
        // Puts the timer view into its CHANGE_SIDES state.
        timerView.setState(TimerView.TimerState.CHANGE_SIDES);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onResume() {
        super.onResume();

        // Rebuilds the Surface that onPause released when the texture survived the pause. If the
        // texture is not yet available, onSurfaceTextureAvailable attaches it later.
        if (videoSurface == null && videoView.isAvailable()) {
            attachSurface(videoView.getSurfaceTexture());
        }
        setupMediaPlayer();

        // With no exercises there is nothing to run, so the activity finishes before the view is
        // attached.
        if (!presenter.hasExercises()) {
            Log.e("WorkoutFragment", "Exercises are null in onResume!");
            getActivity().finish();
            return;
        }

        presenter.attachView(this);

        adView.resume();

        soundPool.autoResume();
    }

    @Override
    public void showChangeSides() {
        // Plays the rest sample. It is also reached through countdownSoundRunnable.
        soundPool.play(restSoundId, 1f, 1f, 0, 0, 1f);
    }

    @Override
    public void onStart() {
        super.onStart();

        // adFreeChecker is null until onCreate has run. Premium users never get the banner
        // request.
        if (adFreeChecker != null && adFreeChecker.isPremium()) {
            adView.setVisibility(View.GONE);
        } else {
            if (handler != null) {
                // The banner load is delayed by 1000 ms, and onStop() removes it if the fragment stops
                // first. handler is null if onCreate() has not yet run.
                handler.postDelayed(loadAdRunnable, 1000);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removes both delayed tasks so that neither the ad load nor the rest sound fires while
        // the fragment is stopped.
        handler.removeCallbacks(loadAdRunnable);
        handler.removeCallbacks(countdownSoundRunnable);
    }

    @Override
    public boolean showInterstitial() {
        // Returns true when the ad is shown, in which case its close listener opens the summary.
        // If no ad is loaded, presenter.reportSummary(true) runs at once and the method returns
        // false.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            return true;
        }
        presenter.reportSummary(true);
        return false;
    }

    // region Private methods
    private void logWorkoutStart() {
        Bundle bundle = new Bundle();
        bundle.putString("workout_title", workoutTitle());
        bundle.putInt("workout_duration", duration);
        bundle.putString("workout_duration_nominal", String.valueOf(duration));
        bundle.putString("coach_type", coachManager.getCoachType());
        bundle.putString("connectivity_type", AppUtils.getNetworkType(getContext()));
        // HOUR_OF_DAY gives the local hour from 0 to 23, logged as a string.
        bundle.putString("clock_hour",String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)));

        Bundle args = getArguments();
        // The randomize flag is logged only when the arguments contain it.
        if (args != null && args.containsKey("randomize")) {
            bundle.putBoolean("randomize", args.getBoolean("randomize"));
        }
        analytics.logEvent("start_workout", bundle);

        Answers.getInstance()
                .logCustom(
                        new CustomEvent("Workout Started")
                                .putCustomAttribute("Set Title", workoutTitle())
                                .putCustomAttribute("Duration", duration)
                                .putCustomAttribute("Duration Nominal", String.valueOf(duration))
                                .putCustomAttribute("Coach Type", coachManager.getCoachType())
                                .putCustomAttribute("Connectivity Type", AppUtils.getNetworkType(getContext()))
                                .putCustomAttribute("Clock Hour", Calendar.getInstance().get(Calendar.HOUR_OF_DAY)));
    }

    private void showEndWorkoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.end_workout);
        builder.setMessage(R.string.end_workout_confirmation);
        // Add the buttons
        builder.setPositiveButton(R.string.end, (dialog, id) -> presenter.completeWorkout());
        builder.setNegativeButton(R.string.cancel, null);
        // Create the AlertDialog
        builder.show();
    }

    private void showQuitWorkoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.quit_workout);
        builder.setMessage(R.string.quit_workout_confirmation);
        // Add the buttons
        builder.setPositiveButton(R.string.quit, (dialog, id) -> getActivity().finish());
        builder.setNegativeButton(R.string.cancel, null);
        // Create the AlertDialog
        builder.show();
    }

    private void initTextToSpeech() {
        // The field is assigned at once, but the engine reports readiness later through this
        // callback. Success lets the presenter speak its welcome-back line, and failure offers
        // installation.
        textToSpeech = new TextToSpeech(getContext(), status -> {
            if (status == TextToSpeech.SUCCESS) {
                presenter.speakWelcomeBack();
            } else {
                showTtsInstallDialog();
            }
        });
    }

    private void showTtsInstallDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Text To Speech");
        builder.setMessage("Please install Text-to-speech engine to enable voice coach.");
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            Intent installIntent = new Intent();
            installIntent.setAction(
                    TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
            // The installer is started only if some activity resolves the intent. Otherwise OK
            // just closes the dialog.
            if (getContext().getPackageManager().resolveActivity(
                    installIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                startActivity(installIntent);
            }
        });
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
        });
        builder.show();
    }

    /**
     * In portrait the height comes from the screen width: 1080 px wide gives (int) (1080 *
     * 0.71590909) = 773 px. In landscape the view's size is known only after layout, hence the
     * post: a height of 600 gives a width of 838, and if the view is only 800 wide, the width
     * becomes 800 and the height 572.
     */
    private void adjustVideoAspect() {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        if (getResources().getDisplayMetrics().heightPixels > screenWidth) {
            // portrait
            ViewGroup.LayoutParams params = videoView.getLayoutParams();
            params.width = screenWidth;
            params.height = (int) (screenWidth * 0.71590909f);
            videoView.setLayoutParams(params);
        } else {
            // landscape
            videoView.post(() -> {
                ViewGroup.LayoutParams params = videoView.getLayoutParams();
                int h = videoView.getHeight();
                int w = (int) (h / 0.71590909f);
                if (w > videoView.getWidth()) {
                    w = videoView.getWidth();
                    h = (int) (w * 0.71590909f);
                }
                params.width = w;
                params.height = h;
                videoView.setLayoutParams(params);
            });
        }

        videoView.setSurfaceTextureListener(this);
    }

    private void attachSurface(SurfaceTexture surface) {
        // Releases the old wrapper before replacing it, so that only one Surface is ever held.
        if (videoSurface != null) {
            videoSurface.release();
        }

        videoSurface = new Surface(surface);

        // If there is no player yet, setupMediaPlayer later passes videoSurface in.
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(videoSurface);
        }
    }

    private void setupInterstitialAd() {
        interstitialAd = new InterstitialAd(getContext());
        String adId = getString(R.string.interstitial_ad_unit_id);
        interstitialAd.setAdUnitId(adId);
        interstitialAd.loadAd(buildAdRequest());
        // Closing the ad opens the congratulation screen with the presenter's elapsed minutes and
        // ttsEnabled set to false.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                showTotalMinutes(presenter.getElapsedMinutes(), false);
            }
        });
    }

    private void setupMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        // On API 17 and above, the scale is set back to 1 when the first video frame renders.
        // Other info events return false.
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                    && what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                videoView.setScaleX(1f);
                return true;
            } else {
                return false;
            }
        });
        // Errors are only logged. Returning false leaves the error unhandled, as far as
        // MediaPlayer is concerned.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            Crashlytics.log("onError: " + what + " " + extra);
            return false;
        });
        // videoSurface may still be null here, and attachSurface sets it once the texture is
        // ready.
        mediaPlayer.setSurface(videoSurface);
    }

    private void setSpeechLocale(Locale locale) {
        // The language is changed only when it is reported exactly as LANG_AVAILABLE. Otherwise
        // the engine keeps its current voice.
        if (textToSpeech.isLanguageAvailable(locale) == TextToSpeech.LANG_AVAILABLE) {
            try {
                textToSpeech.setLanguage(locale);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private Animator createProgressAnimator(final long duration) {
        // Animates integers from 0 to duration and feeds each value to the timer as its progress.
        // For example, with a duration of 5000 the progress runs from 0 to 5000.
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(0, (int) duration);
        valueAnimator.addUpdateListener(animation -> timerView.setProgress((Integer) animation.getAnimatedValue()));
        valueAnimator.addListener(new EmptyAnimatorListener() {

            @Override
            public void onAnimationCancel(Animator animation) {
                animation.removeAllListeners();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                presenter.beginExercise();
            }
        });
        valueAnimator.setDuration(duration);
        // Because of the accelerate-decelerate curve, the progress moves slowly at both ends of
        // the step and fastest in the middle.
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        return valueAnimator;
    }
}
