/*
 * Builds the alerts settings screen. The static entries come from the alerts XML, and then one
 * switch per NotificationType is added in code, bound to the type's key. While the fragment is
 * resumed, it listens for any change in the shared preferences and reschedules all alarms through
 * AlarmScheduler, so a switch or time change takes effect at once. Time entries open a custom time
 * dialog instead of the default one.
 */
package com.tortevex.common.ui.alerts;

import android.Manifest;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import com.tortevex.bwstretching.R;
import com.tortevex.common.model.NotificationType;
import com.tortevex.core.ui.time.TimePickerPreference;
import com.tortevex.core.ui.time.TimePreferenceDialogFragmentCompat;

/** Drawer "Alerts": a switch for each reminder and the reminder time; each change reschedules the alarms. */
public class AlertsFragment extends PreferenceFragmentCompat implements
        SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {
        setPreferencesFromResource(R.xml.alerts, rootKey);
        PreferenceScreen screen = getPreferenceScreen();
        for (NotificationType type : NotificationType.values()) {
            SwitchPreference pref = new SwitchPreference(getPreferenceManager().getContext());
            pref.setKey(type.key);
            pref.setTitle(type.titleRes);
            pref.setSummary(type.descriptionRes);
            pref.setOrder(type.ordinal() * 2); // the time (order 1) follows the daily reminder
            screen.addPreference(pref);
        }
    }

    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        if (preference instanceof TimePickerPreference) {
            // The default handler does not know TimePickerPreference, so this dialog is shown
            // instead. Its key argument and target fragment let it find the preference it edits.
            TimePreferenceDialogFragmentCompat f = new TimePreferenceDialogFragmentCompat();
            Bundle b = new Bundle(1);
            b.putString("key", preference.getKey());
            f.setArguments(b);
            f.setTargetFragment(this, 0);
            f.show(getParentFragmentManager(), "dialog_fragment");
        } else {
            super.onDisplayPreferenceDialog(preference);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only between onResume and onPause, so changes made while the screen is hidden
        // do not reschedule from here.
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // On Android 13 and later, posting notifications needs a runtime permission. It is asked
        // for when a reminder switch is turned on; other keys and switching off skip the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && NotificationType.fromKey(key) != null && prefs.getBoolean(key, false)) {
            requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 0);
        }
        // Runs for every key change, including the reminder time, so the alarms follow the stored
        // settings.
        new AlarmScheduler(requireContext()).rescheduleAll();
    }
}
