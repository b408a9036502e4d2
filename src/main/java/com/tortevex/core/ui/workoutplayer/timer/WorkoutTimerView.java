/*
 * Inflates a layout holding two WorkoutTimerProgressView rings (exercise and workout), two
 * countdown texts and a reps-double label, then forwards each setter to the matching child, looked
 * up by id on every call. The constructor puts both rings in an undimmed Idle state and resolves
 * two text colors, plain exercise_timer_text and a theme attribute that falls back to the same
 * color. setState recolors only the exercise ring and switches the countdown text color. Countdown
 * mode shows both thumbs and reps mode hides them.
 */
package com.tortevex.core.ui.workoutplayer.timer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.resources2.AttrIds;
import app.resources2.ColorIds;
import app.resources2.IdIds;
import app.resources2.LayoutIds;

public final class WorkoutTimerView extends FrameLayout implements WorkoutTimerComponent {

    private final int timerCountdownSecondaryColor;
    private final int timerCountdownTextColor;

    /**
     * Only seconds are zero-padded and minutes are not capped, so 125 gives "2:05" and 3700 gives
     * "61:40".
     */
    private String formatTime(int s) {
        int m = s / 60;
        s = s % 60;
        return m + ":" + (s <= 9 ? "0" + s : s);
    }

    public WorkoutTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(LayoutIds.view_workout_timer, this, true);

        ((WorkoutTimerProgressView) findViewById(IdIds.exerciseProgress)).setState(new TimerState.Idle(false));
        ((WorkoutTimerProgressView) findViewById(IdIds.workoutProgress)).setState(new TimerState.Idle(false));

        TypedValue typedValue = new TypedValue();
        // The true flag resolves references, so typedValue.data holds the final color when the
        // attribute is present.
        final boolean resolved = context.getTheme().resolveAttribute(AttrIds.timerCountdownSecondaryColor, typedValue, true);
        timerCountdownTextColor = ContextCompat.getColor(context, ColorIds.exercise_timer_text);
        timerCountdownSecondaryColor = resolved ? typedValue.data : ContextCompat.getColor(context, ColorIds.exercise_timer_text);
        ((TextView) findViewById(IdIds.exerciseCountdown)).setTextColor(timerCountdownTextColor);
    }

    public final int getTimerCountdownSecondaryColor() {
        return timerCountdownSecondaryColor;
    }

    public final int getTimerCountdownTextColor() {
        return timerCountdownTextColor;
    }

    public final void setChangeSidesDuration(float duration) {
        ((WorkoutTimerProgressView) findViewById(IdIds.exerciseProgress)).setChangeSidesDuration(duration);
    }

    public final void setExerciseCountdown(int countdown) {
        ((WorkoutTimerProgressView) findViewById(IdIds.workoutProgress)).setThumbVisible(true);
        ((WorkoutTimerProgressView) findViewById(IdIds.exerciseProgress)).setThumbVisible(true);
        TextView repsDouble = findViewById(IdIds.exerciseRepsDouble);
        repsDouble.setVisibility(View.GONE);
        TextView textView = findViewById(IdIds.exerciseCountdown);
        textView.setText(String.valueOf(countdown));
    }

    public final void setExerciseProgress(float progress) {
        ((WorkoutTimerProgressView) findViewById(IdIds.exerciseProgress)).setProgress(progress);
    }

    /**
     * In double mode the half count is shown with integer division (7 gives "3") and the
     * reps-double label appears; otherwise 12 gives "12×".
     */
    public final void setExerciseReps(int reps, boolean doubleReps) {
        ((WorkoutTimerProgressView) findViewById(IdIds.workoutProgress)).setThumbVisible(false);
        ((WorkoutTimerProgressView) findViewById(IdIds.exerciseProgress)).setThumbVisible(false);
        ((WorkoutTimerProgressView) findViewById(IdIds.exerciseProgress)).invalidate();
        TextView textView = findViewById(IdIds.exerciseCountdown);
        textView.setText(doubleReps ? String.valueOf(reps / 2) : reps + "×");
        TextView repsDouble = findViewById(IdIds.exerciseRepsDouble);
        repsDouble.setVisibility(doubleReps ? View.VISIBLE : View.GONE);
    }

    /**
     * When not running, the exercise ring stays on screen at 25% alpha while both countdown texts
     * and the workout ring are removed from layout with GONE.
     */
    public final void setPlaying(boolean running) {
        TextView exerciseCountdown = findViewById(IdIds.exerciseCountdown);
        exerciseCountdown.setVisibility(running ? View.VISIBLE : View.GONE);
        TextView workoutCountdown = findViewById(IdIds.workoutCountdown);
        workoutCountdown.setVisibility(running ? View.VISIBLE : View.GONE);
        WorkoutTimerProgressView workoutProgress = findViewById(IdIds.workoutProgress);
        workoutProgress.setVisibility(running ? View.VISIBLE : View.GONE);

        WorkoutTimerProgressView exerciseProgress = findViewById(IdIds.exerciseProgress);
        exerciseProgress.setAlpha(running ? 1f : 0.25f);
    }

    /**
     * GetReady and Exercise switch the countdown text to the secondary color; Break and Idle keep
     * the default text color. Only the exercise ring is restyled, and the workout ring keeps the
     * Idle colors set in the constructor.
     */
    public void setState(TimerState state) {
        int timerColor = timerCountdownTextColor;

        if (state instanceof TimerState.GetReady) {
            ((WorkoutTimerProgressView) findViewById(IdIds.exerciseProgress)).setState(state);
            timerColor = timerCountdownSecondaryColor;
        } else if (state instanceof TimerState.Exercise) {
            ((WorkoutTimerProgressView) findViewById(IdIds.exerciseProgress)).setState(state);
            timerColor = timerCountdownSecondaryColor;
        } else if (state instanceof TimerState.Break) {
            ((WorkoutTimerProgressView) findViewById(IdIds.exerciseProgress)).setState(state);
        } else if (state instanceof TimerState.Idle) {
            ((WorkoutTimerProgressView) findViewById(IdIds.exerciseProgress)).setState(state);
        }

        ((TextView) findViewById(IdIds.exerciseCountdown)).setTextColor(timerColor);
    }

    /**
     * countdown is in seconds and shown as m:ss via formatTime.
     */
    public final void setWorkoutCountdown(int countdown) {
        TextView textView = findViewById(IdIds.workoutCountdown);
        textView.setText(formatTime(countdown));
    }

    public final void setWorkoutProgress(float progress) {
        ((WorkoutTimerProgressView) findViewById(IdIds.workoutProgress)).setProgress(progress);
    }
}
