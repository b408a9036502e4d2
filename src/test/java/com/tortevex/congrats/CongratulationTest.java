/*
 * Tests CongratulationActivity when it is started with the extras a finished workout sends. They
 * check the text it shows, the single record it writes, the challenge progress it stores, and the
 * cross-sell pager fed by a local HTTP server. The record insert runs on a real AsyncTask thread,
 * so records() polls the table instead of idling the looper. The server's address reaches the
 * activity through a system property that is cleared afterwards.
 */
package com.tortevex.congrats;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sun.net.httpserver.HttpServer;
import com.tortevex.TestSupport;
import com.tortevex.bwstretching.R;
import com.tortevex.common.database.FitifyDatabaseHelper;
import com.tortevex.common.model.Challenge;
import com.tortevex.common.model.WorkoutConfig;
import com.tortevex.common.store.AppPreferences;
import com.tortevex.common.ui.workout.CongratulationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;

import app.stretching.StretchingDataSource;

@RunWith(RobolectricTestRunner.class)
public class CongratulationTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
    }

    /**
     * Polls up to 50 times at 50 ms, about 2.5 s, until the count is non-zero, and returns 0 if
     * nothing arrived. It returns as soon as any row exists, so it cannot wait for a second
     * insert; the test therefore sleeps before counting again.
     */
    private long records() throws InterruptedException {
        long n = 0;
        // the insert runs on AsyncTask's pool
        for (int i = 0; i < 50 && n == 0; i++) {
            Thread.sleep(50);
            n = DatabaseUtils.queryNumEntries(FitifyDatabaseHelper.getInstance(
                    RuntimeEnvironment.getApplication()).getReadableDatabase(), "workout_records");
        }
        return n;
    }

    /**
     * set or challenge may be null, custom_workout is always null, the duration is 20 and TTS is
     * off.
     */
    private static Intent finished(java.io.Serializable set, java.io.Serializable challenge, int day) {
        // as WorkoutFragment.showTotalMinutes sends it
        return new Intent(RuntimeEnvironment.getApplication(), CongratulationActivity.class)
                .putExtra("exercise_set", set).putExtra("custom_workout", (java.io.Serializable) null)
                .putExtra("challenge", challenge).putExtra("challenge_day", day)
                .putExtra("duration", 20).putExtra("tts_enabled", false);
    }

    @Test
    public void finishedWorkoutIsShownAndRecordedOnce() throws Exception {
        WorkoutConfig set = StretchingDataSource.getInstance(RuntimeEnvironment.getApplication()).getItems().get(0);
        // The product in the comment below is 58.8 and shows as 58, so the calories figure is cut
        // down to a whole number.
        ActivityController<CongratulationActivity> controller =
                Robolectric.buildActivity(CongratulationActivity.class, finished(set, null, 0)).setup();

        // 0.14 x 70 kg (default weight) x 20 min x 0.3 (the set's multiplier)
        assertEquals("58 calories", ((TextView) controller.get().findViewById(R.id.calories)).getText().toString());
        assertEquals("20 minutes", ((TextView) controller.get().findViewById(R.id.duration)).getText().toString());
        assertEquals(1, records());

        // recreate rebuilds the activity from saved state. The duration must still show, and after
        // 500 ms there must still be one record, so recreation must not save the workout again.
        controller.recreate();
        assertEquals("20 minutes", ((TextView) controller.get().findViewById(R.id.duration)).getText().toString());
        Thread.sleep(500);
        assertEquals(1, records());
    }

    @Test
    public void challengeDayAdvancesProgressFromTheDayBefore() {
        // Only id and the two fields set below are filled in. Progress for id 7 is 2 beforehand,
        // and finishing day 3 must leave it at 3.
        Challenge challenge = new Challenge();
        challenge.id = 7;
        challenge.exerciseDuration = R.string.bwstretching_back_stretching;
        challenge.restDuration = R.drawable.wsetimg_stretch_and_release;
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        prefs.setChallengeProgress(7, 2);
        Robolectric.buildActivity(CongratulationActivity.class, finished(null, challenge, 3)).setup();
        assertEquals(3, prefs.getChallengeProgress(7));
    }

    @Test
    public void crossSellAppsFromTheServerComeBeforeTheSocialPage() throws Exception {
        // Port 0 lets the system choose a free port, which is read back after start to build the
        // URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/apps_v2.json", exchange -> {
            // The response lists two apps: one with another package and one with the app's own
            // package name.
            byte[] body = ("{\"apps\":[{\"title\":\"Desk Breaks\",\"subtitle\":\"s\",\"icon\":\"http://127.0.0.1/x.png\","
                    + "\"packageName\":\"com.example.desk\"},{\"title\":\"Self\",\"subtitle\":\"s\",\"icon\":\"\","
                    + "\"packageName\":\"com.tortevex.bwstretching\"}]}").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The activity fetches from the URL given by crosssell.url. The finally block clears it
        // and stops the server, so later tests do not see the property.
        System.setProperty("crosssell.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/apps_v2.json");
        try {
            WorkoutConfig set = StretchingDataSource.getInstance(RuntimeEnvironment.getApplication()).getItems().get(1);
            CongratulationActivity activity = Robolectric.buildActivity(CongratulationActivity.class, finished(set, null, 0)).setup().get();
            ViewPager pager = activity.findViewById(R.id.pager);
            // The fetch completes off the main thread, so the loop sleeps and idles the main
            // looper up to 100 times, about 5 s, until the pager has an adapter.
            for (int i = 0; i < 100 && pager.getAdapter() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // the app's own package is left out; the social page comes last
            assertEquals(2, pager.getAdapter().getCount());
            // findViewById on the pager returns the first matching title, the one on the first
            // page.
            assertEquals("Desk Breaks", ((TextView) pager.findViewById(R.id.title)).getText().toString());
        } finally {
            System.clearProperty("crosssell.url");
            server.stop(0);
        }
    }
}
