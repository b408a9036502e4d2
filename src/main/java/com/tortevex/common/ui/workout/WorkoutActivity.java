/*
 * Single-fragment activity whose content is a new WorkoutFragment from createFragment; on creation
 * it also initializes the Mobile Ads SDK with the app ID read from string resources.
 */
package com.tortevex.common.ui.workout;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.tortevex.bwstretching.R;
import com.tortevex.common.activity.BaseSingleFragmentActivity;
import com.google.android.gms.ads.MobileAds;

public class WorkoutActivity extends BaseSingleFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobileAds.initialize(getApplicationContext(), getString(R.string.admob_app_id));
    }

    @Override
    protected Fragment createFragment() {
        return new WorkoutFragment();
    }
}
