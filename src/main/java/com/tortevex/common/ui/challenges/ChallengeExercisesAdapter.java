/*
 * Lists the WorkoutStep items of a challenge day and forwards a tapped row's Exercise to an
 * OnExerciseClickListener. Each row shows the exercise's display name, an optional thumbnail, and
 * its reps as a value and unit pair. The list and context are fixed at construction, and the same
 * context serves for names, Glide loads and string resources.
 */
package com.tortevex.common.ui.challenges;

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
import com.tortevex.common.model.WorkoutStep;

import java.util.List;

public class ChallengeExercisesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private List<WorkoutStep> exercises;
    private OnExerciseClickListener listener;
    private Context context;
	
	public ChallengeExercisesAdapter(Context context, List<WorkoutStep> items) {
		this.context = context;
		this.exercises = items;
	}

	@Override
	public int getItemCount() {
		return exercises.size();
	}
	
	public void setOnExerciseClickListener(OnExerciseClickListener listener) {
		this.listener = listener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exercise_challenge, parent, false);
		return new ExerciseViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		WorkoutStep step = exercises.get(position);
		ExerciseViewHolder exerciseHolder = (ExerciseViewHolder) holder;
		exerciseHolder.title.setText(step.getExercise().getDisplayName(context));
        // A thumbnail is loaded only when getSeconds() is positive, using that value as the Glide
        // source. Otherwise the view is cleared, so a recycled row does not keep the previous
        // row's image.
        if (step.getExercise().getSeconds() > 0) {
            Glide.with(context)
                    .load(step.getExercise().getSeconds())
                    .apply(new RequestOptions().centerCrop())
                    .into(exerciseHolder.thumbnail);
        } else {
            Glide.with(context).clear(exerciseHolder.thumbnail);
        }
        exerciseHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The step is looked up again by the holder's current position at click time, so
                // it matches the row after the list changes. A listener must be set before a row
                // is tapped.
                Exercise exercise = exercises.get(holder.getAdapterPosition()).getExercise();
                listener.onExerciseClick(exercise);
            }
        });

        // The reps value is formatted through duration_value_in_seconds and split on spaces. The
        // first token fills the value view and the second fills the unit view, so the formatted
        // text must hold a space between them.
        String[] parts = context.getResources()
                .getString(R.string.duration_value_in_seconds, step.getReps())
                .split(" ");
        exerciseHolder.durationValue.setText(parts[0]);
        exerciseHolder.durationUnit.setText(parts[1]);
	}
	
	public interface OnExerciseClickListener {
		void onExerciseClick(Exercise exercise);
	}

	/**
	 * Holds the four views of item_exercise_challenge, looked up once when the row is created.
	 */
	public class ExerciseViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView title;
        TextView durationValue;
        TextView durationUnit;

		public ExerciseViewHolder(View itemView) {
			super(itemView);

			title = itemView.findViewById(R.id.title);
			thumbnail = itemView.findViewById(R.id.thumbnail);
            durationValue = itemView.findViewById(R.id.duration_value);
            durationUnit = itemView.findViewById(R.id.duration_unit);
		}
	}
}
