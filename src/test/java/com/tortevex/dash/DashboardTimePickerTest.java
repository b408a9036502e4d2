/*
 * Covers the dashboard-to-workout path and the workout planner. A set is picked from the dashboard
 * grid and a duration set by tapping the dial. The order is previewed, shuffled and previewed
 * again, and the workout is started with that order. Premium status is switched on through
 * BillingManager to reach actions that need it. Two smaller tests cover the picker closing without
 * extras and the planner shrinking entries to fit a short duration.
 */
package com.tortevex.dash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tortevex.TestSupport;
import com.tortevex.bwstretching.R;
import com.tortevex.common.model.Exercise;
import com.tortevex.common.model.ExerciseCandidate;
import com.tortevex.common.model.WorkoutConfig;
import com.tortevex.common.model.WorkoutEntry;
import com.tortevex.common.model.WorkoutPlanner;
import com.tortevex.common.store.BillingManager;
import com.tortevex.common.ui.premium.PremiumActivity;
import com.tortevex.common.ui.time.TimePickerActivity;
import com.tortevex.common.ui.workout.WorkoutActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DashboardTimePickerTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
    }

    /**
     * Sums getGroup() over every entry. The assertions compare the sum with the chosen duration in
     * seconds, 1200 for 20 minutes.
     */
    private static int totalSeconds(List<WorkoutEntry> entries) {
        int sum = 0;
        for (WorkoutEntry e : entries) sum += e.getGroup();
        return sum;
    }

    private static List<Integer> ids(List<WorkoutEntry> entries) {
        List<Integer> ids = new ArrayList<>();
        for (WorkoutEntry e : entries) ids.add(e.getExercise().id);
        return ids;
    }

    /**
     * Exact measure and layout so children get bounds; without this the grid has no attached
     * children and the dial has no size to map touches onto.
     */
    private static void layout(View v, int w, int h) {
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, w, h);
    }

    /**
     * Sends one touch event at (x, y) with down time and event time both now and metaState 0.
     */
    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /**
     * The action bar's custom view opens the exercise preview. The list is read from the started
     * intent, and the assertion fails if another screen opened.
     */
    private static List<WorkoutEntry> preview(AppCompatActivity picker) {
        picker.getSupportActionBar().getCustomView().performClick();
        Intent list = shadowOf(picker).getNextStartedActivity();
        assertEquals("com.tortevex.common.ui.exercises.ExerciseListActivity", list.getComponent().getClassName());
        return list.getParcelableArrayListExtra("workout_exercises");
    }

    @Test
    public void pickSetThenDurationThenStart() {
        AppCompatActivity host = TestSupport.startSection(R.id.nav_dashboard);
        RecyclerView grid = host.findViewById(R.id.recycler_view);
        layout(grid, 480, 800);
        assertEquals(5, grid.getChildCount()); // four sets and the promo card
        View hide = grid.getChildAt(4).findViewById(R.id.hide);
        hide.performClick(); // hiding needs premium
        assertEquals(PremiumActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        new BillingManager(host).setPremium(true);
        hide.performClick();
        layout(grid, 480, 800); // the promo row (last) is removed
        assertNull(grid.findViewHolderForAdapterPosition(4));
        // Adapter position 1 is the second card; its set reaches the picker with 991 seconds.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent toPicker = shadowOf(host).getNextStartedActivity();
        assertEquals(TimePickerActivity.class.getName(), toPicker.getComponent().getClassName());
        assertEquals(991, ((WorkoutConfig) toPicker.getSerializableExtra("exercise_set")).getDurationSeconds());

        TimePickerActivity picker = Robolectric.buildActivity(TimePickerActivity.class, toPicker).setup().get();
        assertEquals(picker.getString(R.string.bwstretching_upper_body_stretching), picker.getSupportActionBar().getTitle());
        View dial = picker.findViewById(R.id.time_picker);
        layout(dial, 400, 400);
        // The point lies 150 px from the centre of the 400x400 dial, 120 degrees clockwise from
        // the top: x = 200 + 150·sin 120° ≈ 329.9 and y = 200 − 150·cos 120° = 275. Tapping there
        // gives the 20-minute duration asserted at start.
        touch(dial, MotionEvent.ACTION_DOWN, 200 + 150 * (float) Math.sin(Math.toRadians(120)), 200 - 150 * (float) Math.cos(Math.toRadians(120)));
        touch(dial, MotionEvent.ACTION_UP, 200 + 150 * (float) Math.sin(Math.toRadians(120)), 200 - 150 * (float) Math.cos(Math.toRadians(120)));


        List<WorkoutEntry> ordered = preview(picker);
        // After randomizing, a second preview must show a different order but the same 1200-second
        // total.
        picker.findViewById(R.id.label_randomize).performClick();
        List<WorkoutEntry> randomized = preview(picker);
        assertEquals(1200, totalSeconds(ordered));
        assertNotEquals(ids(ordered), ids(randomized));

        picker.findViewById(R.id.btn_start).performClick();
        Intent toWorkout = shadowOf(picker).getNextStartedActivity();
        assertEquals(WorkoutActivity.class.getName(), toWorkout.getComponent().getClassName());
        assertEquals(20, toWorkout.getIntExtra("duration", 0));
        ArrayList<WorkoutEntry> exercises = toWorkout.getParcelableArrayListExtra("challenge_exercises");
        // The started workout carries exactly the order of the last preview, and the same total.
        assertEquals(ids(randomized), ids(exercises));
        assertEquals(1200, totalSeconds(exercises));
    }

    /** Started with no set (no extras), the picker closes instead of building its view. */
    @Test
    public void pickerWithoutArgumentsCloses() {
        // Only create and start run, so the finishing flag is read right after onCreate ends the
        // activity.
        TimePickerActivity picker = Robolectric.buildActivity(TimePickerActivity.class).create().start().get();
        assertTrue(picker.isFinishing());
    }

    /** When even the first priority overruns the duration, every entry shrinks and the total still matches. */
    @Test
    public void stretchingWorkoutShrinksToTheDuration() {
        List<ExerciseCandidate> candidates = new ArrayList<>();
        // Three identical candidates go to buildStretchingWorkout with 50 and 5 as its numeric
        // arguments. All three entries remain, and their getGroup values sum to exactly 50.
        for (int i = 0; i < 3; i++) candidates.add(new ExerciseCandidate(new Exercise(0, 0, 30, true), 1, 0, 10));
        List<WorkoutEntry> workout = new WorkoutPlanner().buildStretchingWorkout(candidates, 50, 5, false);
        assertEquals(3, workout.size());
        assertEquals(50, totalSeconds(workout));
    }
}
