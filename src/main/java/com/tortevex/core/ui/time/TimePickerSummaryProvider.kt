/*
 * Supplies a TimePickerPreference's summary as its current timeValue string, for example 07:30.
 */
package com.tortevex.core.ui.time

import androidx.preference.Preference

internal object TimePickerSummaryProvider : Preference.SummaryProvider<TimePickerPreference> {

    override fun provideSummary(preference: TimePickerPreference): CharSequence? {
        return preference.timeValue
    }
}
