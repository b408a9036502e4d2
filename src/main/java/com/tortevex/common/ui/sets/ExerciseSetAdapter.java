/*
 * Shows a list of WorkoutConfig cards and, when showPromo is set, one extra promo card as the last
 * row. getItemCount and getItemViewType both read showPromo, so the promo row is always the index
 * just past the last config. Promo rows are fully set up in onCreateViewHolder, with a random
 * layout and, for English, a random title. Normal rows are filled in onBindViewHolder. Clicks go
 * to the OnSetActionListener, and the purchased flag hides the ad badge and the lock on shuffled
 * configs.
 */
package com.tortevex.common.ui.sets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tortevex.bwstretching.R;
import com.tortevex.common.model.WorkoutConfig;

import java.util.List;
import java.util.Locale;
import java.util.Random;

public class ExerciseSetAdapter extends RecyclerView.Adapter<ExerciseSetAdapter.SetViewHolder> {
    /**
     * View type values returned by getItemViewType and switched on in onCreateViewHolder; any
     * other value would leave the view null.
     */
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_PROMO = 2;

    private Context context;
    private List<WorkoutConfig> sets;
    private OnSetActionListener listener;
    /**
     * Read only when a promo view is created or a normal row is bound, so rows already on screen
     * keep their old look until they are rebound.
     */
    private boolean purchased;

    private boolean showPromo;

    public ExerciseSetAdapter(Context context, List<WorkoutConfig> sets) {
        this.context = context;
        this.sets = sets;
    }

    @Override
    public int getItemCount() {
        // One extra row for the promo, e.g. 4 configs with showPromo gives 5 rows, and row 4 is
        // the promo.
        return sets.size() + (showPromo ? 1 : 0);
    }

    public void setListener(OnSetActionListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public SetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater li = LayoutInflater.from(parent.getContext());
        View view = null;
        switch (viewType) {
            case TYPE_NORMAL:
                view = li.inflate(R.layout.item_exercise_set, parent, false);
                break;
            case TYPE_PROMO:
                // Chosen again for every promo holder created, so a recreated promo view may use
                // the other layout.
                int layoutRes = new Random().nextBoolean() ? R.layout.item_fitify_promo : R.layout.item_fitify_promo_old;
                view = li.inflate(layoutRes, parent, false);
                // Click handlers read the listener field only when clicked, so setListener must be
                // called before the user can tap.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onPromoClick();
                    }
                });
                view.findViewById(R.id.hide).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onHideClick();
                    }
                });
                // Fixed at creation from the purchased value at that moment; binding never touches
                // promo rows.
                view.findViewById(R.id.ad_badge).setVisibility(purchased ? View.GONE : View.VISIBLE);
                // Compares only the language code, so every English region matches and other
                // languages keep the layout's own title.
                if (Locale.getDefault().getLanguage().equals(Locale.ENGLISH.getLanguage())) {
                    TextView title = view.findViewById(R.id.title);
                    final int[] titleRes = new int[] {
                            R.string.promo_2, R.string.promo_3, R.string.promo_4
                    };
                    title.setText(titleRes[new Random().nextInt(titleRes.length)]);
                }
                break;
        }
        return new SetViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SetViewHolder holder, int position) {
        // Promo rows need no binding here because all their setup happens at creation.
        if (getItemViewType(position) == TYPE_NORMAL) {
            // Safe to index sets directly because the promo, when present, is always past the last
            // config.
            final WorkoutConfig config = sets.get(position);
            holder.title.setText(config.getRestSeconds());
            Glide.with(context).load(config.getCount()).apply(RequestOptions.centerCropTransform()).into(holder.image);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The config captured for this bind is what a click reports, so a recycled
                    // holder reports its newest config.
                    listener.onSetSelected(config);
                }
            });

            // Lock and light overlay appear together, only for a shuffled config when nothing is
            // purchased.
            holder.lock.setVisibility(config.isShuffled() && !purchased ? View.VISIBLE : View.GONE);
            holder.overlay.setBackgroundResource(config.isShuffled() && !purchased ? R.drawable.xml_card_overlay_light
                    : R.drawable.xml_card_overlay);
        }
    }

    /**
     * Only stores the flag; existing rows change only after the caller refreshes the list.
     */
    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public void onPositionChanged(int position) {
        // Intentionally empty
    }

    @Override
    public int getItemViewType(int position) {
        // The promo is only the final position, e.g. with 3 configs and showPromo, position 3 is
        // TYPE_PROMO and 0 to 2 are TYPE_NORMAL.
        if (showPromo && position == getItemCount() - 1) return TYPE_PROMO;
        return TYPE_NORMAL;
    }

    /**
     * Only stores the flag; getItemCount() and getItemViewType() read it at once, so the caller must refresh the list.
     */
    public void setShowPromo(boolean showPromo) {
        this.showPromo = showPromo;
    }

    /**
     * Callbacks for a card tap, a promo tap and the promo's hide button.
     */
    interface OnSetActionListener {

        void onSetSelected(WorkoutConfig set);

        void onPromoClick();

        void onHideClick();
    }

    /**
     * Looks up the four child views once per holder; onBindViewHolder reads them only for normal
     * rows.
     */
    static class SetViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView image;
        View overlay;
        ImageView lock;

        SetViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            image = itemView.findViewById(R.id.image);
            overlay = itemView.findViewById(R.id.overlay);
            lock = itemView.findViewById(R.id.lock);
        }
    }
}
