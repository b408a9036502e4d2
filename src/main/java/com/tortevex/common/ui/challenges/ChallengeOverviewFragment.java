/*
 * Shows a 30-day grid for one challenge. Stored progress appears as a percent, a bar and a
 * days-left count, and the start button's label follows that progress. onViewCreated wires the
 * grid and the button. onResume then rebuilds the Progress list from AppPreferences, so coming
 * back from a day shows the new progress. A tapped day, or the start button, opens
 * ChallengeDayActivity with the challenge and the day number. When every day is done, the button
 * instead offers to reset progress and start again at day 1.
 */
package com.tortevex.common.ui.challenges;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortevex.bwstretching.R;
import com.tortevex.common.model.Challenge;
import com.tortevex.common.model.Progress;
import com.tortevex.common.store.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class ChallengeOverviewFragment extends Fragment {

    AppPreferences progressManager;

    RecyclerView daysGrid;
    Button startButton;
    ProgressBar progressBar;
    TextView progressText;
    TextView daysLeftCount;
    TextView daysLeftLabel;

    ChallengeDaysAdapter daysAdapter;

    private Challenge challenge;

    /**
     * Mirrors the adapter's list after each onResume; findNextIncompleteDay searches this field,
     * not the adapter.
     */
    private List<Progress> days = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_challenge_overview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        daysGrid = view.findViewById(R.id.recycler_view);
        startButton = view.findViewById(R.id.btn_start);
        progressBar = view.findViewById(R.id.progress_bar);
        progressText = view.findViewById(R.id.text_progress);
        daysLeftCount = view.findViewById(R.id.text_days);
        daysLeftLabel = view.findViewById(R.id.text_days_label);

        daysAdapter = new ChallengeDaysAdapter();
        daysAdapter.setOnDayClickListener(new ChallengeDaysAdapter.OnDayClickListener() {
            @Override
            public void onDayClick(Progress day) {
                openDay(day);
            }
        });
        // Six columns, so the 30 days fill five rows.
        daysGrid.setLayoutManager(new GridLayoutManager(getContext(), 6));
        daysGrid.setAdapter(daysAdapter);

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With progress p below 30, this is day p+1, since buildDays marks only the first
                // p days complete. When every day is complete it is null, and the restart dialog
                // is shown.
                Progress day = findNextIncompleteDay();
                if (day != null) {
                    openDay(day);
                } else {
                    showRestartDialog();
                }
            }
        });
    }

    /**
     * Returns the first day not marked completed, in list order, or null when all are completed or
     * the list is empty.
     */
    private Progress findNextIncompleteDay() {
        for (Progress day : days) {
            if (!day.completed) {
                return day;
            }
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        progressManager = new AppPreferences(getContext());

        // With no bundle from getArguments(), the host is finished before challenge is read. progressManager
        // is created first and is therefore always set.
        if (getArguments() == null) {
            getActivity().finish();
            return;
        }

        challenge = (Challenge) getArguments().getSerializable("challenge");

        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(challenge.exerciseDuration);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The day list, percent and button label are all rebuilt from stored progress each time onResume
        // runs, so they pick up days finished in the workout.
        int progress = progressManager.getChallengeProgress(challenge.id);
        days = buildDays(progress);
        daysAdapter.setDays(days);
        daysAdapter.notifyDataSetChanged();

        // Integer division truncates: progress 7 gives 700 / 30 = 23 percent, and 30 gives 100.
        int percent = progress * 100 / 30;
        // The bar receives the raw day count, not the percent: the layout sets its max to 30.
        progressBar.setProgress(progress);
        progressText.setText(percent + "%");

        // Example: progress 7 leaves 23 days, and the plural form follows that count.
        int daysLeft = 30 - progress;
        daysLeftCount.setText(String.valueOf(daysLeft));
        daysLeftLabel.setText(getResources().getQuantityString(R.plurals.challenge_days_left, daysLeft));

        // Exactly 30 shows restart and 0 shows start; every other value, including one above 30,
        // shows continue.
        if (progress == 30) {
            startButton.setText(R.string.challenge_restart);
        } else if (progress == 0) {
            startButton.setText(R.string.start);
        } else {
            startButton.setText(R.string.challenge_continue);
        }
    }

    private void openDay(Progress day) {
        Intent intent = new Intent(getActivity(), ChallengeDayActivity.class);
        intent.putExtra("challenge", challenge);
        // Only the challenge and the 1-based day number are passed, under the keys the day screen
        // reads.
        intent.putExtra("day", day.count);
        startActivity(intent);
    }

    private void showRestartDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.challenge_restart);
        builder.setMessage(R.string.challenge_restart_message);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                resetProgress();
                // After the reset the local list has no completed day, so this opens day 1.
                openDay(findNextIncompleteDay());
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    /**
     * Clears stored progress and the local list. The adapter keeps its old list until onResume rebuilds
     * it.
     */
    private void resetProgress() {
        progressManager.setChallengeProgress(challenge.id, 0);
        days = buildDays(0);
    }

    /**
     * Builds 30 entries numbered 1 to 30 and marks the first completed ones as done, so completed
     * 3 marks days 1 to 3. A value of 30 or more marks every day, and 0 or less marks none.
     */
    private List<Progress> buildDays(int completed) {
        List<Progress> result = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            Progress day = new Progress();
            day.count = (i + 1);
            day.completed = (i < completed);
            result.add(day);
        }
        return result;
    }
}
