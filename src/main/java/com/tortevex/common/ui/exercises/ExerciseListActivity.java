package com.tortevex.common.ui.exercises;

import androidx.fragment.app.Fragment;

import com.tortevex.common.activity.BaseSingleFragmentActivity;

/** Hosts ExerciseListFragment: the time picker's preview of a generated workout. */
public class ExerciseListActivity extends BaseSingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new ExerciseListFragment();
    }

    /** The fragment shows the up arrow; it returns to the time picker. */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
