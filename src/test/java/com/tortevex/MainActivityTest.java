/*
 * Robolectric tests that launch MainActivity and check what it shows: the dashboard, section
 * navigation and back, the feedback prompt's two branches, the remote disable switch, and premium
 * unlocking of custom workouts. Before each test, setUp calls TestSupport to reset shared
 * singletons and register billing. Most tests drain the main looper after starting the activity or
 * clicking, because dialogs and fragment changes are posted there. The preferences, database and
 * billing state set in a test are written through the real app classes before the activity starts.
 */
package com.tortevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.tortevex.bwstretching.R;
import com.tortevex.common.FitifyApplication;
import com.tortevex.common.database.FitifyDatabaseHelper;
import com.tortevex.common.model.CustomWorkout;
import com.tortevex.common.model.CustomWorkoutRepository;
import com.tortevex.common.store.AppPreferences;
import com.tortevex.common.store.BillingManager;
import com.tortevex.common.ui.custom.CustomWorkoutsFragment;
import com.tortevex.common.ui.premium.PremiumFragment;
import com.tortevex.common.ui.settings.SettingsFragment;
import com.tortevex.common.ui.sets.ExerciseSetsFragment;
import com.tortevex.common.ui.sets.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import app.stretching.StretchingDataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        TestSupport.registerBillingStandIn();
    }

    private static MainActivity start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs work posted during setup, such as fragment transactions and dialogs, before any
        // assertion reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Starts the app on the launch that is due for the "enjoying?" prompt. */
    private static MainActivity startDueForFeedback(AppPreferences prefs) {
        // Runs LAUNCHES_BEFORE_FEEDBACK minus 1 times, leaving the launch done by start as the
        // last one.
        for (int i = 1; i < AppPreferences.LAUNCHES_BEFORE_FEEDBACK; i++) {
            prefs.incrementLaunchCount();
        }
        return start();
    }

    private static Fragment content(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    @Test
    public void startShowsTheDashboard() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof FitifyApplication);
        MainActivity activity = start();
        assertEquals(app.getString(R.string.app_name), activity.getTitle().toString());
        assertTrue(content(activity) instanceof ExerciseSetsFragment);
        RecyclerView sets = content(activity).getView().findViewById(R.id.recycler_view);
        assertEquals(5, sets.getAdapter().getItemCount()); // four sets and the promo card
        // A plain launch that is not due for feedback shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void sectionExtraOpensItAndBackReturnsToTheDashboard() {
        MainActivity activity = TestSupport.startSection(R.id.nav_settings);
        assertTrue(content(activity) instanceof SettingsFragment);
        // The first back returns from the section to the dashboard without finishing; only the
        // second back finishes the activity.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(content(activity) instanceof ExerciseSetsFragment);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void enjoyingPromptLeadsToRatingOrFeedback() {
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences prefs = new AppPreferences(app);
        MainActivity activity = startDueForFeedback(prefs);
        AlertDialog enjoying = (AlertDialog) ShadowDialog.getLatestDialog();
        // Yes on the first dialog opens a second one, whose positive button starts the store view.
        enjoying.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store intent's data must name this app's package.
        assertTrue(store.getDataString().contains(app.getPackageName()));
        // Once answered, the prompt is not asked again.
        assertFalse(prefs.shouldAskFeedback());
    }

    @Test
    public void notEnjoyingAsksForFeedbackByEmail() {
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences prefs = new AppPreferences(app);
        MainActivity activity = startDueForFeedback(prefs);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_SENDTO, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(prefs.shouldAskFeedback());
    }

    @Test
    public void remoteSwitchShowsTheDisabledDialog() throws Exception {
        File values = File.createTempFile("remote", ".json");
        // The JSON sets the disable flag to true, and the system property points at this file.
        Files.write(values.toPath(), "{\"bwstretching_disabled\": \"true\"}".getBytes("UTF-8"));
        System.setProperty("remote_config.file", values.getPath());
        try {
            start();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertNotNull(dialog);
            assertTrue(dialog.isShowing());
        } finally {
            // The finally block writes false back, fetches and activates it, and clears the
            // property, so the switch does not stay on for later tests in the same process.
            Files.write(values.toPath(), "{\"bwstretching_disabled\": \"false\"}".getBytes("UTF-8"));
            FirebaseRemoteConfig.getInstance().fetch();
            FirebaseRemoteConfig.getInstance().activateFetched();
            System.clearProperty("remote_config.file");
        }
    }

    @Test
    public void paidStateUnlocksTheDrawer() {
        Application app = RuntimeEnvironment.getApplication();
        StretchingDataSource data = StretchingDataSource.getInstance(app);
        CustomWorkoutRepository saved = new CustomWorkoutRepository(FitifyDatabaseHelper.getInstance(app), data);
        // Saves as many one-exercise workouts as the free limit allows, so the quota is used up.
        for (int i = 0; i < data.getCustomWorkoutLimit(); i++) { // the free quota is used up
            CustomWorkout workout = new CustomWorkout();
            workout.title = "W" + i;
            saved.saveWorkout(workout, Collections.singletonList(data.getExercisePool().valueAt(0)));
        }
        NavigationView nav = start().findViewById(R.id.nav_view);
        assertTrue(nav.getMenu().findItem(R.id.nav_go_premium).isVisible());
        // Without premium and with the quota full, the custom workouts section shows the premium
        // screen instead.
        assertTrue(content(TestSupport.startSection(R.id.nav_custom_workouts)) instanceof PremiumFragment);

        // After premium is set, a fresh launch opens the custom workouts list and hides the
        // go-premium drawer item.
        new BillingManager(app).setPremium(true);
        MainActivity activity = TestSupport.startSection(R.id.nav_custom_workouts);
        assertTrue(content(activity) instanceof CustomWorkoutsFragment);
        nav = activity.findViewById(R.id.nav_view);
        assertFalse(nav.getMenu().findItem(R.id.nav_go_premium).isVisible());
    }
}
