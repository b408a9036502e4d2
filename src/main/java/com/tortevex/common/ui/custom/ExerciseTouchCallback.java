/*
 * Lets rows of the workout editor be dragged and swiped, and passes each finished gesture to
 * WorkoutEditAdapter, which updates its list and notifies its listener.
 */
package com.tortevex.common.ui.custom;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/** Exercise rows of the workout editor: drag up or down to move, swipe aside to remove. */
public class ExerciseTouchCallback extends ItemTouchHelper.Callback {
	private final WorkoutEditAdapter adapter;

	public ExerciseTouchCallback(WorkoutEditAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
		// Header rows get no flags, so they can be neither dragged nor swiped.
		if (!(holder instanceof WorkoutEditAdapter.ExerciseViewHolder)) {
			return 0;
		}
		return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END);
	}

	@Override
	public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
		// Refusing a header as the drop target keeps the four header rows at positions 0 to 3.
		if (!(target instanceof WorkoutEditAdapter.ExerciseViewHolder)) {
			return false;
		}
		// These are adapter positions, headers included; moveItem subtracts the header count
		// itself.
		adapter.moveItem(holder.getAdapterPosition(), target.getAdapterPosition());
		return true;
	}

	@Override
	public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
		adapter.removeItem(holder.getAdapterPosition());
	}
}
