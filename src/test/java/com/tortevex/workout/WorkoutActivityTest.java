/*
 * Runs WorkoutActivity with the first set, a duration of 5, no randomizing and a workout generated
 * for 5 * 60. The first test walks through the get-ready countdown, pause and resume, restart,
 * swap, and ending from the menu into CongratulationActivity. The second checks that quitting by
 * the up arrow or by back finishes without starting anything. Time moves only as idle() advances
 * Robolectric's paused main looper, so every countdown value here follows from the milliseconds
 * idled.
 */
package com.tortevex.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.tortevex.TestSupport;
import com.tortevex.bwstretching.R;
import com.tortevex.common.model.WorkoutConfig;
import com.tortevex.common.model.WorkoutEntry;
import com.tortevex.common.ui.workout.WorkoutActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import app.stretching.StretchingDataSource;

@RunWith(RobolectricTestRunner.class)
public class WorkoutActivityTest {
    private WorkoutConfig set;
    private WorkoutActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        Context ctx = RuntimeEnvironment.getApplication();
        StretchingDataSource data = StretchingDataSource.getInstance(ctx);
        set = data.getItems().get(0);
        // Registered before the activity is built, because setup() takes the activity through
        // onCreate to onResume at once.
        TestSupport.registerClips();
        // the extras TimePickerFragment sends
        Intent intent = new Intent(ctx, WorkoutActivity.class)
                .putExtra("exercise_set", set)
                .putExtra("duration", 5)
                .putExtra("randomize", false)
                .putParcelableArrayListExtra("challenge_exercises",
                        new ArrayList<WorkoutEntry>(data.createWorkout(set, 5 * 60, false)));
        activity = Robolectric.buildActivity(WorkoutActivity.class, intent).setup().get();
    }

    private void idle(long ms) {
        // idleFor advances the looper clock by ms and runs each task that falls due on the way, so
        // countdown ticks fire in time order. idle(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int seconds(String mmss) {
        // Parses m:ss into seconds. For example, "4:57" gives 4 * 60 + 57 = 297. Text without a
        // colon throws.
        return Integer.parseInt(mmss.split(":")[0]) * 60 + Integer.parseInt(mmss.split(":")[1]);
    }

    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted without moving the clock.
        idle(0);
    }

    @Test
    public void playsGetReadyCountdownsControlsAndEndsInCongratulation() {
        String first = text(R.id.title);
        assertEquals("Get ready", text(R.id.workout_state));
        idle(5000 + 1000 + 2500); // get-ready, the 1 s charge, 2.5 s of exercise
        int running = seconds(text(R.id.remaining));
        // Below 300, that is below 5:00, shows that the remaining time is already counting down.
        assertTrue(running < 300);

        activity.findViewById(R.id.play_pause).performClick(); // pause
        assertEquals(View.VISIBLE, activity.findViewById(R.id.overlay).getVisibility());
        idle(3000);
        assertEquals(running, seconds(text(R.id.remaining)));
        // the overlay dims the video only: the title, timer and play button stay on screen
        assertEquals(activity.findViewById(R.id.video).getHeight(), activity.findViewById(R.id.overlay).getHeight());
        // getGlobalVisibleRect returns false when no part of the view is on screen, so true means
        // the button is still visible.
        assertTrue(activity.findViewById(R.id.play_pause).getGlobalVisibleRect(new Rect()));
        activity.findViewById(R.id.play_pause).performClick(); // resume
        idle(2000);
        // Two seconds after resuming, remaining is exactly 2 less than at the pause, so the 3 s
        // paused counted for nothing.
        assertEquals(running - 2, seconds(text(R.id.remaining)));

        activity.findViewById(R.id.previous).performClick(); // restart the exercise
        assertEquals("Get ready", text(R.id.workout_state));
        // Restart resets the timer to the full 5:00 of the duration extra.
        assertEquals("5:00", text(R.id.remaining));
        activity.findViewById(R.id.next).performClick(); // swap it for another of the set
        // Only the title is compared, so the swapped exercise must have a different name.
        assertNotEquals(first, text(R.id.title));
        idle(5000 + 1000 + 1500);
        assertTrue(seconds(text(R.id.remaining)) < 300);

        shadowOf(activity).clickMenuItem(R.id.end_workout);
        confirm();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tortevex.common.ui.workout.CongratulationActivity", next.getComponent().getClassName());
        assertEquals(set.getDurationSeconds(), ((WorkoutConfig) next.getSerializableExtra("exercise_set")).getDurationSeconds());
        // The duration is counted in whole minutes, so it comes out as 0.
        assertEquals(0, next.getIntExtra("duration", -1)); // 1.5 s of exercise
        assertTrue(next.getBooleanExtra("tts_enabled", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void quitLeavesWithoutCongratulation() {
        // Three seconds keeps the workout inside the 5 s get-ready when the quit dialog opens.
        idle(3000);
        // the toolbar's up arrow opens the quit dialog; cancelled, the workout stays
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        // Back opens the same dialog, and confirming it finishes the activity.
        confirm();
        assertTrue(activity.isFinishing());
        // getNextStartedActivity returns null when nothing was started, so no congratulation
        // screen was opened.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
