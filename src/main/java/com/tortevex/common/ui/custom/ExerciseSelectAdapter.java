/*
 * Shows a list of category header rows and selectable exercise rows, and keeps the checked
 * exercises in a list it shares with the code that created it. The item list's own type codes pick
 * the layout: headers get a bare holder, and exercises get a holder with a title, a thumbnail and
 * a check box. Binding wires each row's check box to add or remove its exercise in that shared
 * list. Binding also wires the row tap to the click listener, so setClickListener should be called
 * before rows are bound and tapped.
 */
package com.tortevex.common.ui.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortevex.bwstretching.R;
import com.tortevex.common.model.Exercise;
import com.tortevex.common.ui.exercises.ExerciseListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Category headers and exercise rows with a check box. Checked exercises are kept in the order they
 * were checked; a tap elsewhere on the row reports the exercise to the click listener.
 */
public class ExerciseSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public interface OnExerciseClickListener {
		void onExerciseClicked(Exercise exercise);
	}

	private final Context context;
	private final List<ExerciseListItem> items;
	/**
	 * The caller's list is mutated in place, so the caller sees each check and uncheck at once;
	 * getSelectedExercises returns this same instance, not a copy.
	 */
	private final ArrayList<Exercise> selected;
	private OnExerciseClickListener clickListener;

	public ExerciseSelectAdapter(Context context, List<ExerciseListItem> items, ArrayList<Exercise> selected) {
		this.context = context;
		this.items = items;
		this.selected = selected;
	}

	public void setClickListener(OnExerciseClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public ArrayList<Exercise> getSelectedExercises() {
		return selected;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public int getItemViewType(int position) {
		return items.get(position).type;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(context);
		if (viewType == ExerciseListItem.TYPE_CATEGORY) {
			// A header row has no views to cache, so an empty anonymous holder is enough; its
			// title view is looked up on each bind.
			return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_exercise_category, parent, false)) {
			};
		}
		return new ExerciseViewHolder(inflater.inflate(R.layout.item_select_exercise, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ExerciseListItem item = items.get(position);
		if (item.type == ExerciseListItem.TYPE_CATEGORY) {
			((TextView) holder.itemView.findViewById(R.id.title)).setText(item.categoryId);
			return;
		}
		ExerciseViewHolder exerciseHolder = (ExerciseViewHolder) holder;
		Exercise exercise = item.exercise;
		exerciseHolder.title.setText(exercise.getDisplayName(context));
		exerciseHolder.thumbnail.setImageResource(exercise.getSeconds());
		// A recycled holder still carries the listener of the exercise it last showed; clearing it
		// first keeps setChecked from adding or removing that old exercise.
		exerciseHolder.checkBox.setOnCheckedChangeListener(null);
		// The box state is taken from the shared list, using equals, so a row scrolled back into
		// view shows its earlier choice.
		exerciseHolder.checkBox.setChecked(selected.contains(exercise));
		exerciseHolder.checkBox.setOnCheckedChangeListener((button, checked) -> {
			if (checked) {
				// add appends, so the list keeps the order in which boxes were checked; remove
				// drops the first equal entry.
				selected.add(exercise);
			} else {
				selected.remove(exercise);
			}
		});
		exerciseHolder.itemView.setOnClickListener(v -> clickListener.onExerciseClicked(exercise));
	}

	static class ExerciseViewHolder extends RecyclerView.ViewHolder {
		final TextView title;
		final ImageView thumbnail;
		final CheckBox checkBox;

		ExerciseViewHolder(View itemView) {
			super(itemView);
			title = itemView.findViewById(R.id.title);
			thumbnail = itemView.findViewById(R.id.thumbnail);
			checkBox = itemView.findViewById(R.id.checkbox);
		}
	}
}
