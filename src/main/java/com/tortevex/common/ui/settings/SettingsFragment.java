/*
 * Shows the app settings from a preference XML resource. It keeps the summaries of the list,
 * weight, height and units entries in line with their stored values. Numeric preferences are sent
 * to a dialog with range checking, and the Google Fit switch drives a GoogleFitClient. The change
 * listener is registered in onResume and removed in onPause, so changes are handled only while the
 * screen is active. The Fit client is created in onCreate, connected on resume when the switch is
 * on, and disconnected on every pause.
 */
package com.tortevex.common.ui.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;

import com.tortevex.bwstretching.R;
import com.tortevex.common.store.GoogleFitClient;

public class SettingsFragment extends PreferenceFragmentCompat implements
        SharedPreferences.OnSharedPreferenceChangeListener {

    private GoogleFitClient googleFitHelper;

    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {
        setPreferencesFromResource(R.xml.preferences, rootKey);
        // Summaries are set here once because the change listener is registered only from onResume
        // onward.
        updateSummaries();
        updatePreferenceSummary("coach_type");
        updatePreferenceSummary("get_ready_time");
    }

    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        // A dialog under this tag is already showing, e.g. after a quick double tap, so no second
        // one is opened.
        if (getParentFragmentManager().findFragmentByTag("dialog_fragment") != null) return;
        if (preference instanceof NumericEditTextPreference) {
            final NumericEditTextPreferenceDialog f;
            f = NumericEditTextPreferenceDialog.newInstance(preference.getKey(),
                    ((NumericEditTextPreference) preference).getMinValue(),
                    ((NumericEditTextPreference) preference).getMaxValue());
            // The base preference dialog gets its preference through the target fragment, so this
            // link is needed for it to load and save the value.
            f.setTargetFragment(this, 0);
            f.show(getParentFragmentManager(), "dialog_fragment");
        } else {
            super.onDisplayPreferenceDialog(preference);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Created here because onPause and onResume use it unconditionally.
        googleFitHelper = new GoogleFitClient();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Each key refreshes only the summaries that depend on it. A units change also rewrites
        // the weight and height suffixes.
        if (key.equals("coach_type") || key.equals("get_ready_time")) {
            updatePreferenceSummary(key);
        } else if (key.equals("height") || key.equals("weight") || key.equals("units")) {
            updateSummaries();
        } else if (key.equals("google_fit")) {
            updateGoogleFit();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        // Disconnects even when google_fit is off; it pairs with the connect in onResume.
        googleFitHelper.disconnect(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        SharedPreferences prefs = getPreferenceScreen().getSharedPreferences();
        // Reads the stored switch value because change events were not received while paused.
        boolean googleFit = prefs.getBoolean("google_fit", false);
        Log.d("SettingsFragment", "onResume fit:" + googleFit);
        if (googleFit) googleFitHelper.connect(getActivity());
    }

    private void updateSummaries() {
        // The casts assume these keys are declared in the XML with these preference types.
        EditTextPreference weight = (EditTextPreference) findPreference("weight");
        EditTextPreference height = (EditTextPreference) findPreference("height");
        ListPreference units = (ListPreference) findPreference("units");
        // Any value other than "imperial", including the "metric" default, gives kg and cm, e.g.
        // weight "70" in imperial shows "70 lb".
        String unitsValue = getPreferenceManager().getSharedPreferences().getString("units", "metric");
        String weightTxt = unitsValue.equals("imperial") ? "lb" : "kg";
        String heightTxt = unitsValue.equals("imperial") ? "in" : "cm";
        // An empty value clears the summary instead of showing a bare unit.
        weight.setSummary(!TextUtils.isEmpty(weight.getText()) ? weight.getText() + " " + weightTxt : null);
        height.setSummary(!TextUtils.isEmpty(height.getText()) ? height.getText() + " " + heightTxt : null);
        // Shows the visible label of the chosen entry, not its stored value.
        units.setSummary(units.getEntry());
    }

    private void updateGoogleFit() {
        // Reads the switch itself, whose state matches the new stored value when this runs from
        // the change callback.
        boolean isChecked = ((SwitchPreference) findPreference("google_fit")).isChecked();
        Log.d("SettingsFragment", "updateGoogleFit " + isChecked);
        if (isChecked) {
            googleFitHelper.connect(getActivity());
        } else {
            // Turning the switch off calls disableFit instead of disconnect.
            googleFitHelper.disableFit(getActivity());
        }
    }

    private void updatePreferenceSummary(String key) {
        // Only keys of list preferences may be passed, since the preference is cast to
        // ListPreference.
        ListPreference pref = (ListPreference) findPreference(key);
        pref.setSummary(pref.getEntry());
    }

}
