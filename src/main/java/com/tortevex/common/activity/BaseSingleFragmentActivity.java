package com.tortevex.common.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.tortevex.core.ui.BackPressHandler;

/**
 * Hosts one fragment in android.R.id.content; the intent's extras (null when none) become its
 * arguments, and Back goes to it first.
 */
public abstract class BaseSingleFragmentActivity extends AppCompatActivity {

    protected abstract Fragment createFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Fragment fragment = createFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }

    /** Back goes to the fragment first when it handles it (e.g. the workout's quit dialog). */
    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (!(fragment instanceof BackPressHandler) || !((BackPressHandler) fragment).handleBackPress()) {
            super.onBackPressed();
        }
    }
}
