/*
 * An EditTextPreference that reads a minValue and maxValue from its XML attributes, falling back
 * to 0 and Float.MAX_VALUE. SettingsFragment passes these bounds into
 * NumericEditTextPreferenceDialog, which checks the typed value against them.
 */
package com.tortevex.common.ui.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.preference.EditTextPreference;

import com.tortevex.common.R;

public class NumericEditTextPreference extends EditTextPreference {
    private float minValue;
    private float maxValue;

    public NumericEditTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.NumericEditTextPreference, 0, 0);
        // The finally block recycles the TypedArray even if reading an attribute throws.
        try {
            // Default minimum of 0 means negative values fail the dialog's range check unless the
            // XML sets a lower bound.
            minValue = a.getFloat(R.styleable.NumericEditTextPreference_minValue, 0f);
            maxValue = a.getFloat(R.styleable.NumericEditTextPreference_maxValue, Float.MAX_VALUE);
        } finally {
            a.recycle();
        }
    }

    public float getMaxValue() {
        return maxValue;
    }

    public float getMinValue() {
        return minValue;
    }
}
