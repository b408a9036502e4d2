/*
 * Edits a TimePickerPreference's "HH:mm" string. The string is parsed into the hour and minute
 * fields, which feed a 24-hour TimePickerDialog. If constructing that dialog throws, an alert with
 * two number pickers is used instead. Both paths write the chosen values back to the fields and
 * call onClick with the positive button. onDialogClosed then formats the fields and saves the
 * result if the change listener accepts it.
 */
package com.tortevex.core.ui.time

import android.app.Dialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.preference.DialogPreference
import androidx.preference.Preference
import androidx.preference.PreferenceDialogFragmentCompat
import com.tortevex.core.R

class TimePreferenceDialogFragmentCompat : PreferenceDialogFragmentCompat(),
        DialogPreference.TargetFragment {

    private val pref by lazy {
        preference as TimePickerPreference
    }
    private var hour = 0
    private var minute = 0

    /**
     * Returns this dialog's own preference for any key, cast unchecked to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : Preference?> findPreference(key: CharSequence): T? {
        val pref = preference
        if (pref is Preference)
            return pref as T
        return null
    }


    private fun formatTime(h: Int, m: Int): String {
        // The result is zero-padded, so (7, 5) gives "07:05".
        return "${"%02d".format(h)}:${"%02d".format(m)}"
    }

    /**
     * Any failure yields 0: "abc" gives 0, and "9" gives hour 9 while parseMinute returns 0 from
     * the missing index.
     */
    private fun parseHour(time: String): Int {
        return try {
            time.split(":")[0].toInt()
        } catch (t: Throwable) {
            0
        }
    }

    private fun parseMinute(time: String): Int {
        return try {
            time.split(":")[1].toInt()
        } catch (t: Throwable) {
            0
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The fields are re-read from timeValue on each creation, so the picker starts at the
        // stored time.
        hour = parseHour(pref.timeValue)
        minute = parseMinute(pref.timeValue)
        return try {
            // Normal case
            TimePickerDialog(context, TimePickerDialog.OnTimeSetListener { timePicker, h, m ->
                hour = h
                minute = m
                // The button is recorded as positive, so onDialogClosed receives true and saves.
                onClick(dialog, DialogInterface.BUTTON_POSITIVE)
            }, hour, minute, true)
        } catch (e: Exception) {
            // Fall back to a dialog with number pickers
            val view =
                    activity!!.layoutInflater.cloneInContext(ContextThemeWrapper(activity, R.style.Theme_Fitify_Dialog))
                            .inflate(R.layout.view_time_picker, null, false)

            // Each range is set before its value, because NumberPicker clamps the value to the
            // current min and max.
            view.findViewById<NumberPicker>(R.id.minutes)!!.maxValue = 59
            view.findViewById<NumberPicker>(R.id.minutes)!!.minValue = 0
            view.findViewById<NumberPicker>(R.id.minutes)!!.value = minute
            view.findViewById<NumberPicker>(R.id.hours)!!.maxValue = 23
            view.findViewById<NumberPicker>(R.id.hours)!!.minValue = 0
            view.findViewById<NumberPicker>(R.id.hours)!!.value = hour

            AlertDialog.Builder(context!!, R.style.Theme_Fitify_Dialog)
                    .setView(view)
                    .setPositiveButton(android.R.string.ok) { d, w ->
                        hour = view.findViewById<NumberPicker>(R.id.hours)!!.value
                        minute = view.findViewById<NumberPicker>(R.id.minutes)!!.value
                        onClick(dialog, DialogInterface.BUTTON_POSITIVE)
                    }
                    .setNegativeButton(android.R.string.cancel, null)
                    .create()
        }
    }


    override fun onDialogClosed(positiveResult: Boolean) {
        if (positiveResult) {
            val newValue = formatTime(hour, minute)
            // callChangeListener runs the preference's listener, which updates timeValue. The
            // string is persisted only if that listener returns true.
            if (pref.callChangeListener(newValue))
                pref.saveTime(newValue)
        }
    }
}
