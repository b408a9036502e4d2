/*
 * Adapts one CustomWorkout into an editor list: a title row, three value rows and then the
 * exercise list set by setItems. Every edit goes out through WorkoutEditListener, and the adapter
 * only redraws rows. setWorkout and setListener must be called before rows are bound or touched.
 * The exercise list is held by reference and changed in place by moveItem and removeItem, which
 * ExerciseTouchCallback calls after a drag or swipe.
 */
package com.tortevex.common.ui.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortevex.bwstretching.R;
import com.tortevex.common.model.CustomWorkout;
import com.tortevex.common.model.Exercise;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Rows of the workout editor: title, exercise duration, rest frequency and rest duration, then one
 * row per exercise. The adapter only reports edits; the listener writes them to the workout.
 */
public class WorkoutEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/** A header row sits at the position equal to its type. */
	private static final int TYPE_TITLE = 0, TYPE_DURATION = 1, TYPE_REST_FREQUENCY = 2, TYPE_REST_DURATION = 3,
			TYPE_EXERCISE = 4, HEADERS = 4;

	public interface WorkoutEditListener {
		void onRestDurationChanged(int restDuration);

		void onExerciseSelected(Exercise exercise);

		void onExerciseHolderChanged(ExerciseViewHolder holder);

		void onTitleChanged(String title);

		void onItemMoved();

		void onItemRemoved();

		void onDurationChanged(int duration);

		void onRestFrequencyChanged(int restFrequency);
	}

	private final Context context;
	/**
	 * setItems keeps the caller's list itself, so moves and removals here show up in it.
	 */
	private ArrayList<Exercise> items = new ArrayList<>();
	private CustomWorkout workout;
	private WorkoutEditListener listener;
	/**
	 * Set by showTitleError and cleared by the next user edit of the title; the title row reads it
	 * on each bind.
	 */
	private boolean titleError;

	public WorkoutEditAdapter(Context context) {
		this.context = context;
	}

	public void setItems(ArrayList<Exercise> items) {
		this.items = items;
	}

	public void setWorkout(CustomWorkout workout) {
		this.workout = workout;
	}

	public void setListener(WorkoutEditListener listener) {
		this.listener = listener;
	}

	public void showTitleError() {
		titleError = true;
		notifyItemChanged(0);
	}

	void moveItem(int from, int to) {
		// For neighbouring rows, as in a one-row step of a drag, a swap is the same as a move:
		// positions 5 and 6 swap list indices 1 and 2.
		Collections.swap(items, from - HEADERS, to - HEADERS);
		notifyItemMoved(from, to);
		listener.onItemMoved();
	}

	void removeItem(int position) {
		// The first exercise sits at adapter position 4, which is list index 0.
		items.remove(position - HEADERS);
		notifyItemRemoved(position);
		listener.onItemRemoved();
	}

	@Override
	public int getItemCount() {
		return HEADERS + items.size();
	}

	@Override
	public int getItemViewType(int position) {
		// Positions 0 to 3 are their own types, and every later position maps to TYPE_EXERCISE, so
		// position 7 gives 4.
		return Math.min(position, TYPE_EXERCISE);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(context);
		switch (viewType) {
			case TYPE_TITLE:
				return new TitleViewHolder(inflater.inflate(R.layout.item_workout_title, parent, false));
			case TYPE_EXERCISE:
				return new ExerciseViewHolder(inflater.inflate(R.layout.item_workout_exercise, parent, false));
			default:
				// The three number rows share one layout; onBindViewHolder tells them apart by
				// type.
				return new ValueViewHolder(inflater.inflate(R.layout.item_workout_value, parent, false));
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		switch (getItemViewType(position)) {
			case TYPE_TITLE:
				((TitleViewHolder) holder).bind();
				break;
			case TYPE_DURATION:
				((ValueViewHolder) holder).bind(TYPE_DURATION, R.string.exercise_duration, workout.exerciseDuration, 10, 300, 5);
				break;
			case TYPE_REST_FREQUENCY:
				((ValueViewHolder) holder).bind(TYPE_REST_FREQUENCY, R.string.rest_frequency, workout.restFrequency, 0, 20, 1);
				break;
			case TYPE_REST_DURATION:
				((ValueViewHolder) holder).bind(TYPE_REST_DURATION, R.string.rest_duration, workout.restDuration, 5, 120, 5);
				break;
			default:
				Exercise exercise = items.get(position - HEADERS);
				ExerciseViewHolder exerciseHolder = (ExerciseViewHolder) holder;
				exerciseHolder.title.setText(exercise.getDisplayName(context));
				exerciseHolder.thumbnail.setImageResource(exercise.getSeconds());
				exerciseHolder.itemView.setOnClickListener(v -> listener.onExerciseSelected(exercise));
		}
	}

	class TitleViewHolder extends RecyclerView.ViewHolder implements TextWatcher {
		final EditText title;
		/**
		 * setText in bind fires afterTextChanged too; this flag stops that call from sending the
		 * stored title back to the listener and clearing titleError.
		 */
		private boolean binding;

		TitleViewHolder(View itemView) {
			super(itemView);
			title = itemView.findViewById(R.id.title);
			title.addTextChangedListener(this);
		}

		void bind() {
			binding = true;
			title.setText(workout.title);
			binding = false;
			title.setError(titleError ? context.getString(R.string.enter_title) : null);
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (!binding) {
				titleError = false;
				listener.onTitleChanged(s.toString());
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	}

	/** A number with - and + buttons; the new value goes to the listener, then the row shows the workout's. */
	class ValueViewHolder extends RecyclerView.ViewHolder {
		final TextView label, value;

		ValueViewHolder(View itemView) {
			super(itemView);
			label = itemView.findViewById(R.id.label);
			value = itemView.findViewById(R.id.value);
		}

		void bind(int type, int labelRes, int current, int min, int max, int step) {
			label.setText(labelRes);
			// A rest frequency of 0 shows the no-rest text and any other count a plural phrase;
			// the two duration rows show seconds.
			value.setText(type == TYPE_REST_FREQUENCY
					? current == 0 ? context.getString(R.string.no_rest)
							: context.getResources().getQuantityString(R.plurals.rest_every_x_exercises, current, current)
					: context.getString(R.string.x_seconds, current));
			// current is the value captured at bind, and the result is clamped: at duration 10,
			// minus gives max(10, 5) = 10.
			itemView.findViewById(R.id.minus).setOnClickListener(v -> change(type, Math.max(min, current - step)));
			itemView.findViewById(R.id.plus).setOnClickListener(v -> change(type, Math.min(max, current + step)));
		}

		private void change(int type, int newValue) {
			if (type == TYPE_DURATION) {
				listener.onDurationChanged(newValue);
			} else if (type == TYPE_REST_FREQUENCY) {
				listener.onRestFrequencyChanged(newValue);
			} else {
				listener.onRestDurationChanged(newValue);
			}
			// The row position equals its type, so this rebinds the row from the workout, which
			// the listener is expected to have updated.
			notifyItemChanged(type);
		}
	}

	/**
	 * Public because WorkoutEditListener.onExerciseHolderChanged takes this type.
	 */
	public class ExerciseViewHolder extends RecyclerView.ViewHolder {
		final TextView title;
		final ImageView thumbnail;

		@SuppressLint("ClickableViewAccessibility")
		ExerciseViewHolder(View itemView) {
			super(itemView);
			title = itemView.findViewById(R.id.title);
			thumbnail = itemView.findViewById(R.id.thumbnail);
			// Touching the handle starts a drag at once
			itemView.findViewById(R.id.handle).setOnTouchListener((v, event) -> {
				if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
					listener.onExerciseHolderChanged(this);
				}
				// Returning false leaves the touch unconsumed, so the handle's other touch
				// handling still gets the event.
				return false;
			});
		}
	}
}
