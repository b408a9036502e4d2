/*
 * Starts the settings section and checks three things: list choices are stored and summarized,
 * switching units relabels the weight summary, and an out-of-range weight disables the dialog's OK
 * button. open() and choose() do what a user's tap on a preference and then on a dialog item does.
 */
package com.tortevex.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.tortevex.TestSupport;
import com.tortevex.bwstretching.R;
import com.tortevex.common.ui.sets.MainActivity;
import com.tortevex.common.store.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    private AppCompatActivity activity;
    private PreferenceFragmentCompat fragment;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        activity = TestSupport.startSection(R.id.nav_settings);
        fragment = TestSupport.section((MainActivity) activity);
    }

    /** Opens the preference's dialog as a tap on it does. */
    static AlertDialog open(PreferenceFragmentCompat fragment, String key) {
        Preference pref = fragment.findPreference(key);
        // The click only posts the dialog, so the looper must idle before getLatestDialog can
        // return it. The cast requires an androidx AlertDialog.
        pref.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void choose(String key, int item) {
        // item is a zero-based index into the dialog's list, so choose("coach_type", 1) picks the
        // second entry.
        shadowOf(open(fragment, key).getListView()).performItemClick(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsReachTheWorkoutAndUnitsAndBounds() {
        choose("coach_type", 1);
        choose("get_ready_time", 2);
        assertEquals("beep", new AppPreferences(activity).getCoachType());
        // Item 2 of the get-ready list must be stored as 15, read back through AppPreferences.
        assertEquals(15, AppPreferences.getReadyTime(activity));
        assertEquals("Beep", fragment.findPreference("coach_type").getSummary().toString());

        assertEquals("70 kg", fragment.findPreference("weight").getSummary().toString());
        choose("units", 1);
        // The number stays 70 while the unit label changes, so switching units relabels the stored
        // weight rather than converting it.
        assertEquals("70 lb", fragment.findPreference("weight").getSummary().toString());

        AlertDialog dialog = open(fragment, "weight");
        ((EditText) dialog.findViewById(android.R.id.edit)).setText("1000");
        // Setting the text to 1000, with no click, must disable OK, so the bound is checked as the
        // text changes.
        assertFalse(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
    }
}
