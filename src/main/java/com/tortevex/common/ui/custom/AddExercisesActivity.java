package com.tortevex.common.ui.custom;

import androidx.fragment.app.Fragment;

import com.tortevex.common.activity.BaseSingleFragmentActivity;

/** Hosts AddExercisesFragment, started by EditWorkoutFragment for a result. */
public class AddExercisesActivity extends BaseSingleFragmentActivity {

	@Override
	protected Fragment createFragment() {
		return new AddExercisesFragment();
	}
}
