/*
 * Each call to createFragment() hosts a new CongratulationFragment as this activity's single
 * fragment.
 */
package com.tortevex.common.ui.workout;

import androidx.fragment.app.Fragment;

import com.tortevex.common.activity.BaseSingleFragmentActivity;

public class CongratulationActivity extends BaseSingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new CongratulationFragment();
    }
}
