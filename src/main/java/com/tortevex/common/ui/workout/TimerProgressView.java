package com.tortevex.common.ui.workout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.tortevex.bwstretching.R;

/**
 * Circular timer ring: a full background circle with a progress arc drawn over it. Both start at
 * the top (270 degrees) and run clockwise.
 */
public class TimerProgressView extends View {

    private int strokeWidth;
    private Paint progressPaint;

    private int backgroundStrokeWidth;
    private Paint backgroundPaint;

    private float progress;

    private RectF arcBounds;

    public TimerProgressView(Context context) {
        super(context);
        initPaints();
    }

    public TimerProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public TimerProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        strokeWidth = getResources().getDimensionPixelSize(R.dimen.progress_stroke_width);
        backgroundStrokeWidth = getResources().getDimensionPixelSize(R.dimen.progress_bg_stroke_width);

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(backgroundStrokeWidth);
        backgroundPaint.setColor(getResources().getColor(R.color.progress_bg));

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(getResources().getColor(R.color.colorPrimary));
    }

    private void updateArcBounds(int w, int h) {
        // arc bounds are adjusted to ensure it's drawn within the boundaries of this view
        int size = Math.min(w, h) - strokeWidth;
        // The stroke is centred on the path, so shrinking by strokeWidth keeps half of it inside
        // each edge. For example, 200×300 with a stroke of 10 gives a 190 square centred at (100,
        // 150).
        arcBounds = new RectF(w / 2 - size / 2, h / 2 - size / 2, w / 2 + size / 2,
                h / 2 + size / 2);
    }

    /**
     * Relies on onSizeChanged having set arcBounds before the first draw.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // draw background arc
        canvas.drawArc(arcBounds, 270, 360, false, backgroundPaint);
        // draw progress arc
        canvas.drawArc(arcBounds, 270, progress * 360, false, progressPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateArcBounds(w, h);
        invalidate();
    }

    /**
     * Sets the background color
     *
     * @param color background color
     */
    @Override
    public void setBackgroundColor(int color) {
        // Tints only the ring's background paint. The view's own background is left unchanged,
        // since super is not called.
        backgroundPaint.setColor(color);
        invalidate();
    }

    /**
     * Sets the background stroke width
     *
     * @param strokeWidth stroke width to use
     */
    public void setBackgroundStrokeWidth(int strokeWidth) {
        backgroundStrokeWidth = strokeWidth;
        backgroundPaint.setStrokeWidth(backgroundStrokeWidth);
        invalidate();
    }

    /**
     * Sets the timer ARC color
     *
     * @param color timer ARC color
     */
    public void setColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    /**
     * Sets the progress to update
     *
     * @param progress progress percent value between 0-1
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * Sets the stroke width to use when drawing the timer ARC
     *
     * @param width stroke width
     */
    public void setStrokeWidth(int width) {
        strokeWidth = width;
        progressPaint.setStrokeWidth(strokeWidth);
        // The bounds depend on strokeWidth, so they are recomputed here. setBackgroundStrokeWidth
        // does not affect them.
        updateArcBounds(getWidth(), getHeight());
        invalidate();
    }
}
