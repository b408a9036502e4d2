/*
 * Edits one custom workout: its title, exercise and rest durations, rest frequency, and an ordered
 * exercise list that can be dragged, trimmed and extended. onCreate takes the workout from saved
 * state, from the arguments, or builds a new default one. It must run before onViewCreated hands
 * workout and exercises to the adapter. Each edit the adapter reports sets hasChanges, which
 * interceptBack uses to offer saving before leaving. Saving checks the title and exercise count,
 * writes through the repository, and finishes with RESULT_OK so the list screen reloads.
 */
package com.tortevex.common.ui.custom;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortevex.bwstretching.R;
import com.tortevex.common.database.FitifyDatabaseHelper;
import com.tortevex.common.model.CustomWorkout;
import com.tortevex.common.model.CustomWorkoutRepository;
import com.tortevex.common.model.Exercise;
import com.tortevex.common.ui.exercises.ExerciseDetailDialogFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import app.stretching.StretchingDataSource;

import java.util.ArrayList;
import java.util.List;

public class EditWorkoutFragment extends Fragment {

	private RecyclerView recyclerView;
	private FloatingActionButton addExerciseButton;

	private CustomWorkout workout;
	/**
	 * Becomes true once any value actually differs or the list is reordered, trimmed or extended;
	 * it is kept across recreation under "workout_changed".
	 */
	private boolean hasChanges;
	/**
	 * Replaced wholesale on restore or when an existing workout is loaded, so the adapter must
	 * receive it only after onCreate.
	 */
	private ArrayList<Exercise> exercises = new ArrayList<>();

	private WorkoutEditAdapter adapter;
	private ItemTouchHelper itemTouchHelper;

	private FitifyDatabaseHelper databaseHelper;
	private CustomWorkoutRepository workoutRepository;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_edit_workout, container, false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		databaseHelper = FitifyDatabaseHelper.getInstance(getContext());
		StretchingDataSource configManager = StretchingDataSource.getInstance(getContext());
		workoutRepository = new CustomWorkoutRepository(databaseHelper, configManager);

		if (savedInstanceState != null) {
			// restore state
			workout = (CustomWorkout) savedInstanceState.getSerializable("custom_workout");
			exercises = savedInstanceState.getParcelableArrayList("exercises");
			hasChanges = savedInstanceState.getBoolean("workout_changed");
		} else if (getArguments() != null && getArguments().getSerializable("custom_workout") != null) {
			// use custom workout provided by caller
			workout = (CustomWorkout) getArguments().getSerializable("custom_workout");
			// An existing workout's exercises are read from the repository by its id; the cast
			// needs the repository to return an ArrayList, as the field and the saved state
			// require.
			exercises = (ArrayList<Exercise>) workoutRepository.getWorkoutExercises(workout.id);
		} else {
			// create new custom workout
			workout = new CustomWorkout();
			workout.exerciseDuration = 30;
			workout.restFrequency = 6;
			workout.restDuration = 30;
		}

		// Called only after the workout is chosen, because the toolbar title depends on
		// workout.id.
		setupToolbar();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case 10: // add exercises
				if (resultCode == Activity.RESULT_OK) {
					List<Exercise> newExercises = data.getParcelableArrayListExtra("exercises");
					// The insert position is the old row count, taken before the append. With 4
					// rows and 2 new exercises, the inserted range starts at 4 with size 2, and
					// the list scrolls to row 5.
					int insertPos = adapter.getItemCount();
					exercises.addAll(newExercises);
					adapter.notifyItemRangeInserted(insertPos, newExercises.size());
					recyclerView.scrollToPosition(adapter.getItemCount() - 1);
					hasChanges = true;
				}
				break;
			default:
				super.onActivityResult(requestCode, resultCode, data);
				break;
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		recyclerView = view.findViewById(R.id.recycler_view);
		addExerciseButton = view.findViewById(R.id.fab);

		adapter = new WorkoutEditAdapter(getContext());
		adapter.setItems(exercises);
		adapter.setWorkout(workout);
		adapter.setListener(new WorkoutEditAdapter.WorkoutEditListener() {
			@Override
			public void onRestDurationChanged(int restDuration) {
				// Each value callback writes into the workout and flags a change only when the
				// value differs, so reporting the value it already has leaves hasChanges alone.
				if (restDuration != workout.restDuration) {
					workout.restDuration = restDuration;
					hasChanges = true;
				}
			}

			@Override
			public void onExerciseSelected(Exercise exercise) {
				showExerciseDetail(exercise);
			}

			@Override
			public void onExerciseHolderChanged(WorkoutEditAdapter.ExerciseViewHolder holder) {
				// itemTouchHelper is assigned further down in this method, before any user drag
				// can reach this callback.
				itemTouchHelper.startDrag(holder);
			}

			@Override
			public void onTitleChanged(String title) {
				if (!title.equals(workout.title)) {
					workout.title = title;
					hasChanges = true;
				}
			}

			@Override
			public void onItemMoved() {
				hasChanges = true;
			}

			@Override
			public void onItemRemoved() {
				hasChanges = true;
			}

			@Override
			public void onDurationChanged(int duration) {
				if (duration != workout.exerciseDuration) {
					workout.exerciseDuration = duration;
					hasChanges = true;
				}
			}

			@Override
			public void onRestFrequencyChanged(int restFrequency) {
				if (restFrequency != workout.restFrequency) {
					workout.restFrequency = restFrequency;
					hasChanges = true;
				}
			}
		});
		recyclerView.setAdapter(adapter);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		ExerciseTouchCallback touchCallback = new ExerciseTouchCallback(adapter);
		itemTouchHelper = new ItemTouchHelper(touchCallback);
		itemTouchHelper.attachToRecyclerView(recyclerView);
		DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
		divider.setDrawable(getResources().getDrawable(R.drawable.xml_exercise_divider));
		recyclerView.addItemDecoration(divider);

		addExerciseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openAddExercises();
			}
		});
	}

	private void setupToolbar() {
		androidx.appcompat.app.ActionBar actionBar = ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar();

		if (actionBar != null) {
			// A positive id means the workout came from storage and is being edited; otherwise the
			// title reads as a new workout.
			if (workout.id > 0) actionBar.setTitle(R.string.edit_workout);
			else actionBar.setTitle(R.string.new_workout);
			actionBar.setDisplayShowTitleEnabled(true);
			actionBar.setDisplayShowCustomEnabled(true);
			actionBar.setCustomView(R.layout.item_action);
			Button btnSave = (Button) actionBar.getCustomView();
			btnSave.setText(R.string.save);
			btnSave.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					saveWorkout();
				}
			});
			// apply margin to custom view inside toolbar
			Toolbar toolbar = (Toolbar) btnSave.getParent();
			int margin = getResources().getDimensionPixelSize(R.dimen.toolbar_inset);
			toolbar.setContentInsetsRelative(margin, margin);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// save workout
		outState.putSerializable("custom_workout", workout);
		// save exercises
		outState.putParcelableArrayList("exercises", exercises);
		// save the unsaved-changes flag
		outState.putBoolean("workout_changed", hasChanges);
	}

	private void saveWorkout() {
		// Checks run in order: a missing title scrolls to the title row and marks it, then an
		// empty exercise list shows a hint. The workout is written only when both checks pass.
		if (TextUtils.isEmpty(workout.title)) {
			showMissingTitle();
		} else if (exercises.size() == 0) {
			Snackbar.make(getView(), getString(R.string.click_plus_to_add_exercises), Snackbar.LENGTH_SHORT).show();
		} else {
			persistAndClose();
		}
	}


	private void persistAndClose() {
		workoutRepository.saveWorkout(workout, exercises);
		// RESULT_OK is what makes the list screen reload its workouts.
		getActivity().setResult(Activity.RESULT_OK);
		getActivity().finish();
	}

	private void showMissingTitle() {
		recyclerView.scrollToPosition(0);
		adapter.showTitleError();
	}


	/**
	 * Save goes through the same checks as the toolbar button, so a failing check keeps the editor
	 * open. Discard finishes without a result, leaving the list screen unchanged.
	 */
	private void confirmDiscard() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setTitle(R.string.save_changes);
		builder.setMessage(R.string.save_workout_changes_confirm);
		builder.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface di, int i) {
				saveWorkout();
			}
		});
		builder.setNegativeButton(R.string.discard, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface di, int i) {
				getActivity().finish();
			}
		});
		builder.show();
	}

	private void openAddExercises() {
		// Uses request code 10, which onActivityResult treats as the return of the picked
		// exercises.
		startActivityForResult(new Intent(getActivity(), AddExercisesActivity.class), 10);
	}

	private void showExerciseDetail(Exercise exercise) {
		ExerciseDetailDialogFragment.newInstance(exercise)
				.showDialog(getParentFragmentManager(), "dialog");
	}

	/**
	 * Returns true when it has shown the save-or-discard dialog and Back must be swallowed; false
	 * lets the activity close normally.
	 */
	public boolean interceptBack() {
		if (hasChanges) {
			confirmDiscard();
			return true;
		}
		return false;
	}
}
