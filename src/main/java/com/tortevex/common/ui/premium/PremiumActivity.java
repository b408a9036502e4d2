package com.tortevex.common.ui.premium;

import androidx.fragment.app.Fragment;

import com.tortevex.common.activity.BaseSingleFragmentActivity;

/** The premium screen on its own, started for a result: PremiumFragment sets RESULT_OK after a purchase. */
public class PremiumActivity extends BaseSingleFragmentActivity {

	@Override
	protected Fragment createFragment() {
		return new PremiumFragment();
	}
}
