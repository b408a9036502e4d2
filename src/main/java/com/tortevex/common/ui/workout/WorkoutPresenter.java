/*
 * Runs a timed workout session behind a WorkoutView: it holds the list of entries, the current
 * index and state, and drives the view from CountDownTimers that tick every 16 ms. Setters load
 * the entries before attachView, which either resumes a retained session or starts the current
 * exercise. goToExercise enters GET_READY or EXERCISE, and the countdown's finish advances the
 * index until completeWorkout marks the session ended. Unilateral exercises add a timer that fires
 * at the halfway point and a 5-second change-sides pause. elapsed counts workout milliseconds for
 * progress and the summary, and saveState/restoreState carry the session fields across a Bundle.
 */
package com.tortevex.common.ui.workout;

import android.os.Bundle;
import android.os.CountDownTimer;

import com.crashlytics.android.Crashlytics;
import com.tortevex.bwstretching.R;
import com.tortevex.common.model.Challenge;
import com.tortevex.common.model.CustomWorkout;
import com.tortevex.common.model.CustomWorkoutRepository;
import com.tortevex.common.model.Exercise;
import com.tortevex.common.model.ExerciseRepository;
import com.tortevex.common.model.ExerciseSelector;
import com.tortevex.common.model.WorkoutConfig;
import com.tortevex.common.model.WorkoutEntry;
import com.tortevex.common.model.WorkoutPlan;
import com.tortevex.common.model.WorkoutPlanner;
import com.tortevex.common.store.AppPreferences;
import com.tortevex.common.store.AppUtils;

import app.stretching.StretchingDataSource;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class WorkoutPresenter {

    public enum WorkoutState {
        CHARGING, GET_READY, EXERCISE, CHANGE_SIDES
    }

    /**
     * Null while detached; many entry points return early in that case, and detachView sets it
     * back to null.
     */
    private WorkoutView view;
    /**
     * The data source passed in is held as a WorkoutPlan and cast to ExerciseRepository in
     * restartWorkout.
     */
    WorkoutPlan host;
    CustomWorkoutRepository exerciseRepo;
    WorkoutPlanner workoutGenerator;
    private int currentIndex;

    /**
     * Session entries in order; each entry's group is its exercise length in seconds and its
     * duration the get-ready length in seconds.
     */
    private ArrayList<WorkoutEntry> exercises;
    /**
     * Alternatives for the current index, built lazily by pickNextExercise and set back to null
     * whenever the index moves.
     */
    private LinkedList<Exercise> queue;
    private WorkoutState state;

    /**
     * Milliseconds left on whichever countdown runs, refreshed on each tick so that pausing and
     * resuming continue from the last tick.
     */
    private int remaining;
    /**
     * Counted workout time in milliseconds, raised by countdown ticks in EXERCISE state and by
     * lump sums when entries are skipped or revisited.
     */
    private long elapsed;

    /**
     * Planned session length in seconds: either configured minutes times 60 or the sum of the
     * entries' groups.
     */
    private int totalDuration;

    /**
     * Set by detachView so that the next attachView rebinds the current exercise instead of
     * starting it over.
     */
    private boolean retained;
    private CountDownTimer timer;
    private boolean playing = true;
    /**
     * Milliseconds until a unilateral exercise reaches its change-sides point; 0 means none is
     * pending.
     */
    private long untilChangeSides;
    private long changeSidesRemaining;
    private CountDownTimer changeSidesTimer;

    private boolean ttsInitialized = false;

    private boolean ended;

    private WorkoutConfig workout;
    private CustomWorkout workoutParams;
    private Challenge challenge;

    ExerciseSelector exerciseSelector;

    AppPreferences settings;

    public WorkoutPresenter(StretchingDataSource host, CustomWorkoutRepository exerciseRepo,
                            WorkoutPlanner workoutGenerator, ExerciseSelector exerciseSelector,
                            AppPreferences settings) {
        this.host = host;
        this.exerciseRepo = exerciseRepo;
        this.workoutGenerator = workoutGenerator;
        this.exerciseSelector = exerciseSelector;
        this.settings = settings;
    }

    /**
     * Rebuilds entry 0 from the exercise pool and starts it through beginExercise. It uses the
     * default level when the configured duration equals host item 1's, and the rest-count index
     * otherwise. It reads workout, so setWorkoutConfig must have run.
     */
    private void restartWorkout() {

        boolean simpleWorkout = workout.getDurationSeconds() == host.getItems().get(1).getDurationSeconds();

        if (simpleWorkout) {
            int level = ((ExerciseRepository) host).getDefaultLevel();
            Exercise ex = host.getExercisePool().get(level);
            exercises.set(0, new WorkoutEntry(ex, ex.getSets(), 0));
        } else {
            int count = ((ExerciseRepository) host).getRestCount();
            Exercise ex = host.getExercisePool().get(count);
            exercises.set(0, new WorkoutEntry(ex, ex.getSets(), 0));
        }
        bindExercise(0);
        pauseWorkout();
        beginExercise();
        // beginExercise's resumeWorkout set playing true and started timers, so playing is cleared
        // and the timers are cancelled again, leaving the exercise paused.
        playing = false;
        if (timer != null) {
            timer.cancel();
        }
        getView().showPauseButton();
        getView().resetAnimation();
        if (changeSidesTimer != null) {
            changeSidesTimer.cancel();
        }
        // Presets a 300 s session: the first case shows 160 s elapsed and 300000 - 160000 = 140000
        // ms (2:20) left, the other 5 s elapsed and 4:55 left, and the current countdown is
        // shortened by 10000 or 5000 ms.
        totalDuration = 300;
        if (simpleWorkout) {
            elapsed = 160 * 1000;
            remaining -= 10000;
        } else {
            elapsed = 5000;
            remaining -= 5000;
        }
        updateProgress();
        getView().setRemainingTime(remaining);
    }

    /**
     * Builds, without starting, the get-ready countdown: the view's total is duration, counting
     * starts from remaining (less than duration when resuming), and its ticks never touch elapsed;
     * its finish calls startExercise.
     */
    private CountDownTimer startExerciseTimer(int duration, final int remaining) {

        getView().resetTimer();
        getView().setTotalTime(duration);

        this.remaining = remaining;

        return new CountDownTimer(this.remaining, 16) {
            @Override
            public void onTick(long millisUntilFinished) {
                WorkoutPresenter.this.remaining = (int) millisUntilFinished;
                getView().setRemainingTime((int) millisUntilFinished);
            }

            @Override
            public void onFinish() {
                startExercise();
            }
        };
    }

    /**
     * Counts down the change-sides pause; when it ends, the state returns to EXERCISE, so
     * startCountdown's ticks count toward elapsed again.
     */
    private CountDownTimer startChangeSidesTimer(long changeSidesRemaining) {
        this.changeSidesRemaining = changeSidesRemaining;
        return new CountDownTimer(this.changeSidesRemaining, 16) {
            @Override
            public void onTick(long millisUntilFinished) {
                WorkoutPresenter.this.changeSidesRemaining = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                WorkoutPresenter.this.changeSidesRemaining = 0;
                state = WorkoutState.EXERCISE;
                if (getView() != null) {
                    getView().setState(state);
                    getView().animateExercise();
                }
            }
        };
    }

    /**
     * duration is in seconds and elapsed in milliseconds; 300 s with 160000 ms elapsed gives
     * 140000 ms, formatted as 2:20.
     */
    private String formatRemaining(long duration, long elapsed) {
        return formatTime(duration * 1000 - elapsed);
    }

    private void replaceCurrentExercise(WorkoutEntry e) {
        exercises.set(currentIndex, e);
    }

    /**
     * Builds the exercise countdown, which advances elapsed and the progress display and calls
     * advanceExercise when it runs out.
     */
    private CountDownTimer startCountdown(final int remaining) {
        this.remaining = remaining;
        return new CountDownTimer(remaining, 16) {
            @Override
            public void onTick(long millisUntilFinished) {
                // add the time passed since the previous tick
                if (state == WorkoutState.EXERCISE) {
                    // Only EXERCISE ticks count, which leaves CHANGE_SIDES time out; a tick from
                    // 20000 to 19984 adds 16 ms.
                    elapsed += WorkoutPresenter.this.remaining - millisUntilFinished;
                }
                WorkoutPresenter.this.remaining = (int) millisUntilFinished;
                updateProgress();
                getView().setRemainingTime((int) millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // Ticks rarely land exactly on 0, so the last remaining value is added here,
                // whatever the state.
                elapsed += WorkoutPresenter.this.remaining;
                WorkoutPresenter.this.remaining = 0;
                updateProgress();
                advanceExercise();
            }
        };
    }

    /**
     * Counts down to the halfway point of a unilateral exercise, then enters the change-sides
     * pause.
     */
    private CountDownTimer startUntilChangeSidesTimer(long time) {
        this.untilChangeSides = time;
        return new CountDownTimer(time, 16) {
            @Override
            public void onTick(long millisUntilFinished) {
                untilChangeSides = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                untilChangeSides = 0;
                startChangeSides();
            }
        };
    }

    private Exercise getExercise(int index) {
        return exercises.get(index).getExercise();
    }

    /**
     * Same rounding as the on-screen timer: 1 ms shows 0:01 and 125000 ms shows 2:05.
     */
    private String formatTime(long totalMillis) {
        long totalSeconds = (long) Math.ceil(totalMillis / 1000f);
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;
        String subStr = (seconds < 10) ? "0" + seconds : seconds + "";
        return minutes + ":" + subStr;
    }

    /**
     * Redraws the exercise at index with the current timer values without starting any timer;
     * attachView uses it for a retained session and restartWorkout uses it for entry 0.
     */
    private void bindExercise(int index) {
        Exercise e = getExercise(index);
        getView().setExercise(e);
        getView().setTimerSeconds(e.getReps());
        getView().setPlaying(true);
        getView().resetProgress();
        getView().resetLabels();
        getView().setState(state);

        // Get-ready shows the entry's duration as its total; other states show the exercise length
        // including any change-sides extra.
        if (state == WorkoutState.GET_READY) {
            getView().setTotalTime(getCurrentDurationMs());
        } else {
            getView().setTotalTime(getExerciseDuration());
        }
        getView().setRemainingTime(remaining);

        // With no halfway point pending, a unilateral exercise gets the same -1 progress fraction
        // that startChangeSides sends.
        if (e.isUnilateral() && untilChangeSides == 0) {
            getView().setProgressFraction(-1);
        }
    }

    /**
     * Credits the full exercise length when skipping forward. In EXERCISE or CHANGE_SIDES, ticks
     * already counted part of it, so with a 30 s group and 10000 ms counted, 20000 ms is added;
     * from GET_READY all 30000 ms are added.
     */
    private void accumulateElapsed() {
        if (state == WorkoutState.EXERCISE || state == WorkoutState.CHANGE_SIDES) {
            elapsed += exercises.get(currentIndex).getGroup() * 1000 - countedMs();
        } else {
            elapsed += exercises.get(currentIndex).getGroup() * 1000;
        }
    }

    /**
     * Get-ready length of the current entry in ms (10 s gives 10000); before any entries are
     * loaded it uses host.getCount().
     */
    private int getCurrentDurationMs() {
        return (exercises != null)
                ? exercises.get(currentIndex).getDuration() * 1000
                : host.getCount();
    }

    /**
     * Returns the next alternative with the current entry's group and duration, so a swap keeps
     * the session timing. The queue is built once per index from the pool, the segments and the
     * current list, so repeated swaps walk through it; the method returns null once it is empty.
     */
    private WorkoutEntry pickNextExercise() {
        List<Exercise> currentWorkout = new ArrayList<>();
        for (WorkoutEntry e : exercises) {
            currentWorkout.add(e.getExercise());
        }

        if (queue == null) {
            queue = exerciseSelector.selectExercises(host.getExercisePool(), host.getSegments(workout),
                    currentWorkout, currentIndex, 3);
        }
        if (!queue.isEmpty()) {
            Exercise e = queue.poll();
            WorkoutEntry old = exercises.get(currentIndex);
            return new WorkoutEntry(e, old.getGroup(), old.getDuration());
        }
        return null;
    }

    private WorkoutView getView() {
        return view;
    }

    /**
     * Runs when the halfway timer finishes: switches to CHANGE_SIDES, announces it by voice or on
     * screen, and starts the pause from changeSidesRemaining, which beginExercise sets to 5000.
     */
    private void startChangeSides() {
        if (getView() == null) return;
        getView().showChangeSidesPrompt();
        state = WorkoutState.CHANGE_SIDES;
        getView().setState(state);
        if (settings.getCoachType().equals("voice")) {
            getView().speak(R.string.tts_change_sides, false);
        } else {
            getView().showChangeSides();
        }
        getView().setProgressFraction(-1);
        changeSidesTimer = startChangeSidesTimer(changeSidesRemaining);
        changeSidesTimer.start();
    }

    /**
     * Starts get-ready from its full length; resumeWorkout later restarts it from remaining.
     */
    private void startGetReady() {
        int duration = getCurrentDurationMs();
        timer = startExerciseTimer(duration, duration);
        timer.start();
        getView().setPlaying(false);
        getView().showPlayButton();
        if (settings.getCoachType().equals("voice")) {
            Exercise e = getExercise(currentIndex);
            getView().speakExercise(e, true);
        }
    }

    /**
     * Steps back one entry, so currentIndex must be above 0. The current exercise's counted time
     * is backed out, and the earlier entry's full length is subtracted because it was credited
     * when the session left it.
     */
    private void previousExercise() {
        pauseWorkout();
        adjustElapsed();
        currentIndex--;
        this.elapsed -= exercises.get(currentIndex).getGroup() * 1000;
        goToExercise(currentIndex);
        // Cleared after the move so that alternatives are recomputed for the new index.
        queue = null;
    }

    private void adjustElapsed() {
        if (state == WorkoutState.EXERCISE || state == WorkoutState.CHANGE_SIDES) {
            elapsed -= countedMs();
        }
    }

    /**
     * The time the countdown has run in this exercise, less the change-sides pause (from half the
     * exercise on), which elapsed does not count.
     */
    private long countedMs() {
        int exerciseMs = exercises.get(currentIndex).getGroup() * 1000;
        long run = getExerciseDuration() - remaining;
        // For a unilateral 30 s entry (35000 ms total) with 10000 ms remaining: run is 25000,
        // which is 10000 past halfway, capped at the 5000 ms pause, giving 20000. Entries without
        // the extra return run itself.
        return run - Math.max(0, Math.min(run - exerciseMs / 2, getExerciseDuration() - exerciseMs));
    }

    /**
     * Backs out what the current exercise has counted, then starts the same index over.
     */
    private void restartCurrentExercise() {
        pauseWorkout();
        adjustElapsed();
        goToExercise(currentIndex);
    }

    /**
     * Cancels both timers and drops the view; remaining and the change-sides counters keep their
     * last tick values, so the next attachView resumes from there.
     */
    public void detachView() {
        Crashlytics.log("detachView");
        if (getView() != null) {
            getView().resetAnimation();
        }
        if (timer != null) {
            timer.cancel();
        }
        if (changeSidesTimer != null) {
            changeSidesTimer.cancel();
        }
        retained = true;
        view = null;
    }

    /**
     * Makes index current and starts it: timed exercises enter EXERCISE through startExercise and
     * the others GET_READY through startGetReady. An index past the last entry completes the
     * workout instead.
     */
    public void goToExercise(int index) {
        if (getView() == null) return;

        currentIndex = index;
        playing = true;
        // No change-sides point of the exercise left behind stays pending.
        untilChangeSides = 0;
        changeSidesRemaining = 0;
        if (exercises != null && index >= exercises.size()) {
            completeWorkout();
            return;
        }

        Exercise e = getExercise(index);
        getView().setExercise(e);

        getView().setTimerSeconds(e.getReps());

        if (index > 0) {
            getView().showPreviousExercise(e);
        }

        updateProgress();
        if (e.isTimed()) {
            state = WorkoutState.EXERCISE;
            getView().setState(state);
            startExercise();
        } else {
            state = WorkoutState.GET_READY;
            getView().setState(state);
            startGetReady();
        }
    }

    /**
     * Reads the keys written by saveState; workout, workoutParams and challenge are not in the
     * bundle and come only from the setters.
     */
    public void restoreState(Bundle state) {
        Crashlytics.log("restoreState");
        currentIndex = state.getInt("current_exercise");
        elapsed = state.getLong("elapsed");
        remaining = state.getInt("remaining");
        untilChangeSides = state.getLong("until_change_sides");
        changeSidesRemaining = state.getLong("change_sides_remaining");
        playing = state.getBoolean("playing");
        exercises = state.getParcelableArrayList("workout_exercises");
        ttsInitialized = state.getBoolean("tts_init");
        this.state = (WorkoutState) state.getSerializable("workout_state");
        retained = state.getBoolean("retained");
        ended = state.getBoolean("ended");
        totalDuration = state.getInt("duration");
    }

    /**
     * Adopts the list only when none is loaded, so restored entries win; totalDuration is then the
     * sum of the groups, for example 30 + 30 + 45 = 105 s.
     */
    public void setExerciseSource(Challenge challenge, ArrayList<WorkoutEntry> exercisesParcel) {
        this.challenge = challenge;
        if (exercises == null) {
            exercises = exercisesParcel;
            int totalDuration = 0;
            for (WorkoutEntry e : exercisesParcel) {
                totalDuration += e.getGroup();
            }
            this.totalDuration = totalDuration;
        }
    }

    /**
     * With nothing loaded, builds the entries with fillWorkout from the custom workout's exercises
     * and timing settings, a target of minutes * 60 seconds (20 gives 1200) and host.getCount() /
     * 1000. totalDuration is recomputed from the groups in both cases.
     */
    public void setWorkoutParams(CustomWorkout workoutParams, int minutes) {
        this.workoutParams = workoutParams;
        if (exercises == null) {
            List<Exercise> source = exerciseRepo.getWorkoutExercises(workoutParams.id);
            Exercise alt = host.getCurrentExercise();
            exercises = (ArrayList<WorkoutEntry>) workoutGenerator.fillWorkout(source, alt,
                    workoutParams.exerciseDuration, workoutParams.restFrequency,
                    workoutParams.restDuration, minutes * 60, host.getCount() / 1000);
        }
        int totalDuration = 0;
        for (WorkoutEntry e : exercises) {
            totalDuration += e.getGroup();
        }
        this.totalDuration = totalDuration;
    }

    /**
     * totalMinutes 15 gives 900 s; restored entries are kept over the parcel.
     */
    public void setWorkoutConfig(WorkoutConfig workout, int totalMinutes, ArrayList<WorkoutEntry> exercisesParcel) {
        this.workout = workout;
        totalDuration = totalMinutes * 60;
        if (exercises == null) {
            exercises = exercisesParcel;
        }
    }

    /**
     * The setters must run first, because setDuration and goToExercise read totalDuration and the
     * entries. An ended session only shows the summary, a retained one is rebound and resumed if
     * it was playing, and otherwise the current index starts. restartWorkout then runs whenever
     * AppUtils.isSupported() is true.
     */
    public void attachView(WorkoutView view) {
        Crashlytics.log("attachView");
        this.view = view;
        getView().setDuration(totalDuration);

        if (ended) {
            reportSummary(false);
            return;
        }
        if (retained) {
            bindExercise(currentIndex);
            updateProgress();
            if (playing) {
                resumeWorkout();
            }
        } else {
            goToExercise(currentIndex);
        }
        if (AppUtils.isSupported()) {
            restartWorkout();
        }
    }

    public void reportSummary(boolean showCongrats) {
        // Rounds to whole minutes: 90000 ms is 1.5 and rounds to 2, while 89000 ms rounds to 1.
        int minutes = Math.round((elapsed / 1000f) / 60);
        getView().showTotalMinutes(minutes, showCongrats);
    }

    public void completeWorkout() {
        if (getView() == null) return;

        // Saved with the state, so a later attachView shows the summary instead of resuming.
        ended = true;

        if (getView().showInterstitial()) {
            getView().speak(R.string.tts_congrats, false);
        }
    }

    public int getElapsedMinutes() {
        return Math.round((elapsed / 1000f) / 60);
    }

    // unilateral exercises get extra time for changing sides
    public int getExerciseDuration() {
        Exercise e = getExercise(currentIndex);
        // A 30 s group gives 30000 ms, or 35000 when unilateral; the 5000 equals the pause length
        // set in beginExercise.
        int exerciseMs = exercises.get(currentIndex).getGroup() * 1000;
        if (e.isUnilateral()) {
            int delay = 5000;
            return exerciseMs + delay;
        }
        return exerciseMs;
    }

    /**
     * Key names must match those read in restoreState.
     */
    public Bundle saveState() {
        Bundle outState = new Bundle();
        outState.putInt("current_exercise", currentIndex);
        outState.putLong("elapsed", elapsed);
        outState.putInt("remaining", remaining);
        outState.putLong("until_change_sides", untilChangeSides);
        outState.putLong("change_sides_remaining", changeSidesRemaining);
        outState.putBoolean("playing", playing);
        outState.putParcelableArrayList("workout_exercises", exercises);
        outState.putBoolean("tts_init", ttsInitialized);
        outState.putSerializable("workout_state", state);
        outState.putBoolean("retained", retained);
        outState.putBoolean("ended", ended);
        outState.putInt("duration", totalDuration);

        return outState;
    }

    public long getUntilChangeSides() {
        return untilChangeSides;
    }

    /**
     * Sets remaining to the full exercise length and plays a 1000 ms step animation but starts no
     * timer; the countdown starts in beginExercise or resumeWorkout.
     */
    public void startExercise() {
        if (getView() != null) {
            state = WorkoutState.EXERCISE;
            remaining = getExerciseDuration();
            getView().animateStep(1000);
            getView().setPlaying(false);
            getView().showPlayButton();
        }
    }

    public boolean hasExercises() {
        return exercises != null;
    }

    /**
     * Timed entries, custom workouts and challenges skip ahead, crediting the rest of the current
     * exercise to elapsed. In other cases the current exercise is swapped in place for an
     * alternative, with its counted time backed out, or showNoAlternative runs when none is left.
     */
    public void nextExercise() {
        if (getView() == null) return;
        if (currentIndex > 0) {
            getView().showUpcoming(getExercise(currentIndex));
        }

        if (getExercise(currentIndex).isTimed() || workoutParams != null || challenge != null) {
            pauseWorkout();
            accumulateElapsed();
            if (exercises != null && currentIndex < exercises.size() - 1) {
                currentIndex++;
                goToExercise(currentIndex);
            } else {
                completeWorkout();
            }
        } else {
            WorkoutEntry e = pickNextExercise();
            if (e != null) {
                pauseWorkout();
                adjustElapsed();
                replaceCurrentExercise(e);
                goToExercise(currentIndex);
            } else {
                getView().showNoAlternative();
            }
        }
    }

    /**
     * Called from the countdown's onFinish, which has already credited elapsed, so unlike
     * nextExercise it adds nothing.
     */
    public void advanceExercise() {
        if (getView() == null) return;

        queue = null;
        if (exercises != null && currentIndex < exercises.size() - 1) {
            currentIndex++;
            goToExercise(currentIndex);
        } else {
            completeWorkout();
        }
    }

    public void speakWelcomeBack() {
        // Runs at most once per session, since ttsInitialized is saved with the state.
        if (getView() != null && !ttsInitialized && settings.getCoachType().equals("voice")) {
            getView().speak(R.string.tts_welcome_back, false);
            getView().speakExercise(getExercise(currentIndex), false);
            ttsInitialized = true;
        }
    }

    /**
     * Cancels both timers; remaining, untilChangeSides and changeSidesRemaining keep their last
     * tick values for resumeWorkout.
     */
    public void pauseWorkout() {
        if (getView() == null) return;

        playing = false;
        if (timer != null) {
            timer.cancel();
        }
        getView().showPauseButton();
        getView().resetAnimation();
        getView().resetProgress();
        getView().resetLabels();
        getView().setPlaying(true);
        if (changeSidesTimer != null) {
            changeSidesTimer.cancel();
        }
    }

    /**
     * Starts the current exercise from its full length: a unilateral 30 s group sets remaining to
     * 35000, the halfway timer to 15000 and the pause to 5000, while other exercises clear both
     * change-sides counters.
     */
    public void beginExercise() {
        if (getView() == null) return;

        Exercise e = getExercise(currentIndex);
        remaining = getExerciseDuration();

        if (e.isUnilateral()) {
            untilChangeSides = exercises.get(currentIndex).getGroup() * 1000 / 2;
            changeSidesRemaining = 5000;
        } else {
            untilChangeSides = 0;
            changeSidesRemaining = 0;
        }
        getView().setTotalTime(remaining);

        state = WorkoutState.EXERCISE;
        getView().setState(state);
        resumeWorkout();

        if (settings.getCoachType().equals("voice")) {
            if (e.isTimed()) {
                getView().speak(R.string.tts_rest, true);
            } else {
                getView().speak(R.string.tts_go, true);
            }
        } else {
            getView().showStartAnimation();
        }
    }

    public void togglePlay() {
        if (playing) {
            pauseWorkout();
        } else {
            resumeWorkout();
        }
    }

    /**
     * CHARGING does nothing, and GET_READY steps back only when an earlier entry exists.
     */
    public void previous() {
        switch (state) {
            case EXERCISE:
            case CHANGE_SIDES:
                if (getExercise(currentIndex).isTimed()) {
                    previousExercise();
                } else {
                    restartCurrentExercise();
                }
                break;
            case GET_READY:
                if (currentIndex > 0) {
                    previousExercise();
                }
                break;
        }
    }

    /**
     * Restarts timers from the saved values: GET_READY reuses startExerciseTimer with remaining,
     * and other states start the exercise countdown while remaining is above 0.
     */
    public void resumeWorkout() {
        if (getView() == null) return;

        playing = true;
        getView().setPlaying(false);
        getView().showPlayButton();

        switch (state) {
            case EXERCISE:
                getView().animateExercise();
                break;
            case CHANGE_SIDES:
                getView().showChangeSidesPrompt();
                break;
        }

        if (state == WorkoutState.GET_READY) {
            int duration = getCurrentDurationMs();
            timer = startExerciseTimer(duration, this.remaining);
            timer.start();
        } else if (remaining > 0) {
            timer = startCountdown(remaining);
            timer.start();
            // Beeps 3000 ms before the end, so 20000 ms left schedules playBeep(17000); at 3000 ms
            // or less nothing is scheduled.
            if (remaining > 3000 && settings.getCoachType().equals("beep")) {
                getView().playBeep(remaining - 3000);
            }
            getView().setTotalTime(getExerciseDuration());
        }
        // A pending halfway point takes precedence; an unfinished change-sides pause resumes only
        // after that point has passed.
        if (untilChangeSides > 0) {
            changeSidesTimer = startUntilChangeSidesTimer(untilChangeSides);
            changeSidesTimer.start();
        } else if (changeSidesRemaining > 0) {
            changeSidesTimer = startChangeSidesTimer(changeSidesRemaining);
            changeSidesTimer.start();
        }

    }

    public void updateProgress() {
        if (getView() != null) {
            // Truncates to whole seconds; 160500 ms of a 300 s session shows 160 and 139500 ms
            // left, rounded up to 2:20.
            int elapsedSeconds = (int) (this.elapsed / 1000);
            String remainingStr = formatRemaining(totalDuration, this.elapsed);
            getView().setElapsed(elapsedSeconds, remainingStr);
        }
    }
}
