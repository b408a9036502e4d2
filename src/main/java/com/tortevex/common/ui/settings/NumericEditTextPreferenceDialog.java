/*
 * A preference edit dialog for numbers. It takes the preference key and the range in its
 * arguments, limits the keyboard to decimal input, and enables the OK button only while the text
 * is empty or parses to a value inside the range. The button state is updated only after an edit,
 * so the text shown when the dialog opens is not checked.
 */
package com.tortevex.common.ui.settings;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.preference.EditTextPreferenceDialogFragmentCompat;

public class NumericEditTextPreferenceDialog extends EditTextPreferenceDialogFragmentCompat {

    public static NumericEditTextPreferenceDialog newInstance(String key, float min, float max) {
        NumericEditTextPreferenceDialog fragment = new NumericEditTextPreferenceDialog();
        // The base preference dialog finds its preference through the "key" argument, so that name
        // must stay.
        Bundle b = new Bundle(3);
        b.putString("key", key);
        b.putFloat("min_value", min);
        b.putFloat("max_value", max);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);
        // Read back on each bind from the arguments set in newInstance, so the range survives the
        // fragment being recreated.
        float min = getArguments().getFloat("min_value");
        float max = getArguments().getFloat("max_value");
        EditText editText = view.findViewById(android.R.id.edit);
        // The decimal flag allows a point but not a minus sign, so negative numbers cannot be
        // typed.
        editText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Dialog dialog = getDialog();
                // Only an appcompat AlertDialog has its button looked up; with any other dialog
                // the OK state is left as it is.
                if (dialog instanceof androidx.appcompat.app.AlertDialog) {
                    Button ok = ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
                    // Empty text leaves OK enabled and skips the range check.
                    boolean isEnabled = TextUtils.isEmpty(s.toString());
                    if (!isEnabled) {
                        // Text that is no number stays NaN and fails the range check below.
                        float value = Float.NaN;
                        try {
                            value = Float.parseFloat(s.toString());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // Example with min 0 and max 300: "250" enables OK, "350" disables it, and
                        // "." stays NaN, which fails both comparisons.
                        isEnabled = value >= min && value <= max;
                    }
                    ok.setEnabled(isEnabled);
                }
            }
        });

    }
}
