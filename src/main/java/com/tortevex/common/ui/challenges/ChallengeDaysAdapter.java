/*
 * Binds a list of Progress items to grid cells and reports a tapped cell's Progress to an
 * OnDayClickListener. Each cell shows either its day number or, for a completed day, a check icon.
 * The list starts empty, and setDays replaces it whole without notifying the view, so the caller
 * must call notifyDataSetChanged afterwards.
 */
package com.tortevex.common.ui.challenges;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortevex.bwstretching.R;
import com.tortevex.common.model.Progress;

import java.util.ArrayList;
import java.util.List;

public class ChallengeDaysAdapter extends RecyclerView.Adapter<ChallengeDaysAdapter.DayViewHolder> {

    private OnDayClickListener listener;

    /**
     * This is empty until setDays is called, so getItemCount returns 0 at first.
     */
    private List<Progress> days = new ArrayList<>();

    @Override
    public int getItemCount() {
        return days.size();
    }

    public void setOnDayClickListener(OnDayClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final DayViewHolder holder, int position) {
        Progress day = days.get(position);
        holder.dayNumber.setText(String.valueOf(day.count));
        // Number and check are mutually exclusive. Both visibilities are set on every bind, so a
        // recycled cell never keeps the other state.
        holder.dayNumber.setVisibility(day.completed ? View.GONE : View.VISIBLE);
        holder.checkIcon.setVisibility(day.completed ? View.VISIBLE : View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time rather than captured at bind time, so the tap
                // maps to the cell's current entry. A listener must be set before any cell is
                // tapped.
                listener.onDayClick(days.get(holder.getAdapterPosition()));
            }
        });
    }

    public void setDays(List<Progress> days) {
        this.days = days;
    }

    @Override
    public DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_challenge_day, parent, false);
        return new DayViewHolder(view);
    }

    static class DayViewHolder extends RecyclerView.ViewHolder {
        TextView dayNumber;
        ImageView checkIcon;

        public DayViewHolder(View itemView) {
            super(itemView);
            dayNumber = itemView.findViewById(R.id.day);
            checkIcon = itemView.findViewById(R.id.check);
        }
    }

    public interface OnDayClickListener {
        void onDayClick(Progress day);
    }
}
