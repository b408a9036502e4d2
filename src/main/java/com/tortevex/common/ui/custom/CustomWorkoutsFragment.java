/*
 * Lists the user's saved custom workouts, opens the editor to create or change one, starts a
 * workout through the time picker, and deletes one after confirmation. onCreate builds the
 * repository and billing helper, and onViewCreated wires the adapter and buttons.
 * onActivityCreated then does the first load, so the adapter exists before reloadWorkouts uses it.
 * The editor is started with request code 10, and the list reloads only when it returns RESULT_OK.
 * The fragment's workouts list is the same object the adapter holds, which lets deleteWorkout
 * remove a row in place.
 */
package com.tortevex.common.ui.custom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortevex.bwstretching.R;
import com.tortevex.common.database.FitifyDatabaseHelper;
import com.tortevex.common.model.CustomWorkout;
import com.tortevex.common.model.CustomWorkoutRepository;
import com.tortevex.common.store.BillingManager;
import com.tortevex.common.ui.premium.PremiumActivity;
import com.tortevex.common.ui.time.TimePickerActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.stretching.StretchingDataSource;

import java.util.ArrayList;
import java.util.List;

public class CustomWorkoutsFragment extends Fragment {

	private RecyclerView recyclerView;
	private FloatingActionButton addButton;
	private View emptyView;

	private CustomWorkoutAdapter adapter;

	private List<CustomWorkout> workouts = new ArrayList<>();

	private CustomWorkoutRepository workoutRepository;
	private StretchingDataSource configManager;
	private BillingManager premiumHelper;

	/**
	 * Fetches a fresh list from the repository, hands that same list to the adapter and redraws
	 * every row, then updates the empty view.
	 */
	private void reloadWorkouts() {
		workouts = workoutRepository.getWorkouts();
		adapter.setWorkouts(workouts);
		adapter.notifyDataSetChanged();
		updateEmptyView();
	}

	private void openEditor() {
		Intent intent = new Intent(getActivity(), EditWorkoutActivity.class);
		startActivityForResult(intent, 10);
	}

	private void openPremium() {
		Intent intent = new Intent(getActivity(), PremiumActivity.class);
		startActivity(intent);
	}

	/**
	 * The empty placeholder shows only when the adapter has no rows.
	 */
	private void updateEmptyView() {
		emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
	}

	private void showWorkoutMenu(View view, final CustomWorkout workout) {
		PopupMenu menu = new PopupMenu(getContext(), view);
		menu.inflate(R.menu.custom_workout_popup);
		menu.setGravity(Gravity.END);
		menu.setOnMenuItemClickListener(item -> {
			switch (item.getItemId()) {
				case R.id.delete:
					confirmDelete(workout);
					return true;
			}
			return false;
		});
		menu.show();
	}

	/**
	 * Deletes from storage first, then removes the row at the workout's position in the shared
	 * list, so the adapter's removal animation matches the data.
	 */
	private void deleteWorkout(final CustomWorkout workout) {
		workoutRepository.deleteWorkout(workout.id);

		final int index = workouts.indexOf(workout);
		workouts.remove(index);
		adapter.notifyItemRemoved(index);
		updateEmptyView();
	}

	private void confirmDelete(final CustomWorkout workout) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setTitle(R.string.delete);
		builder.setMessage(R.string.delete_custom_workout_confirmation);
		builder.setPositiveButton(R.string.delete,
				(di, i) -> deleteWorkout(workout));
		builder.setNegativeButton(R.string.cancel, null);
		builder.show();
	}

	private void editWorkout(CustomWorkout workout) {
		Intent intent = new Intent(getActivity(), EditWorkoutActivity.class);
		// Passing the workout as "custom_workout" opens it for editing; openEditor sends no such
		// extra and so starts a new one.
		intent.putExtra("custom_workout", workout);
		startActivityForResult(intent, 10);
	}

	private void openTimePicker(CustomWorkout workout) {
		Intent intent = new Intent(getActivity(), TimePickerActivity.class);
		intent.putExtra("custom_workout", workout);
		startActivity(intent);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_custom_workouts, container, false);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case 10: // add/edit workout
				// A cancelled or discarded edit comes back without RESULT_OK and leaves the list
				// as it is.
				if (resultCode == Activity.RESULT_OK) {
					reloadWorkouts();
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
		addButton = view.findViewById(R.id.fab);
		emptyView = view.findViewById(R.id.empty);
		addButton.setOnClickListener(v -> {
			// Premium users may always add; others may add only while they have fewer workouts
			// than the configured limit. With a limit of 3 and 2 workouts the editor opens; with 3
			// workouts the premium screen opens instead.
			if (premiumHelper.isPremium() || adapter.getItemCount() < configManager.getCustomWorkoutLimit()) {
				// can add more
				openEditor();
			} else {
				openPremium();
			}
		});

		adapter = new CustomWorkoutAdapter(getContext());
		adapter.setListener(new CustomWorkoutAdapter.WorkoutActionListener() {
			@Override
			public void onMoreClick(View view, CustomWorkout workout) {
				showWorkoutMenu(view, workout);
			}

			@Override
			public void onEditClick(CustomWorkout workout) {
				editWorkout(workout);
			}

			@Override
			public void onStartClick(CustomWorkout workout) {
				openTimePicker(workout);
			}
		});
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		recyclerView.setAdapter(adapter);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		reloadWorkouts();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The workout repository is built from the shared database helper and the data source
		// singleton, which also supplies the custom workout limit.
		FitifyDatabaseHelper databaseHelper = FitifyDatabaseHelper.getInstance(getContext());
		configManager = StretchingDataSource.getInstance(getContext());
		workoutRepository = new CustomWorkoutRepository(databaseHelper, configManager);
		premiumHelper = new BillingManager(getContext());
	}
}
