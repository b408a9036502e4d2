/*
 * Contract the workout presenter drives: it pushes exercise data, timer values in milliseconds,
 * elapsed and remaining totals, play state and coaching prompts through these calls. The presenter
 * passes Exercise.getReps() to setTimerSeconds and its showCongrats flag to showTotalMinutes, and
 * it speaks congratulations only when showInterstitial returns true.
 */
package com.tortevex.common.ui.workout;

import com.tortevex.common.model.Exercise;

public interface WorkoutView {
    void setDuration(int durationSeconds);

    void playBeep(long millis);

    void setRemainingTime(int millis);

    void setPlaying(boolean playing);

    void setElapsed(int elapsedSeconds, String remainingStr);

    void animateExercise();

    void setProgressFraction(float scaleX);

    void resetProgress();

    void resetTimer();

    void setTimerSeconds(int videoResId);

    void setTotalTime(int totalTimeMs);

    void showPauseButton();

    void showPlayButton();

    void setState(WorkoutPresenter.WorkoutState state);

    void setExercise(Exercise exercise);

    void animateStep(int durationMs);

    void resetLabels();

    void showUpcoming(Exercise exercise);

    void showPreviousExercise(Exercise exercise);

    boolean showInterstitial();

    void speak(int textResId, boolean flush);

    void speakExercise(Exercise exercise, boolean flush);

    void showChangeSides();

    void showNoAlternative();

    void showChangeSidesPrompt();

    void showTotalMinutes(int elapsedMinutes, boolean ttsEnabled);

    void showStartAnimation();

    void resetAnimation();
}
