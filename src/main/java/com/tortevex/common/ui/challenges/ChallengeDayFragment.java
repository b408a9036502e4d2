/*
 * Shows one day of a challenge and starts its workout. It takes the Challenge and the day number
 * from the fragment arguments, asks StretchingDataSource for that day's WorkoutStep list, and
 * shows the steps under a header with the round count and a computed total time. The start button
 * appears only for days up to one past the stored progress. Pressing it logs an analytics event
 * when the day is not yet finished. It then expands the steps round by round, with rest entries
 * between rounds, and passes them with the duration to WorkoutActivity before finishing this
 * screen. Tapping a step opens that exercise's detail dialog.
 */
package com.tortevex.common.ui.challenges;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.tortevex.bwstretching.R;
import com.tortevex.common.model.Challenge;
import com.tortevex.common.model.Exercise;
import com.tortevex.common.model.WorkoutEntry;
import com.tortevex.common.model.WorkoutStep;
import com.tortevex.common.store.AppPreferences;
import com.tortevex.common.store.AppUtils;
import com.tortevex.common.ui.exercises.ExerciseDetailDialogFragment;
import com.tortevex.common.ui.workout.WorkoutActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import app.stretching.StretchingDataSource;

import java.util.ArrayList;
import java.util.List;

public class ChallengeDayFragment extends Fragment {

    private StretchingDataSource repository;
    private AppPreferences progressManager;

    /**
     * Both are read from the "challenge" and "day" arguments in onCreate and stay fixed for the
     * life of the screen.
     */
    private Challenge challenge;
    private int day;

    private RecyclerView recyclerView;
    private ImageView imageView;
    private TextView titleView, descriptionView;
    private FloatingActionButton startFab;

    private ChallengeExercisesAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments onCreate() has finished the screen and set no field: no view is built.
        if (getArguments() == null) return null;
        return inflater.inflate(R.layout.fragment_challenge_day, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Uses the challenge, day, repository and progressManager fields set in onCreate(). If onCreate()
        // returned early, there is no view and this is not called.
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.recycler_view);
        imageView = view.findViewById(R.id.image);
        titleView = view.findViewById(R.id.title);
        descriptionView = view.findViewById(R.id.description);
        startFab = view.findViewById(R.id.fab);

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(challenge.exerciseDuration);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // These are the steps of a single round; every round repeats this same list.
        List<WorkoutStep> exercises = repository.getChallengeItems(challenge, day);

        titleView.setText(getString(R.string.day_x, day));

        int rounds = challenge.rounds;
        int duration = computeDuration(challenge, exercises);

        StringBuilder description = new StringBuilder();
        // The plural form is chosen by rounds, and rounds is also the format argument. With a
        // duration of 240 seconds, the minutes part reads 4:00.
        description.append(getResources().getQuantityString(R.plurals.challenge_day_rounds, rounds, rounds));
        description.append(" | ");
        description.append(getString(R.string.challenge_day_minutes, formatTime(duration)));

        descriptionView.setText(description.toString());

        // The adapter shares this list instance; startWorkout fetches a fresh list for the
        // workout.
        adapter = new ChallengeExercisesAdapter(getContext(), exercises);
        adapter.setOnExerciseClickListener(new ChallengeExercisesAdapter.OnExerciseClickListener() {
            @Override
            public void onExerciseClick(Exercise exercise) {
                showExerciseDetail(exercise);
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        startFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored progress is read at the moment of the click. The event is logged only for
                // a day above it: with progress 4, starting day 5 logs it, while replaying day 3
                // does not.
                int progress = progressManager.getChallengeProgress(challenge.id);
                if (day > progress) {
                    trackStartChallengeDay();
                }
                startWorkout();
            }
        });

        int progress = progressManager.getChallengeProgress(challenge.id);
        // The button shows for every completed day and the one after it. With progress 4, days 1
        // to 5 can be started and day 6 onward hide it.
        startFab.setVisibility(day > progress + 1 ? View.GONE : View.VISIBLE);

        // challenge.restDuration is the Glide load source for the header image.
        Glide.with(getContext())
                .load(challenge.restDuration)
                .into(imageView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no bundle from getArguments(), the host is finished and no fields are set. Anything that runs
        // later must not assume challenge or repository exist.
        if (getArguments() == null) {
            getActivity().finish();
            return;
        }

        repository = StretchingDataSource.getInstance(getContext());
        progressManager = new AppPreferences(getContext());

        challenge = (Challenge) getArguments().getSerializable("challenge");
        day = getArguments().getInt("day");

        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(challenge.exerciseDuration);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void trackStartChallengeDay() {
        Bundle b = new Bundle();
        // Both analytics services receive the title from AppUtils.getEnglishString and the day as
        // a string, each under its own key names.
        b.putString("challenge_title", AppUtils.getEnglishString(getContext(), challenge.exerciseDuration));
        b.putString("day", String.valueOf(day));

        FirebaseAnalytics.getInstance(getContext()).logEvent("start_challenge_day", b);

        Answers.getInstance().logCustom(new CustomEvent("Challenge Day Started")
                .putCustomAttribute("Challenge ID", challenge.id)
                .putCustomAttribute("Challenge Title", AppUtils.getEnglishString(getContext(), challenge.exerciseDuration))
                .putCustomAttribute("Day", String.valueOf(day)));
    }

    private void startWorkout() {
        Intent intent = new Intent(getActivity(), WorkoutActivity.class);
        intent.putExtra("challenge", challenge);
        intent.putExtra("challenge_day", day);
        List<WorkoutStep> exercises = repository.getChallengeItems(challenge, day);
        // Passes the list expanded over all rounds, plus the same total that the header shows, so
        // the two agree.
        intent.putExtra("challenge_exercises", buildWorkoutExercises(exercises, challenge));
        intent.putExtra("duration", computeDuration(challenge, exercises));

        startActivity(intent);
        // Finishing removes this day screen, so leaving the workout does not return to it.
        getActivity().finish();
    }

    /**
     * Adds the rest between rounds to each step's reps times the rounds. Example: 3 rounds, level
     * 30 and steps of 20 and 40 give 2*30 + (20+40)*3 = 240.
     */
    private int computeDuration(Challenge challenge, List<WorkoutStep> exercises) {
        int duration = 0;
        duration += (challenge.rounds - 1) * challenge.level; // rest between rounds
        for (WorkoutStep step : exercises) {
            duration += (step.getReps()) * (challenge.rounds);
        }
        return duration;
    }

    /**
     * Expands the single-round steps into the full sequence. With 2 rounds and steps A and B, the
     * result is A, B, rest, A, B. No rest comes before the first round, and there is none at all
     * when level is 0.
     */
    private ArrayList<WorkoutEntry> buildWorkoutExercises(List<WorkoutStep> exercises, Challenge challenge) {
        ArrayList<WorkoutEntry> result = new ArrayList<>();
        for (int i = 0; i < challenge.rounds; i++) {
            if (i > 0 && challenge.level > 0) {
                // The rest entry uses the exercise returned by getCurrentExercise, with sets and
                // reps both set to level and a zero duration.
                Exercise restExercise = repository.getCurrentExercise();
                restExercise.sets = challenge.level;
                result.add(new WorkoutEntry(restExercise, challenge.level, 0));
            }
            for (int j = 0; j < exercises.size(); j++) {
                WorkoutStep step = exercises.get(j);
                result.add(new WorkoutEntry(step.getExercise(), step.getReps(), step.getDuration()));
            }
        }
        return result;
    }

    private void showExerciseDetail(Exercise exercise) {
        ExerciseDetailDialogFragment dialog = ExerciseDetailDialogFragment.newInstance(exercise);
        dialog.show(getParentFragmentManager(), "dialog");
    }

    /**
     * Gives minutes and zero-padded seconds: 65 gives 1:05, and 240 gives 4:00.
     */
    private String formatTime(int seconds) {
        int min = seconds / 60;
        int sec = seconds % 60;
        return min + ":" + (sec <= 9 ? "0" : "") + sec;
    }
}
