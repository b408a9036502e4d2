/*
 * Compound view that inflates a layout holding a TimerProgressView ring and a time label, keeps
 * the ring square, and shows a countdown as m:ss with the minutes part in a light typeface.
 * Callers set the full length with setDuration, then push remaining milliseconds through
 * setRemaining, which updates both the text and the ring. setState recolours both for the timer
 * state.
 */
package com.tortevex.common.ui.workout;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.tortevex.bwstretching.R;

public class TimerView extends FrameLayout {

    private TimerProgressView progressBar;
    private TextView timeText;

    /**
     * Total timer length, in the same unit as the values passed to setProgress; it is the
     * denominator of the ring fraction.
     */
    private long duration;

    public enum TimerState {
        CHARGING, PLAYING, PAUSED, CHANGE_SIDES, GET_READY
    }

    public TimerView(Context context) {
        super(context);
        initViews();
    }

    public TimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_timer, this, true);
        progressBar = findViewById(R.id.progressBar);
        timeText = findViewById(R.id.time);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        LayoutParams lp = (LayoutParams) progressBar.getLayoutParams();
        // Sizes the ring to the smaller side so it stays square; a 300 x 200 view gets a 200 x 200
        // ring.
        lp.width = lp.height = Math.min(h, w);
        progressBar.setLayoutParams(lp);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setProgress(long remaining) {
        // Fraction of time left: 15000 remaining of a 30000 duration gives 0.5. While duration is
        // still 0, the float division gives Infinity or NaN instead of throwing, so setDuration
        // comes first.
        progressBar.setProgress((float) remaining / duration);
    }

    public void setProgressFraction(float fraction) {
        progressBar.setProgress(fraction);
    }

    private CharSequence formatTime(long remainingMs) {
        // Rounds up to whole seconds, so the label reads 0:01 until the time is fully gone; 61500
        // ms gives 62 s, shown as 1:02.
        int totalSeconds = (int) Math.ceil(remainingMs / 1000f);
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        String subStr = (seconds < 10) ? "0" + seconds : seconds + "";
        String str = minutes + ":";
        SpannableString t = new SpannableString(str + subStr);
        // Only the minutes and the colon ("1:" in that example) get the light typeface; the
        // seconds keep the TextView's own font.
        t.setSpan(new TypefaceSpan("sans-serif-light"), 0, str.length(), 0);
        return t;
    }

    public void setText(long remainingMs) {
        timeText.setText(formatTime(remainingMs));
    }

    public void setRemaining(long remaining) {
        setText(remaining);
        setProgress(remaining);
    }

    public void setState(TimerState state) {
        switch (state) {
            case PLAYING:
            case CHARGING:
                // The color variable declared in this case stays in scope for the later cases of
                // the same switch, which reassign it.
                int color = ResourcesCompat.getColor(getResources(), R.color.colorPrimary, getContext().getTheme());
                timeText.setTextColor(color);
                progressBar.setColor(color);
                break;
            case PAUSED:
                color = ResourcesCompat.getColor(getResources(), R.color.colorPrimaryLight, getContext().getTheme());
                timeText.setTextColor(color);
                progressBar.setColor(color);
                break;
            case CHANGE_SIDES:
            case GET_READY:
                color = ResourcesCompat.getColor(getResources(), R.color.colorAccent, getContext().getTheme());
                timeText.setTextColor(color);
                progressBar.setColor(color);
                break;
        }
    }
}
