/*
 * Binds saved custom workouts to list rows showing title, exercise count and cycle duration, and
 * forwards each row's start, edit and more taps to a WorkoutActionListener. The owner supplies the
 * list through setWorkouts and must then call a notify method itself. It must also set the
 * listener before any tap arrives, since the click lambdas call it without a null check.
 */
package com.tortevex.common.ui.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortevex.bwstretching.R;
import com.tortevex.common.model.CustomWorkout;

import java.util.ArrayList;
import java.util.List;

public class CustomWorkoutAdapter extends RecyclerView.Adapter<CustomWorkoutAdapter.WorkoutViewHolder> {

	private Context context;
	private List<CustomWorkout> workouts = new ArrayList<>();
	private WorkoutActionListener listener;

	public CustomWorkoutAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Turns seconds into minutes plus a two-digit seconds part, dropping the seconds when they are
	 * zero: 95 gives "1:35", 65 gives "1:05", 120 gives "2" and 0 gives "0".
	 */
	private String formatDuration(int duration) {
		int min = duration / 60;
		int sec = duration % 60;
		String secondStr = sec < 10 ? "0" + sec : sec + "";
		return sec > 0 ? min + ":" + secondStr : min + "";
	}

	@Override
	public int getItemCount() {
		return workouts.size();
	}

	public void setListener(WorkoutActionListener listener) {
		this.listener = listener;
	}

	@Override
	public void onBindViewHolder(WorkoutViewHolder holder, int position) {
		final CustomWorkout workout = workouts.get(position);
		holder.titleText.setText(workout.title);
		String number = String.valueOf(workout.exerciseCount);
		String duration = formatDuration(workout.cycleDuration);
		final Spannable exercisesLabel = new SpannableString(context.getString(R.string.x_exercises, number));
		final Spannable durationLabel = new SpannableString(context.getString(R.string.cycle_duration, duration));
		// Each span bolds the first number.length() or duration.length() characters, so the bold
		// falls on the value only when the string resource puts it at the very start.
		exercisesLabel.setSpan(new StyleSpan(Typeface.BOLD), 0, number.length(), 0);
		durationLabel.setSpan(new StyleSpan(Typeface.BOLD), 0, duration.length(), 0);
		holder.exercisesText.setText(exercisesLabel);
		holder.durationText.setText(durationLabel);
		holder.startButton.setOnClickListener(view -> listener.onStartClick(workout));
		holder.editButton.setOnClickListener(view -> listener.onEditClick(workout));
		holder.moreButton.setOnClickListener(view -> listener.onMoreClick(view, workout));
		// Tapping anywhere on the row does the same as the start button.
		holder.itemView.setOnClickListener(view -> listener.onStartClick(workout));
	}

	/**
	 * Keeps the given list object itself; the caller must notify the adapter afterwards, and later
	 * removals from that same list must be matched with notifyItemRemoved.
	 */
	public void setWorkouts(List<CustomWorkout> workouts) {
		this.workouts = workouts;
	}

	@Override
	public WorkoutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_custom_workout, parent, false);
		return new WorkoutViewHolder(view);
	}

	public class WorkoutViewHolder extends RecyclerView.ViewHolder {

		TextView titleText;
		TextView exercisesText;
		TextView durationText;
		View editButton;
		View startButton;
		View moreButton;

		public WorkoutViewHolder(View itemView) {
			super(itemView);
			titleText = itemView.findViewById(R.id.title);
			exercisesText = itemView.findViewById(R.id.exercises);
			durationText = itemView.findViewById(R.id.duration);
			startButton = itemView.findViewById(R.id.btn_start);
			editButton = itemView.findViewById(R.id.btn_edit);
			moreButton = itemView.findViewById(R.id.more);
		}
	}

	public interface WorkoutActionListener {
		void onMoreClick(View view, CustomWorkout workout);

		void onEditClick(CustomWorkout workout);

		void onStartClick(CustomWorkout workout);
	}
}
