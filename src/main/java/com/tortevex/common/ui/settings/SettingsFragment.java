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

/**
 * Refreshes summaries and the Google Fit connection whenever a tracked preference changes.
 */
public class SettingsFragment extends PreferenceFragmentCompat implements
        SharedPreferences.OnSharedPreferenceChangeListener {

    private GoogleFitClient googleFitHelper;

    @Override
    public void a(Bundle bundle, String str) {
        b(R.xml.preferences, str);
        // Summaries are set here once because the change listener is registered only from q0
        // onward.
        updateSummaries();
        updatePreferenceSummary("coach_type");
        updatePreferenceSummary("get_ready_time");
    }

    @Override
    public void a(Preference preference) {
        // An existing dialog under this tag blocks opening a second one, e.g. on a double tap.
        if (G().b("dialog_fragment") != null) return;
        if (preference instanceof NumericEditTextPreference) {
            final NumericEditTextPreferenceDialog f;
            f = NumericEditTextPreferenceDialog.newInstance(preference.p(),
                    ((NumericEditTextPreference) preference).getMinValue(),
                    ((NumericEditTextPreference) preference).getMaxValue());
            f.a(this, 0);
            f.a(G(), "dialog_fragment");
        } else {
            super.a(preference);
        }
    }

    @Override
    public void c(Bundle bundle) {
        super.c(bundle);
        // Created here because p0 and q0 use it unconditionally.
        googleFitHelper = new GoogleFitClient();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
        // These keys must match the keys declared in R.xml.preferences.
        if (s.equals("coach_type") || s.equals("get_ready_time")) {
            updatePreferenceSummary(s);
        } else if (s.equals("height") || s.equals("weight") || s.equals("units")) {
            updateSummaries();
        } else if (s.equals("google_fit")) {
            updateGoogleFit();
        }
    }

    @Override
    public void p0() {
        super.p0();
        L0().w().unregisterOnSharedPreferenceChangeListener(this);
        // Disconnects even when google_fit is off; it pairs with the connect in q0.
        googleFitHelper.disconnect(u());
    }

    @Override
    public void q0() {
        super.q0();
        L0().w().registerOnSharedPreferenceChangeListener(this);
        SharedPreferences prefs = K0().h();
        // Defaults to false, so Fit connects only after the user has enabled it.
        boolean googleFit = prefs.getBoolean("google_fit", false);
        Log.d("SettingsFragment", "onResume fit:" + googleFit);
        if (googleFit) googleFitHelper.connect(u());
    }

    private void updateSummaries() {
        EditTextPreference weight = (EditTextPreference) a("weight");
        EditTextPreference height = (EditTextPreference) a("height");
        ListPreference units = (ListPreference) a("units");
        String unitsValue = L0().w().getString("units", "metric");
        // Any value other than "imperial", including the "metric" default, shows metric units.
        String weightTxt = unitsValue.equals("imperial") ? "lb" : "kg";
        String heightTxt = unitsValue.equals("imperial") ? "in" : "cm";
        // An empty value clears the summary instead of showing a bare unit.
        weight.a(!TextUtils.isEmpty(weight.X()) ? weight.X() + " " + weightTxt : null);
        height.a(!TextUtils.isEmpty(height.X()) ? height.X() + " " + heightTxt : null);
        units.a(units.X());
    }

    private void updateGoogleFit() {
        // The casts assume these preference types in the XML; any other type throws
        // ClassCastException.
        boolean isChecked = ((SwitchPreference) a("google_fit")).Q();
        Log.d("SettingsFragment", "updateGoogleFit " + isChecked);
        if (isChecked) {
            googleFitHelper.connect(u());
        } else {
            // Unchecking calls disableFit rather than disconnect.
            googleFitHelper.disableFit(u());
        }
    }

    private void updatePreferenceSummary(String key) {
        ListPreference pref = (ListPreference) a(key);
        pref.a(pref.X());
    }

}
