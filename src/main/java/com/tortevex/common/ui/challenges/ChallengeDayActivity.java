/*
 * Hosts ChallengeDayFragment as the one fragment this BaseSingleFragmentActivity screen creates.
 */
package com.tortevex.common.ui.challenges;

import androidx.fragment.app.Fragment;

import com.tortevex.common.activity.BaseSingleFragmentActivity;

public class ChallengeDayActivity extends BaseSingleFragmentActivity {
	@Override
	protected Fragment createFragment() {
		return new ChallengeDayFragment();
	}
}
