/*
 * Hosts ChallengeOverviewFragment as the one fragment this BaseSingleFragmentActivity screen
 * creates; the challenge list opens it.
 */
package com.tortevex.common.ui.challenges;

import androidx.fragment.app.Fragment;

import com.tortevex.common.activity.BaseSingleFragmentActivity;

public class ChallengeOverviewActivity extends BaseSingleFragmentActivity {
	@Override
	protected Fragment createFragment() {
		return new ChallengeOverviewFragment();
	}
}
