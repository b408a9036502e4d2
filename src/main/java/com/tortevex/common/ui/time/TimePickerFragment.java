/*
 * Lets the user choose a workout length and then start or preview the workout. onCreate() reads
 * the "exercise_set" and "custom_workout" arguments and builds a 5-minute exercise list through
 * the data source. onViewCreated() wires the duration picker and the randomize switch so that each
 * change rebuilds that list, and the switch also saves its state to preferences. The shared
 * exercises field is what both launches hand on: the start button sends it to WorkoutActivity and
 * closes this screen, and the toolbar preview button sends it to ExerciseListActivity.
 */
package com.tortevex.common.ui.time;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.tortevex.bwstretching.R;
import com.tortevex.common.model.CustomWorkout;
import com.tortevex.common.model.WorkoutConfig;
import com.tortevex.common.model.WorkoutEntry;
import com.tortevex.common.store.AppPreferences;
import com.tortevex.common.ui.exercises.ExerciseListActivity;
import com.tortevex.common.ui.workout.WorkoutActivity;
import com.tortevex.core.ui.time.DurationPickerView;

import app.stretching.StretchingDataSource;

import java.util.ArrayList;

public class TimePickerFragment extends Fragment {

    private DurationPickerView durationPicker;
    private SwitchCompat randomizeSwitch;
    private ArrayList<WorkoutEntry> exercises;

    private StretchingDataSource generator;
    private AppPreferences preferences;
    private WorkoutConfig exerciseSet;
    private CustomWorkout customWorkout;

    /**
     * A picker reading of 0 yields 60 and any other value is returned unchanged, so 0 becomes 60
     * and 15 stays 15.
     */
    private int getDuration() {
        int minutes = durationPicker.getMinutes();
        return minutes == 0 ? 60 : minutes;
    }

    /**
     * With a workout config, this sets the title and a custom preview button. With only a custom
     * workout, it sets just that workout's title. With neither, it changes nothing.
     */
    private void setupToolbar() {
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar == null) return;

        if (exerciseSet != null) {
            actionBar.setTitle(exerciseSet.getRestSeconds());
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayShowCustomEnabled(true);

            actionBar.setCustomView(R.layout.item_action);
            Button btnPreview = (Button) actionBar.getCustomView();
            btnPreview.setText(R.string.preview);
            btnPreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openExerciseList();
                }
            });

            // The custom view's parent is cast to Toolbar so equal start and end insets from the
            // dimension resource can be applied.
            Toolbar toolbarParent = (Toolbar) btnPreview.getParent();
            int padding = getResources().getDimensionPixelSize(R.dimen.toolbar_inset);
            toolbarParent.setContentInsetsRelative(padding, padding);
        } else if (customWorkout != null) {
            actionBar.setTitle(customWorkout.title);
        }
    }

    /**
     * Sends the config, the minutes from getDuration() and the list most recently built by
     * loadExercises().
     */
    private void openExerciseList() {
        Intent intent = new Intent(getActivity(), ExerciseListActivity.class);
        intent.putExtra("exercise_set", exerciseSet);
        intent.putExtra("duration", getDuration());
        intent.putParcelableArrayListExtra("workout_exercises", exercises);
        startActivity(intent);
    }

    /**
     * The list is rebuilt only when a workout config exists, so with only a custom workout the
     * list stays null. Minutes are converted to seconds, so 10 becomes 600.
     */
    private void loadExercises(int minutes, boolean randomize) {
        // Generate the exercise list for the chosen duration (in seconds)
        if (exerciseSet != null) {
            exercises = (ArrayList<WorkoutEntry>) generator.createWorkout(
                    exerciseSet, minutes * 60, randomize
            );
        }
    }

    /**
     * Both the config and the custom workout are always put, even when one is null. The randomize
     * flag is added only with a config. finish() removes this screen so going back skips it.
     */
    private void startWorkout(int duration) {
        Intent intent = new Intent(getActivity(), WorkoutActivity.class);
        intent.putExtra("exercise_set", exerciseSet);
        intent.putExtra("custom_workout", customWorkout);
        intent.putExtra("duration", duration);
        if (exerciseSet != null) {
            intent.putExtra("randomize", randomizeSwitch.isChecked());
        }
        intent.putParcelableArrayListExtra("challenge_exercises", exercises);
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments onCreate() has finished the screen and set no field: no view is built.
        if (getArguments() == null) return null;
        return inflater.inflate(R.layout.fragment_time_picker, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        durationPicker = view.findViewById(R.id.duration_picker);
        // Set before the listener is attached, so this start value triggers no reload. It matches
        // the 5 minutes loaded in onCreate().
        durationPicker.setMinutes(5);
        durationPicker.setOnDurationSelectedListener(new DurationPickerView.OnDurationSelectedListener() {
            @Override
            public void onDurationSelected(int minutes) {
                // Refresh exercise list
                loadExercises(minutes, randomizeSwitch.isChecked());
            }
        });

        ((Button) view.findViewById(R.id.btn_start)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWorkout(getDuration());
            }
        });

        View randomizeContainer = view.findViewById(R.id.container_randomize);
        // The randomize row appears only when there is a config and the data source reports that
        // randomizing is available.
        boolean isRandomizeAvailable = exerciseSet != null
                && generator.isRandomizeAvailable();
        randomizeContainer.setVisibility(isRandomizeAvailable ? View.VISIBLE : View.GONE);

        // With the randomize row hidden, the picker gets the timer_margin bottom margin; with the
        // row shown, the margin is 0.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) durationPicker.getLayoutParams();
        int bottomMargin = isRandomizeAvailable ? 0 : getResources()
                .getDimensionPixelSize(R.dimen.timer_margin);
        params.bottomMargin = bottomMargin;
        durationPicker.setLayoutParams(params);

        // The picker listener above reads this field only when it fires, which happens after this
        // assignment.
        randomizeSwitch = view.findViewById(R.id.switch_randomize);
        // The saved state is applied before the listener is attached, so restoring it neither
        // writes the preference back nor rebuilds the list.
        randomizeSwitch.setChecked(preferences.isRandomized());
        randomizeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The choice is saved first, then the list is rebuilt for the current duration
                // with the new flag.
                preferences.setRandomize(isChecked);

                // Refresh exercise list
                loadExercises(getDuration(), isChecked);
            }
        });
        ((TextView) view.findViewById(R.id.label_randomize)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the label toggles the switch, which fires the change listener above.
                randomizeSwitch.toggle();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the screen closes, and every field is left unset.
        if (getArguments() == null) {
            getActivity().finish();
            return;
        }

        generator = StretchingDataSource.getInstance(getContext());
        preferences = new AppPreferences(getContext());
        exerciseSet = (WorkoutConfig) getArguments().getSerializable("exercise_set");
        customWorkout = (CustomWorkout) getArguments().getSerializable("custom_workout");

        // Uses 5 minutes to match the value onViewCreated() gives the picker before its listener
        // is attached.
        loadExercises(5, preferences.isRandomized());
        setupToolbar();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Haptic feedback is stopped here and restarted in onResume().
        durationPicker.stopHapticFeedback();
    }

    @Override
    public void onResume() {
        super.onResume();
        durationPicker.startHapticFeedback();
    }

}
