/*
 * Drives one challenge across screens: the challenges list in MainActivity, the overview activity,
 * the day activity, and the intent that would start the workout. Each screen is built from the
 * intent the previous one started. Progress is then advanced through AppPreferences directly, and
 * the list and overview are refreshed through onResume and pause/resume to show the new state. The
 * test ends by starting the day screen with no extras.
 */
package com.tortevex.chalcal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tortevex.TestSupport;
import androidx.fragment.app.Fragment;
import com.tortevex.common.ui.sets.MainActivity;
import com.tortevex.bwstretching.R;
import com.tortevex.common.model.Challenge;
import com.tortevex.common.store.AppPreferences;
import com.tortevex.common.ui.challenges.ChallengeDayActivity;
import com.tortevex.common.ui.challenges.ChallengeOverviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ChallengesTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
    }

    /**
     * The 480x4000 exact measure and layout attaches every row, so getChildAt can reach each one.
     * The earlier idle lets pending adapter updates land first.
     */
    private static RecyclerView list(AppCompatActivity a) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void challengeDayRunsAndAdvancesProgress() {
        MainActivity main = TestSupport.startSection(R.id.nav_challenges);
        RecyclerView challenges = list(main);
        assertEquals(2, challenges.getChildCount());
        assertEquals("Full Body Flexibility", text(challenges.getChildAt(0), R.id.title));
        assertEquals("Easy | 5 minutes a day", text(challenges.getChildAt(0), R.id.description));
        // the locked one asks for premium
        challenges.getChildAt(1).performClick();
        assertEquals("com.tortevex.common.ui.premium.PremiumActivity",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        challenges.getChildAt(0).performClick();
        Intent toOverview = shadowOf(main).getNextStartedActivity();
        assertEquals(ChallengeOverviewActivity.class.getName(), toOverview.getComponent().getClassName());
        // The challenge is kept so its id can be compared with the one that reaches the workout
        // intent.
        Challenge challenge = (Challenge) toOverview.getSerializableExtra("challenge");

        ActivityController<ChallengeOverviewActivity> overview =
                Robolectric.buildActivity(ChallengeOverviewActivity.class, toOverview).setup();
        list(overview.get());
        assertEquals("Start", ((TextView) overview.get().findViewById(R.id.btn_start)).getText().toString());
        overview.get().findViewById(R.id.btn_start).performClick();
        Intent toDay = shadowOf(overview.get()).getNextStartedActivity();
        // A challenge with no progress starts on day 1.
        assertEquals(1, toDay.getIntExtra("day", 0));

        ActivityController<ChallengeDayActivity> day = Robolectric.buildActivity(ChallengeDayActivity.class, toDay).setup();
        RecyclerView exercises = list(day.get());
        assertTrue(exercises.getChildCount() > 0);
        assertEquals("Day 1", ((TextView) day.get().findViewById(R.id.title)).getText().toString());
        // The floating button starts the workout with the challenge, the day number and the
        // prepared entry list.
        day.get().findViewById(R.id.fab).performClick();
        Intent toWorkout = shadowOf(day.get()).getNextStartedActivity();
        assertEquals("com.tortevex.common.ui.workout.WorkoutActivity", toWorkout.getComponent().getClassName());
        assertEquals(challenge.id, ((Challenge) toWorkout.getSerializableExtra("challenge")).id);
        assertEquals(1, toWorkout.getIntExtra("challenge_day", 0));
        ArrayList<?> entries = toWorkout.getParcelableArrayListExtra("challenge_exercises");
        // two rounds of the day's exercises with a rest between them
        assertEquals(2 * exercises.getChildCount() + 1, entries.size());

        // the congratulation screen's step after the workout
        new AppPreferences(main).setChallengeProgress(challenge.id, 1);
        // onResume is called directly on the section fragment so it re-reads progress without a
        // lifecycle change of the activity.
        TestSupport.<Fragment>section(main).onResume();
        challenges = list(main);
        assertEquals("3%", text(challenges.getChildAt(0), R.id.progress_text));
        // Pausing and resuming makes the overview reload. Day 1 then shows its check mark, day 2
        // does not, the bar stands at 1, and the button reads Continue and opens day 2.
        overview.pause().resume();
        RecyclerView days = list(overview.get());
        assertEquals(View.VISIBLE, days.getChildAt(0).findViewById(R.id.check).getVisibility());
        assertEquals(View.GONE, days.getChildAt(1).findViewById(R.id.check).getVisibility());
        assertEquals(1, ((ProgressBar) overview.get().findViewById(R.id.progress_bar)).getProgress());
        assertEquals("Continue", ((TextView) overview.get().findViewById(R.id.btn_start)).getText().toString());
        overview.get().findViewById(R.id.btn_start).performClick();
        assertEquals(2, shadowOf(overview.get()).getNextStartedActivity().getIntExtra("day", 0));

        // started with no extras, the day screen closes instead of building its view
        assertTrue(Robolectric.buildActivity(ChallengeDayActivity.class).create().start().get().isFinishing());
    }
}
