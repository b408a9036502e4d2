/*
 * Keeps a time string in timeValue and shows it as the summary through TimePickerSummaryProvider.
 * The dialog calls callChangeListener, which reaches the listener installed on bind. That listener
 * updates timeValue and refreshes the row, and saveTime then persists the string.
 */
package com.tortevex.core.ui.time

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import androidx.preference.DialogPreference
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

open class TimePickerPreference(context: Context, attrs: AttributeSet) : DialogPreference(context, attrs) {

    var timeValue: String

    init {
        summary = ""
        timeValue = ""
        setSummaryProvider(Companion.summaryProvider)
    }

    override fun onGetDefaultValue(a: TypedArray, index: Int): Any? {
        return a.getString(index) as String
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        // This listener is reassigned on every bind. It returns true so the dialog goes on to call
        // saveTime.
        onPreferenceChangeListener = Preference.OnPreferenceChangeListener { preference, newValue ->
            timeValue = newValue as String
            notifyChanged()
            onItemViewBound(holder.itemView)
            true
        }
    }

    /**
     * Subclass hook, called with the bound row view after each accepted change.
     */
    open fun onItemViewBound(itemView: View) {}

    override fun onSetInitialValue(defaultValue: Any?) {
        // A non-null defaultValue is used as is; otherwise the persisted string, or 15:00 when
        // nothing is stored.
        timeValue = defaultValue as String? ?: getPersistedString("15:00")
    }

    /**
     * Only persists the value; timeValue is updated by the change listener instead.
     */
    fun saveTime(value: String) {
        persistString(value)
    }


    companion object {
        private val summaryProvider: Preference.SummaryProvider<TimePickerPreference> = TimePickerSummaryProvider
    }
}
