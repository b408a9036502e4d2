/*
 * Tests WorkoutPresenter alone, with a reflective proxy as its WorkoutView, so its timing can be
 * checked against the list of view calls it makes. start() hands the presenter a workout and
 * attaches the view, and the proxy answers two calls by calling back into the presenter. Time
 * moves as idle() advances the paused main looper, and elapsed() reads the exercise time the
 * presenter saves. Each assertion therefore ties milliseconds idled to milliseconds counted.
 */
package com.tortevex.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import org.robolectric.RuntimeEnvironment;

import com.tortevex.TestSupport;
import com.tortevex.common.model.Exercise;
import com.tortevex.common.model.ExerciseSelector;
import com.tortevex.common.model.WorkoutEntry;
import com.tortevex.common.model.WorkoutPlanner;
import com.tortevex.common.store.AppPreferences;
import com.tortevex.common.ui.workout.WorkoutPresenter;
import com.tortevex.common.ui.workout.WorkoutView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.stretching.StretchingDataSource;

@RunWith(RobolectricTestRunner.class)
public class WorkoutPresenterTest {
    /**
     * Each view call is recorded as its name plus Arrays.toString of its arguments, for example
     * setState[GET_READY]. Tests clear the list to look only at later calls.
     */
    private final List<String> calls = new ArrayList<>();
    private WorkoutPresenter presenter;
    private StretchingDataSource data;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        data = StretchingDataSource.getInstance(RuntimeEnvironment.getApplication());
        presenter = new WorkoutPresenter(data, null, new WorkoutPlanner(), new ExerciseSelector(),
                new AppPreferences(RuntimeEnvironment.getApplication()));
    }

    /** A view that records the calls and, like WorkoutFragment, begins the exercise 1 s after animateStep. */
    private void start(WorkoutEntry... entries) {
        presenter.setWorkoutConfig(data.getItems().get(0), 1, new ArrayList<>(Arrays.asList(entries)));
        presenter.attachView((WorkoutView) Proxy.newProxyInstance(WorkoutView.class.getClassLoader(),
                new Class<?>[]{WorkoutView.class}, (proxy, m, args) -> {
                    // Methods without arguments are recorded by name alone, since args is null for
                    // them.
                    calls.add(m.getName() + (args == null ? "" : Arrays.toString(args)));
                    if (m.getName().equals("animateStep")) {
                        new Handler(Looper.getMainLooper()).postDelayed(presenter::beginExercise, 1000);
                    } else if (m.getName().equals("showInterstitial")) {
                        // Answering showInterstitial by reporting the summary lets the workout's
                        // end reach showTotalMinutes, which the first test expects as the last
                        // call.
                        presenter.reportSummary(true);
                    }
                    // Returning null is legal only for void or object results. A WorkoutView
                    // method with another primitive return type would make the proxy throw
                    // NullPointerException.
                    return m.getReturnType() == boolean.class ? false : null;
                }));
    }

    private Exercise find(boolean unilateral) {
        SparseArray<Exercise> pool = data.getExercisePool();
        // Takes the first exercise in the pool whose unilateral flag matches. The pool must hold
        // one, because the loop has no end bound.
        for (int i = 0; ; i++) {
            if (pool.valueAt(i).isUnilateral() == unilateral) return pool.valueAt(i);
        }
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private long elapsed() {
        // Exercise time in milliseconds from the presenter's saved state, readable at any moment
        // of the run.
        return presenter.saveState().getLong("elapsed");
    }

    private List<String> states() {
        List<String> s = new ArrayList<>();
        for (String c : calls) if (c.startsWith("setState")) s.add(c);
        return s;
    }

    @Test
    public void getReadyThenExerciseThenNextThenEnd_countingExerciseTimeOnly() {
        Exercise e = find(false);
        start(new WorkoutEntry(e, 10, 5), new WorkoutEntry(e, 10, 5));
        // 6.1 s reaches just past the start of the first exercise, after the get-ready and the
        // proxy's 1 s delay before beginExercise.
        idle(6100);
        presenter.togglePlay(); // pause 5 s
        idle(5000);
        presenter.togglePlay();
        idle(10000);
        // 10 s idled after resuming gives 10000 ms, so the 5 s pause and the get-ready are not
        // counted. The 100 ms delta absorbs the 0.1 s margin.
        assertEquals(10000, elapsed(), 100);
        // 16.1 s covers the second get-ready, the 1 s delay and the second exercise, which ends
        // the workout.
        idle(16100);
        assertEquals(Arrays.asList("setState[GET_READY]", "setState[EXERCISE]", "setState[GET_READY]",
                "setState[EXERCISE]"), states());
        // 20 s of exercise is reported as 0 minutes, and this must be the final view call.
        assertEquals("showTotalMinutes[0, true]", calls.get(calls.size() - 1));
        assertEquals(20000, elapsed(), 100);
    }

    @Test
    public void unilateralChangesSidesHalfway_restartUndoesItsTime() {
        start(new WorkoutEntry(find(true), 20, 5));
        idle(6000 + 3000);
        // 9 s idled is 3 s into the exercise after the 6 s of get-ready and delay, so the restart
        // must drop those 3 s.
        presenter.previous(); // restart before the switch point, then pause/resume in get-ready
        assertEquals(0, elapsed(), 100);
        presenter.togglePlay();
        presenter.togglePlay();
        // After clearing, states() below must show EXERCISE alone; the get-ready after the restart
        // is not expected in the list.
        calls.clear();
        idle(8000);
        assertEquals(Arrays.asList("setState[EXERCISE]"), states());
        // That is 17 s since the clear: 6 s before the exercise begins, then 11 s of it.
        idle(9000); // 11 s into the exercise: changing sides
        assertTrue(calls.contains("setState[CHANGE_SIDES]"));
        assertTrue(calls.contains("setProgressFraction[-1.0]"));
        // calls.toString() is searched as text because speak carries more arguments after the
        // resource id.
        assertTrue(calls.toString().contains("speak[" + com.tortevex.bwstretching.R.string.tts_change_sides));
        idle(5000); // the 5 s pause is over, the second side runs
        assertEquals("setState[EXERCISE]", states().get(states().size() - 1));
        // 11000 ms although 16 s have passed since the exercise began: the 5 s side change does
        // not count as exercise time.
        assertEquals(11000, elapsed(), 100);
        presenter.previous();
        // A restart after the switch also resets elapsed to 0.
        assertEquals(0, elapsed(), 100);
        assertFalse(calls.contains("showTotalMinutes"));
    }
}
