/*
 * Hosts the workout editor fragment, shows a close icon as the up indicator, and asks the fragment
 * before letting Back close the screen.
 */
package com.tortevex.common.ui.custom;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.tortevex.bwstretching.R;
import com.tortevex.common.activity.BaseSingleFragmentActivity;

public class EditWorkoutActivity extends BaseSingleFragmentActivity {

	@Override
	public void onBackPressed() {
		// The cast relies on createFragment's fragment sitting in android.R.id.content; Back goes
		// ahead only when interceptBack reports no unsaved changes.
		EditWorkoutFragment fragment = (EditWorkoutFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
		if (!fragment.interceptBack()) {
			super.onBackPressed();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
		}
	}

	@Override
	protected Fragment createFragment() {
		return new EditWorkoutFragment();
	}
}
