/*
 * Lists exercises in a RecyclerView in one of two modes, chosen in onCreate. When the arguments
 * carry an "exercise_set" workout, the workout's entries are shown in order as plain rows.
 * Otherwise all exercises are fetched from the shared repository and grouped under category
 * headers. onViewCreated builds the rows for the chosen mode, hands them to ExerciseAdapter, and
 * opens ExerciseDetailDialogFragment for a clicked exercise.
 */
package com.tortevex.common.ui.exercises;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortevex.bwstretching.R;
import com.tortevex.common.model.Exercise;
import com.tortevex.common.model.WorkoutConfig;
import com.tortevex.common.model.WorkoutEntry;

import app.stretching.StretchingDataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ExerciseListFragment extends Fragment {

    private StretchingDataSource repository;
    private WorkoutConfig exerciseSet;

    /**
     * Makes one exercise row per workout entry, in the workout's order and with no headers. An
     * empty workout gives an empty list.
     */
    private List<ExerciseListItem> buildItems(List<WorkoutEntry> workout) {
        List<ExerciseListItem> list = new ArrayList<>();
        for (WorkoutEntry entry : workout) {
            ExerciseListItem item = new ExerciseListItem();
            item.type = ExerciseListItem.TYPE_ITEM;
            item.exercise = entry.getExercise();
            list.add(item);
        }
        return list;
    }

    /**
     * Emits each group's header followed by that group's exercises, in the map's and sets'
     * iteration order. For example, groups {1: {a, b}, 2: {c}} give header 1, a, b, header 2, c. A
     * group with an empty set still yields a lone header, and its key becomes the categoryId the
     * adapter shows as a string resource.
     */
    private List<ExerciseListItem> buildGroupedItems(Map<Integer, Set<Exercise>> exercisesByGroup) {
        List<ExerciseListItem> list = new ArrayList<>();
        for (Map.Entry<Integer, Set<Exercise>> entry : exercisesByGroup.entrySet()) {
            ExerciseListItem item = new ExerciseListItem();
            item.type = ExerciseListItem.TYPE_CATEGORY;
            item.categoryId = entry.getKey();
            list.add(item);
            for (Exercise exercise : entry.getValue()) {
                item = new ExerciseListItem();
                item.type = ExerciseListItem.TYPE_ITEM;
                item.exercise = exercise;
                list.add(item);
            }
        }
        return list;
    }

    private void openDetail(Exercise exercise) {
        ExerciseDetailDialogFragment fragment = ExerciseDetailDialogFragment.newInstance(exercise);
        // The child fragment manager ties the dialog to this fragment rather than to its activity.
        fragment.showDialog(getChildFragmentManager(), "dialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_exercise_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        List<ExerciseListItem> items;
        if (exerciseSet != null) {
            // Workout mode also needs the entry list under "workout_exercises" in the same
            // arguments bundle.
            List<WorkoutEntry> workout = getArguments().getParcelableArrayList("workout_exercises");
            items = buildItems(workout);
        } else {
            // ensureLoaded() has to run before getExercisesByGroup() reads the repository.
            repository.ensureLoaded();
            items = buildGroupedItems(repository.getExercisesByGroup());
        }
        ExerciseAdapter adapter = new ExerciseAdapter(getContext(), items);
        recyclerView.setAdapter(adapter);
        adapter.setOnExerciseClickListener(new ExerciseAdapter.OnExerciseClickListener() {
            @Override
            public void onExerciseClick(Exercise exercise) {
                openDetail(exercise);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        repository = StretchingDataSource.getInstance(getContext());
        if (getArguments() != null) {
            // With no arguments, or without this key, exerciseSet stays null and the fragment
            // falls back to the grouped list of all exercises.
            exerciseSet = (WorkoutConfig) getArguments().getSerializable("exercise_set");
            // The duration argument is read but not used
            getArguments().getInt("duration");
        }
        if (exerciseSet != null) {
            // The host returned by getActivity() must be an AppCompatActivity, or this cast throws. The
            // action bar is set up only for a workout, and only if one exists.
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                // ActionBar.setTitle(int) treats the int from getRestSeconds() as a string
                // resource id.
                actionBar.setTitle(exerciseSet.getRestSeconds());
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
    }
}
