/*
 * Five-choice rating row that inflates its own layout of five radio buttons and three labels and
 * reports the checked choice as 1 to 5 to a single listener. Only the first, third and fifth
 * choices have labels, and each is marked selected while its button is checked. setRating checks a
 * button in code, and that also reaches the listener when one is already set.
 */
package com.tortevex.common.ui.workout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tortevex.bwstretching.R;

/**
 * Widget for rating the difficulty of the current workout, from 1 (easy) to 5 (hard)
 */
public class DifficultyRatingView extends FrameLayout {

    /**
     * Null until set; each callback checks for null, so checks made before then are not reported.
     */
    private OnRatingChangeListener listener;

    public DifficultyRatingView(Context context) {
        super(context);
        initViews();
    }

    public DifficultyRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // attachToRoot true makes the inflated children part of this FrameLayout, so findViewById
        // on this view finds the radios.
        LayoutInflater.from(getContext()).inflate(R.layout.view_difficulty_rating, this, true);

        final RadioButton radio1 = findViewById(R.id.radio_1);
        RadioButton radio2 = findViewById(R.id.radio_2);
        final RadioButton radio3 = findViewById(R.id.radio_3);
        RadioButton radio4 = findViewById(R.id.radio_4);
        final RadioButton radio5 = findViewById(R.id.radio_5);

        final TextView label1 = findViewById(R.id.label_1);
        final TextView label3 = findViewById(R.id.label_3);
        final TextView label5 = findViewById(R.id.label_5);

        // Each listener reports only when isChecked is true, so a button being unchecked sends no
        // callback; only the labelled choices also toggle their label's selected state.
        radio1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                label1.setSelected(isChecked);
                if (isChecked && listener != null) {
                    listener.onRatingChanged(1);
                }
            }
        });
        radio2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && listener != null) {
                    listener.onRatingChanged(2);
                }
            }
        });
        radio3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                label3.setSelected(isChecked);
                if (isChecked && listener != null) {
                    listener.onRatingChanged(3);
                }
            }
        });
        radio4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && listener != null) {
                    listener.onRatingChanged(4);
                }
            }
        });
        radio5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                label5.setSelected(isChecked);
                if (isChecked && listener != null) {
                    listener.onRatingChanged(5);
                }
            }
        });
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Looks the buttons up on every call. The index is rating − 1, so rating 4 checks radio_4; a
     * rating outside 1 to 5, such as the default 0, leaves every button as it was.
     */
    public void setRating(int rating) {
        RadioButton[] buttons = new RadioButton[] {
                (RadioButton) findViewById(R.id.radio_1),
                (RadioButton) findViewById(R.id.radio_2),
                (RadioButton) findViewById(R.id.radio_3),
                (RadioButton) findViewById(R.id.radio_4),
                (RadioButton) findViewById(R.id.radio_5)
        };
        if (rating >= 1 && rating <= 5) {
            buttons[rating-1].setChecked(true);
        }
    }

    public interface OnRatingChangeListener {
        /**
         * Called when the current rating changes, from 1 (easy) to 5 (hard)
         *
         * @param rating new rating
         */
        void onRatingChanged(int rating);
    }
}
