/*
 * Shows every exercise from the stretching data source as one scrolling list, grouped under
 * category header rows, and lets the user tick exercises to hand back to the calling activity.
 * onCreate builds the flat row list and restores any earlier selection. onViewCreated then passes
 * both to the selection adapter, so that order must hold. The toolbar's custom Add button returns
 * the adapter's selection under the "exercises" key, while the home button closes with no result.
 */
package com.tortevex.common.ui.custom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortevex.bwstretching.R;
import com.tortevex.common.model.Exercise;
import com.tortevex.common.ui.exercises.ExerciseDetailDialogFragment;
import com.tortevex.common.ui.exercises.ExerciseListItem;

import app.stretching.StretchingDataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AddExercisesFragment extends Fragment {

	private RecyclerView recyclerView;

	private List<ExerciseListItem> exercises;
	/**
	 * Starts empty and is replaced by the list saved under "selected" when the fragment is
	 * recreated; the adapter receives it as its starting selection.
	 */
	private ArrayList<Exercise> selectedExercises = new ArrayList<>();

	private StretchingDataSource exerciseRepository;
	private ExerciseSelectAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_add_exercises, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		recyclerView = view.findViewById(R.id.recycler_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		// The row list and the selection are already filled by onCreate, which runs before this
		// method.
		adapter = new ExerciseSelectAdapter(getContext(), exercises, selectedExercises);
        adapter.setClickListener(new ExerciseSelectAdapter.OnExerciseClickListener() {
            @Override
            public void onExerciseClicked(Exercise exercise) {
                showExerciseDetail(exercise);
            }
        });
		recyclerView.setAdapter(adapter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);

		exerciseRepository = StretchingDataSource.getInstance(getContext());
		Map<Integer, Set<Exercise>> exercisesByGroup = exerciseRepository.getExercisesByGroup();
		exercises = buildExerciseItems(exercisesByGroup);

		// The selection comes from the adapter's list stored in onSaveInstanceState, so ticks
		// survive recreation; on a fresh start nothing is selected.
		if (savedInstanceState != null) {
			// restore state
			selectedExercises = savedInstanceState.getParcelableArrayList("selected");
		}

		setupToolbar();
	}

	private void setupToolbar() {
		androidx.appcompat.app.ActionBar actionBar = ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar();

		if (actionBar != null) {
			actionBar.setDisplayShowTitleEnabled(true);
			actionBar.setDisplayShowCustomEnabled(true);
			actionBar.setCustomView(R.layout.item_action);
			// The view inflated from item_action is cast straight to a Button, so that layout's
			// root must be a Button.
			Button btnAdd = (Button) actionBar.getCustomView();
			btnAdd.setText(R.string.add);
			btnAdd.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					returnSelectedExercises();
				}
			});
			// apply margin to custom view inside toolbar
			Toolbar toolbar = (Toolbar) btnAdd.getParent();
			// The same dimension is used for both the start and the end content inset of the
			// toolbar that holds the button.
			int margin = getResources().getDimensionPixelSize(R.dimen.toolbar_inset);
			toolbar.setContentInsetsRelative(margin, margin);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Saves the adapter's current selection rather than the field, so ticks made after
		// creation are kept.
		super.onSaveInstanceState(outState);
		// save selected exercises
		outState.putParcelableArrayList("selected", adapter.getSelectedExercises());
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// Finishing without setResult leaves the result as RESULT_CANCELED, so the caller
				// adds nothing.
				getActivity().finish();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void returnSelectedExercises() {
		// send back result with selected exercises
		ArrayList<Exercise> selected = adapter.getSelectedExercises();
		Intent result = new Intent();
		// The caller reads this list back under the same "exercises" key when its request returns
		// RESULT_OK.
		result.putParcelableArrayListExtra("exercises", selected);
		getActivity().setResult(Activity.RESULT_OK, result);
		getActivity().finish();
	}

	/**
	 * Flattens the groups into rows: one category header per map entry, then one row per exercise
	 * in that entry's set, in map and set iteration order. For example, groups {1: [a, b], 2: [c]}
	 * give five rows: header 1, a, b, header 2, c. An empty set still yields its header.
	 */
	private List<ExerciseListItem> buildExerciseItems(Map<Integer, Set<Exercise>> exercisesByGroup) {
		List<ExerciseListItem> exercises = new ArrayList<>();
		for (Map.Entry<Integer, Set<Exercise>> entry : exercisesByGroup.entrySet()) {
			// category header row
			ExerciseListItem item = new ExerciseListItem();
			item.type = ExerciseListItem.TYPE_CATEGORY;
			item.categoryId = entry.getKey();
			exercises.add(item);
			for (Exercise exercise : entry.getValue()) {
				// exercise row
				item = new ExerciseListItem();
				item.type = ExerciseListItem.TYPE_ITEM;
				item.exercise = exercise;
				exercises.add(item);
			}
		}

		return exercises;
	}

    private void showExerciseDetail(Exercise exercise) {
        ExerciseDetailDialogFragment.newInstance(exercise)
                .showDialog(getParentFragmentManager(), "dialog");
    }

}
