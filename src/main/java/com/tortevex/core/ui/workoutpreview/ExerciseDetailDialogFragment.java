/*
 * Shows one exercise in a dialog: its title, an ExercisePlayerView playing it, and a close button.
 * The exercise travels in the arguments bundle under "exercise", written by Companion.newInstance
 * and read back in onCreate, so onViewCreated can use it. onCreateView drops the window title,
 * onViewCreated binds the views, and onStart resizes the window. Views come from a lazy id-to-view
 * cache that onDestroyView clears.
 */
package com.tortevex.core.ui.workoutpreview;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.workout.model.Exercise;
import app.resources2.IdIds;
import app.resources2.LayoutIds;

import com.tortevex.core.ui.player.ExercisePlayerView;

import java.util.HashMap;

public final class ExerciseDetailDialogFragment extends DialogFragment {
    /**
     * Static holder for the factory, reached as ExerciseDetailDialogFragment.companion.
     */
    public static final ExerciseDetailDialogFragment.Companion companion = new ExerciseDetailDialogFragment.Companion();
    private HashMap viewCache;
    /**
     * Read from the arguments in onCreate; null before that.
     */
    private Exercise exercise;

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = this.getDialog();
        Window window;
        if (dialog != null) {
            window = dialog.getWindow();
        } else {
            window = null;
        }

        // It has to be requested before the content is inflated into the window.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // Inflated without attaching; the dialog hosts the returned view.
        return inflater.inflate(LayoutIds.fragment_exercise_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        TextView title = (TextView) this.findCachedView(IdIds.title);
        // exercise was set by onCreate, which runs before the view is created.
        title.setText(this.exercise.getTitle());
        ExercisePlayerView videoView = (ExercisePlayerView) this.findCachedView(IdIds.videoView);
        videoView.playExercise(this.exercise);
        ((ImageButton) this.findCachedView(IdIds.close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ExerciseDetailDialogFragment.this.dismiss();
            }
        });
    }

    /**
     * Adds the dialog through a plain transaction under the given tag; commit() is asynchronous
     * and throws if the manager has already saved its state.
     */
    public final void show(FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        // Arguments are null unless the fragment was built by newInstance, so creating it any
        // other way fails here.
        this.exercise = arguments.getParcelable("exercise");
    }

    // Looks up a view by id once and caches it until the view is destroyed.
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View rootView = this.getView();
            // No view yet or any more: return null without caching.
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    // Sizes the dialog to 95% of the shorter screen side.
    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        // Example: a 1080 by 2340 pixel screen gives min 1080, times 0.95, truncated to 1026
        // pixels, the same in portrait and landscape.
        int dialogWidth = (int) (Math.min(metrics.widthPixels, metrics.heightPixels) * 0.95F);
        Dialog dialog = this.getDialog();
        Window window;
        if (dialog != null) {
            window = dialog.getWindow();
        } else {
            window = null;
        }

        // The height follows the content.
        window.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static final class Companion {
        /**
         * Private, so the static companion field is the only instance.
         */
        private Companion() {
        }

        public final ExerciseDetailDialogFragment newInstance(Exercise exercise) {
            ExerciseDetailDialogFragment fragment = new ExerciseDetailDialogFragment();
            Bundle bundle = new Bundle();
            // The key must match the one onCreate reads back.
            bundle.putParcelable("exercise", exercise);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
