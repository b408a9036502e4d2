package com.tortevex.common.ui.time;

import androidx.fragment.app.Fragment;

import com.tortevex.common.activity.BaseSingleFragmentActivity;

public class TimePickerActivity extends BaseSingleFragmentActivity {

    /**
     * Each call hosts a fresh TimePickerFragment, which finishes the screen when getArguments() returns null.
     */
    @Override
    protected Fragment createFragment() {
        return new TimePickerFragment();
    }

}
