/*
 * Feeds a RecyclerView with a flat list mixing category header rows and exercise rows. Each item's
 * type field is the view type, so onCreateViewHolder inflates the matching layout and
 * onBindViewHolder casts the holder back to the same class. Header rows show only a title.
 * Exercise rows show a name, a thumbnail and a divider, and pass their exercise to the registered
 * click listener.
 */
package com.tortevex.common.ui.exercises;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tortevex.bwstretching.R;
import com.tortevex.common.model.Exercise;

import java.util.List;

public class ExerciseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The list is kept by reference, not copied, so the adapter reads whatever the caller's list
     * holds at bind and click time.
     */
    private List<ExerciseListItem> items;
    private OnExerciseClickListener listener;

    public interface OnExerciseClickListener {
        void onExerciseClick(Exercise exercise);
    }

    public ExerciseAdapter(Context context, List<ExerciseListItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnExerciseClickListener(OnExerciseClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ExerciseListItem.TYPE_CATEGORY:
                return new CategoryViewHolder(inflater.inflate(R.layout.item_exercise_category, parent, false));
            case ExerciseListItem.TYPE_ITEM:
                return new ExerciseViewHolder(inflater.inflate(R.layout.item_exercise, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        final ExerciseListItem item = items.get(position);
        switch (item.type) {
            case ExerciseListItem.TYPE_CATEGORY:
                CategoryViewHolder catHolder = (CategoryViewHolder) viewHolder;
                // TextView.setText(int) takes categoryId as a string resource id, so each category
                // id must name a string resource.
                catHolder.title.setText(item.categoryId);
                break;

            case ExerciseListItem.TYPE_ITEM:
                final ExerciseViewHolder holder = (ExerciseViewHolder) viewHolder;
                holder.title.setText(item.exercise.getDisplayName(context));
                // Only a positive value is loaded. Otherwise the thumbnail is cleared, so a
                // recycled holder does not keep the image of the row it showed before.
                if (item.exercise.getSeconds() > 0) {
                    Glide.with(context).load(item.exercise.getSeconds()).apply(new RequestOptions().centerCrop()).into(holder.thumbnail);

                } else {
                    Glide.with(context).clear(holder.thumbnail);
                }
                // Show the divider only when another exercise follows
                holder.divider.setVisibility(getItemCount() > (position + 1)
                        && getItemViewType(position + 1) == ExerciseListItem.TYPE_ITEM ? View.VISIBLE : View.GONE);
                // The handler looks up the row by the holder's current adapter position rather
                // than the bound position, so it reports the right exercise even after the holder
                // moves. A listener must have been set with setOnExerciseClickListener before any
                // click.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Exercise exercise = items.get(viewHolder.getAdapterPosition()).exercise;
                        listener.onExerciseClick(exercise);
                    }
                });
                break;
        }
    }

    /**
     * Returns the stored type unchanged, so every item's type must be TYPE_CATEGORY or TYPE_ITEM
     * to match the cases in onCreateViewHolder and onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    /**
     * Looks up the row's child views once, when the holder is created, so binding only sets their
     * content.
     */
    public class ExerciseViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView thumbnail;
        View divider;

        public ExerciseViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            divider = itemView.findViewById(R.id.divider);
        }
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
        }
    }

}
