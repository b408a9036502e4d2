/*
 * Draws a minutes dial and turns touches on it into a minute value. initialize must run first: it
 * stores the haptics controller and the minute, picks the text colour and font, and inserts a
 * CircleView as the bottom child. dispatchDraw then paints the labels, a highlight and the hand on
 * top of the children. onTouchEvent converts a touch's angle to a minute and reports it to the
 * listener.
 */
package com.tortevex.core.ui.time.radialtimepicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.resources2.ColorIds;
import app.resources2.DurationPickerStyleables;

/**
 * A radial minutes dial: CircleView draws the face, this layout the numbers 0..55, the hand and
 * the selection. A touch's angle picks the minute 0..59 (12 o'clock is 0).
 */
public class RadialPickerLayout extends FrameLayout {

    public interface OnValueSelectedListener {
        void onValueSelected(int pickerIndex, int newValue, boolean autoAdvance);
    }

    /**
     * Sent as the picker index of every selection, since the dial has no other item.
     */
    private static final int MINUTE_INDEX = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private HapticFeedbackController haptics;
    private OnValueSelectedListener listener;
    private CircleView circleView;
    private int minutes;
    private int color;
    private boolean lineEnabled = true;

    public RadialPickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void initialize(Context context, HapticFeedbackController haptics, int hour, int minute, boolean is24HourMode, int fontRes) {
        this.haptics = haptics;
        this.minutes = minute;
        color = ContextCompat.getColor(context, ColorIds.bpBlue);
        // A font resource of -1 keeps the paint's default typeface.
        if (fontRes != -1) paint.setTypeface(ResourcesCompat.getFont(context, fontRes));
        circleView = new CircleView(context);
        circleView.initialize(context, is24HourMode);
        addView(circleView, 0);
    }

    /** The dial shows minutes only, whichever item is asked for. */
    public void showItem(int index, boolean animate) {
        invalidate();
    }

    public void setTheme(TypedArray themeColors) {
        circleView.setTheme(themeColors);
        color = themeColors.getColor(DurationPickerStyleables.DurationPickerView_bpRadialTextColor, color);
    }

    public void setLineEnabled(boolean lineEnabled) {
        this.lineEnabled = lineEnabled;
    }

    public int getMinutes() {
        return minutes;
    }

    /** Sets the dial's value; minutes are its only item. */
    public void setItem(int index, int value) {
        // Values wrap at 60, so 75 shows as 15.
        minutes = value % 60;
        invalidate();
    }

    public void setOnValueSelectedListener(OnValueSelectedListener listener) {
        this.listener = listener;
    }

    private float radius() {
        // 85% of half the smaller side: a 400 by 300 view gives 127.5.
        return Math.min(getWidth(), getHeight()) / 2f * 0.85f;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = radius() * 0.81f;
        paint.setColor(color);
        paint.setTextSize(radius() * 0.17f);
        // Twelve labels, one every 5 minutes at m*6 degrees; sin gives x and minus cos gives y, so
        // 0 is at the top and 15 is at 3 o'clock. Subtracting half of ascent plus descent centres
        // each label on its point.
        for (int m = 0; m < 60; m += 5) {
            double a = Math.toRadians(m * 6);
            canvas.drawText(String.valueOf(m), cx + (float) Math.sin(a) * r,
                    cy - (float) Math.cos(a) * r - (paint.ascent() + paint.descent()) / 2, paint);
        }
        double a = Math.toRadians(minutes * 6);
        float x = cx + (float) Math.sin(a) * r, y = cy - (float) Math.cos(a) * r;
        // The highlight is drawn at alpha 80 and alpha is restored before the hand; setColor on
        // the next draw resets it too.
        paint.setAlpha(80);
        canvas.drawCircle(x, y, radius() * 0.16f, paint);
        paint.setAlpha(255);
        if (lineEnabled) {
            paint.setStrokeWidth(3);
            canvas.drawLine(cx, cy, x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // atan2 of the x offset over the upward y offset gives 0 at 12 o'clock and grows
        // clockwise, from -180 to 180 degrees.
        double angle = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY()));
        // Adding 360 and taking % 360 gives 0 to 360; dividing by 6 and rounding gives the minute,
        // and % 60 folds 60 back to 0. At 358 degrees, 59.67 rounds to 60, which becomes 0.
        int value = (int) Math.round((angle + 360) % 360 / 6) % 60;
        boolean up = event.getActionMasked() == MotionEvent.ACTION_UP;
        // A report goes out when the minute changes and again on lift, and autoAdvance is true
        // only on lift; the haptic tick is given only for a change.
        if (value != minutes || up) {
            if (value != minutes) haptics.tryVibrate(this);
            minutes = value;
            invalidate();
            if (listener != null) listener.onValueSelected(MINUTE_INDEX, value, up);
        }
        // Every event is consumed, ACTION_DOWN included, so the rest of the gesture keeps coming
        // to this view.
        return true;
    }
}
