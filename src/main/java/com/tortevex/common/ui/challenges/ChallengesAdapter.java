/*
 * Binds Challenge items to cards and reports the tapped Challenge to an OnChallengeClickListener.
 * Each card shows a title, a difficulty and minutes-per-day line, a thumbnail, a circular progress
 * with percent text, a completed icon and a lock icon. The percent comes from each challenge's
 * position field, which the list fragment fills before notifying. setChallenges and setPremium
 * only store their values, so the caller must notify the adapter for rows to change.
 */
package com.tortevex.common.ui.challenges;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortevex.bwstretching.R;
import com.tortevex.common.model.Challenge;
import com.tortevex.common.ui.workout.TimerProgressView;

import java.util.ArrayList;
import java.util.List;

public class ChallengesAdapter extends RecyclerView.Adapter<ChallengesAdapter.ChallengeViewHolder> {
	
	private List<Challenge> challenges = new ArrayList<>();
	private OnChallengeClickListener listener;
	private boolean premium = false;
	
	@Override
	public int getItemCount() {
		return challenges.size();
	}

	public void setOnChallengeClickListener(OnChallengeClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onBindViewHolder(final ChallengeViewHolder holder, int pos) {
		Context context = holder.itemView.getContext();
        Challenge challenge = challenges.get(pos);
        
        holder.title.setText(challenge.exerciseDuration);

        String difficulty = context.getString(challenge.difficulty.titleRes);
        // SHORT length shows 5 minutes a day, and any other value shows 10.
        String length = context.getString(R.string.challenge_minutes_a_day,
        		challenge.length == Challenge.Length.SHORT ? 5 : 10);
        SpannableStringBuilder builder = new SpannableStringBuilder()
                .append(difficulty)
                .append(" | ")
                .append(length);
        // Colors only the three characters of the " | " separator, which start right after the
        // difficulty text.
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.separator)),
                difficulty.length(),
                difficulty.length() + 3,
                0);
        holder.description.setText(builder);
        
        // challenge.exerciseCount is passed as the image resource id.
        holder.thumbnail.setImageResource(challenge.exerciseCount);
        
        // The ring shows only for a value strictly between 0 and 100. At 0 or 100 it keeps its
        // space but is invisible, and 100 shows the completed icon instead.
        holder.progressView.setVisibility(challenge.position <= 0 || challenge.position >= 100
                ? View.INVISIBLE : View.VISIBLE);
        // Scales the percent to a fraction, so position 50 gives 0.5.
        holder.progressView.setProgress((float)challenge.position / 100);
        holder.progressText.setText(challenge.position + "%");
        holder.completedIcon.setVisibility(challenge.position == 100 ? View.VISIBLE : View.GONE);
        
        // The lock icon appears when a challenge's completed flag is set and premium is off; the
        // list fragment gates clicks on the same test.
        holder.premiumIcon.setVisibility(challenge.completed && !premium ? View.VISIBLE : View.GONE);
        
        holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The challenge is looked up by the current position at click time, so the tap
				// maps to the card's current entry. The listener must be set before any card is
				// tapped.
				Challenge challenge = challenges.get(holder.getAdapterPosition());
				listener.onChallengeClick(challenge);
			}
		});
	}
	
	public void setChallenges(List<Challenge> challenges) {
		this.challenges = challenges;
	}

	@Override
	public ChallengeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_challenge, parent, false);
		ChallengeViewHolder holder = new ChallengeViewHolder(view);
		
		Resources res = parent.getContext().getResources();
		// Stroke styling is applied once per created holder rather than per bind, since it is the
		// same for every card: both rings get four times the dip dimension in pixels.
		holder.progressView.setStrokeWidth(res.getDimensionPixelSize(R.dimen.dip) * 4);
		holder.progressView.setBackgroundStrokeWidth(res.getDimensionPixelSize(R.dimen.dip) * 4);
		holder.progressView.setColor(res.getColor(R.color.colorAccent));
		holder.progressView.setBackgroundColor(res.getColor(R.color.progress_bg));
		
		return holder;
	}
	
	public void setPremium(boolean premium) {
		this.premium = premium;
	}
	
	public interface OnChallengeClickListener {
		void onChallengeClick(Challenge item);
	}
	
	public class ChallengeViewHolder extends RecyclerView.ViewHolder {
		ImageView thumbnail;
		TextView title;
		TextView description;
		TimerProgressView progressView;
		TextView progressText;
		ImageView completedIcon;
		ImageView premiumIcon;
		
		public ChallengeViewHolder(View itemView) {
			super(itemView);
			thumbnail = itemView.findViewById(R.id.thumbnail);
			title = itemView.findViewById(R.id.title);
			description = itemView.findViewById(R.id.description);
			progressView = itemView.findViewById(R.id.progress_view);
			progressText = itemView.findViewById(R.id.progress_text);
			completedIcon = itemView.findViewById(R.id.completed);
			premiumIcon = itemView.findViewById(R.id.premium);
		}
	}
}
