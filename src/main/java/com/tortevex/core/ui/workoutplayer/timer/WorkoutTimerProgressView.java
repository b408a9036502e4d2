/*
 * Draws a circular timer: a full background ring, a gradient progress arc running clockwise from
 * the top, an optional change-sides segment centered on the bottom, and a thumb dot at the arc's
 * leading end. The constructor reads all colors and sizes once from styled attributes. setState
 * chooses a color set, and updateColors and updateGradients rebuild the sweep shaders from it. Arc
 * bounds and shader centers depend on the measured size, so updateGradients also runs from
 * onMeasure. setProgress only invalidates, and onDraw derives every angle from progress and
 * changeSidesDuration, both taken as fractions of a full turn.
 */
package com.tortevex.core.ui.workoutplayer.timer;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.resources2.ColorIds;
import app.resources2.DimenIds;
import app.resources2.DurationPickerStyleables;

import com.tortevex.core.util.ContextExtKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WorkoutTimerProgressView extends View implements WorkoutTimerComponent {

    private final int dimColor;
    private final int brightColor;
    private final RectF arcBounds = new RectF();
    private final Paint backgroundPaint = new Paint();
    private final Paint progressPaint = new Paint();
    private final Paint changeSidesPaint = new Paint();
    private final Paint thumbPaint = new Paint();
    private final Matrix gradientMatrix = new Matrix();

    private final int thumbColor;
    private final int getReadyThumbColor;

    /**
     * This field initializer runs before the constructor body, which then replaces the value with
     * the thumbSize attribute (same 6dp default).
     */
    private int thumbRadius = ContextExtKt.dpToPx(this, 6);

    private final int changeSidesStartColor;
    private final int changeSidesEndColor;
    private final int getReadyStartColor;
    private final int getReadyEndColor;
    private final int exerciseStartColor;
    private final int exerciseEndColor;

    /**
     * Current gradient ends for the progress arc, set by updateColors either from the chosen state
     * colors or from the dim white pair.
     */
    private int arcStartColor;
    private int arcEndColor;

    /**
     * Fraction of a full turn: 0 is the top, 0.25 the right side, 0.5 the bottom.
     */
    private float progress = 0.5f;
    private float changeSidesDuration;
    private boolean thumbVisible = true;


    /**
     * When dim is set, the arc uses the white_50 to white pair and ignores start and end, but the
     * thumb color is still taken from the thumb argument.
     */
    private void updateColors(int start, int end, int thumb, boolean dim) {
        if (dim) {
            arcStartColor = dimColor;
            arcEndColor = brightColor;
        } else {
            arcStartColor = start;
            arcEndColor = end;
        }
        thumbPaint.setColor(thumb);
        updateGradients();
        invalidate();
    }


    public void updateGradients() {
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        float cx = w / 2f;
        float cy = h / 2f;
        int size = Math.min(w, h);

        // The arc is shrunk by the thumb diameter so the thumb, centered on the arc, stays inside
        // the view; e.g. 200x300 with thumbRadius 12 gives a 176px square centered at (100,150).
        int arcSize = size - 2 * thumbRadius;
        arcBounds.left = cx - arcSize / 2f;
        arcBounds.right = cx + arcSize / 2f;
        arcBounds.top = cy - arcSize / 2f;
        arcBounds.bottom = cy + arcSize / 2f;

        // create gradient rotated so that it starts near the top of the circle
        SweepGradient gradient = new SweepGradient(cx, cy, arcStartColor, arcEndColor);
        gradientMatrix.reset();
        // SweepGradient starts at 3 o'clock; rotating by 266 degrees places its color seam 4
        // degrees before the 270-degree arc start.
        gradientMatrix.preRotate(266f, cx, cy);
        gradient.setLocalMatrix(gradientMatrix);
        progressPaint.setShader(gradient);

        gradient = new SweepGradient(cx, cy, changeSidesStartColor, changeSidesEndColor);
        // The change-sides shader reuses the same rotation, so its gradient runs around the whole
        // circle, not just across the bottom segment.
        gradient.setLocalMatrix(gradientMatrix);
        changeSidesPaint.setShader(gradient);
    }

    public WorkoutTimerProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray a = context.obtainStyledAttributes(attrs, DurationPickerStyleables.WorkoutTimerProgressView);
        dimColor = ContextCompat.getColor(context, ColorIds.white_50);
        brightColor = ContextCompat.getColor(context, ColorIds.white);

        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(a.getDimensionPixelSize(DurationPickerStyleables.WorkoutTimerProgressView_backgroundStrokeWidth, ContextExtKt.dpToPx(this, 5)));
        // Attribute colors that are missing default to 0, which is fully transparent.
        backgroundPaint.setColor(a.getColor(DurationPickerStyleables.WorkoutTimerProgressView_backgroundStrokeColor, 0));
        backgroundPaint.setAntiAlias(true);

        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(a.getDimensionPixelSize(DurationPickerStyleables.WorkoutTimerProgressView_strokeWidth, ContextExtKt.dpToPx(this, 8)));

        changeSidesPaint.setStyle(Paint.Style.STROKE);
        changeSidesPaint.setStrokeWidth(a.getDimensionPixelSize(DurationPickerStyleables.WorkoutTimerProgressView_strokeWidth, ContextExtKt.dpToPx(this, 8)));
        changeSidesPaint.setStrokeCap(Paint.Cap.ROUND);
        changeSidesPaint.setAntiAlias(true);

        thumbColor = a.getColor(DurationPickerStyleables.WorkoutTimerProgressView_thumbColor, 0);
        getReadyThumbColor = a.getColor(DurationPickerStyleables.WorkoutTimerProgressView_getReadyThumbColor, 0);
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setColor(thumbColor);
        thumbPaint.setAntiAlias(true);
        final Resources res = getResources();
        // The shadow radius is also used as the y offset with an x offset of 0, so the thumb
        // shadow falls straight down.
        thumbPaint.setShadowLayer(res.getDimensionPixelSize(DimenIds.exercise_thumb_shadow_radius), 0f,
                res.getDimensionPixelSize(DimenIds.exercise_thumb_shadow_radius),
                ResourcesCompat.getColor(res, ColorIds.black_25, context.getTheme()));
        thumbRadius = a.getDimensionPixelSize(DurationPickerStyleables.WorkoutTimerProgressView_thumbSize, ContextExtKt.dpToPx(this, 6));

        changeSidesStartColor = a.getColor(DurationPickerStyleables.WorkoutTimerProgressView_changeSidesStartColor, 0);
        changeSidesEndColor = a.getColor(DurationPickerStyleables.WorkoutTimerProgressView_changeSidesEndColor, 0);
        getReadyStartColor = a.getColor(DurationPickerStyleables.WorkoutTimerProgressView_getReadyStartColor, 0);
        getReadyEndColor = a.getColor(DurationPickerStyleables.WorkoutTimerProgressView_getReadyEndColor, 0);
        exerciseStartColor = a.getColor(DurationPickerStyleables.WorkoutTimerProgressView_exerciseStartColor, 0);
        exerciseEndColor = a.getColor(DurationPickerStyleables.WorkoutTimerProgressView_exerciseEndColor, 0);
        // The TypedArray must not be used after recycle, so every attribute read comes before this
        // line.
        a.recycle();
    }

    public WorkoutTimerProgressView(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
        // Bit 1 (value 2) of mask replaces attrs with null, so all attribute defaults apply.
        this(context, (mask & 2) != 0 ? null : attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float sweepAngle = progress * 360f;
        canvas.drawOval(arcBounds, backgroundPaint);
        // 270 degrees is the top in Android's clockwise angle system, so progress 0.25 sweeps 90
        // degrees to the right side.
        canvas.drawArc(arcBounds, 270f, sweepAngle, false, progressPaint);
        if (changeSidesDuration > 0) {
            // The segment spans changeSidesDuration of a turn centered at 90 degrees (bottom);
            // e.g. 0.1 gives 72 to 108 degrees.
            float startAngle = 90f - 180f * changeSidesDuration;
            // With d=0.1 the segment is full (36 degrees) once progress passes 0.55, grows from 0
            // between 0.45 and 0.55 (18 degrees at progress 0.5), and is empty before 0.45, so it
            // fills as the progress arc passes over it.
            if (progress > .5f + changeSidesDuration / 2f) {
                sweepAngle = 360f * changeSidesDuration;
            } else if (progress > .5f - changeSidesDuration / 2f) {
                sweepAngle = 360f * (progress + changeSidesDuration / 2f - .5f);
            } else {
                sweepAngle = 0f;
            }
            canvas.drawArc(arcBounds, startAngle, sweepAngle, false, changeSidesPaint);
        }
        // The thumb sits on the arc's center line: sin gives the horizontal offset and cos the
        // vertical one, and y is subtracted below because screen y grows downward, so progress 0
        // lands at the top.
        final float x = arcBounds.width() / 2f * (float) Math.sin(progress * Math.PI * 2);
        final float y = arcBounds.height() / 2f * (float) Math.cos(progress * Math.PI * 2);
        if (thumbVisible) {
            canvas.drawCircle(getWidth() / 2f + x, getHeight() / 2f - y, thumbRadius, thumbPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the spec sizes directly, whatever the spec mode, then recenters the arc and
        // gradients on the new size.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        updateGradients();
    }

    public void setChangeSidesDuration(float changeSidesDuration) {
        this.changeSidesDuration = changeSidesDuration;
        updateGradients();
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * GetReady gets its own arc and thumb colors; every other state, Break and Idle included, uses
     * the exercise colors.
     */
    public void setState(TimerState state) {
        int start = exerciseStartColor;
        int end = exerciseEndColor;
        int thumb = thumbColor;
        if (state instanceof TimerState.GetReady) {
            start = getReadyStartColor;
            end = getReadyEndColor;
            thumb = getReadyThumbColor;
        }
        updateColors(start, end, thumb, state.isDimmed());
    }

    /**
     * Does not invalidate; the change shows on the next draw, and WorkoutTimerView.setExerciseReps
     * invalidates the exercise ring right after hiding it.
     */
    public void setThumbVisible(boolean visible) {
        this.thumbVisible = visible;
    }
}
