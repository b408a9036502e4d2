/*
 * Draws a filled circle in the background colour with a 2-pixel dot of the text colour at its
 * centre. The radius is the smaller of the view's half-width and half-height times a multiplier
 * parsed from a string resource. When 24-hour mode is off, the centre moves up by half of the
 * radius times a second multiplier. initialize must run once before anything is drawn. The
 * geometry is computed on the first draw with a non-zero width and is then reused. setTheme
 * replaces both colours.
 */
package com.tortevex.core.ui.time.radialtimepicker;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.resources2.ColorIds;
import app.resources2.DurationPickerStyleables;
import app.resources2.StringIds;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * {@link CircleView} renders a circle of itself
 * Area outside the circle is not drawn
 */
public final class CircleView extends View {

    private final Paint paint = new Paint();

    /**
     * Defaults to bpWhite in the constructor, and setTheme overwrites it.
     */
    private int backgroundColor;

    private int textColor;

    private float radiusMultiplier;

    /**
     * Parsed only when 24-hour mode is off, and read only in that mode.
     */
    private float ampmRadiusMultiplier;

    private boolean is24HourMode;

    /**
     * Guards against a second initialize and stops drawing until the first one has run.
     */
    private boolean initialized;

    private int circleRadius;

    private int centerX;

    private int centerY;

    /**
     * Once true, the centre and radius are never recomputed, so later size changes keep the first
     * values.
     */
    private boolean radiusComputed;

    public CircleView(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.backgroundColor = ContextCompat.getColor(context, ColorIds.bpWhite);
        this.textColor = ContextCompat.getColor(context, ColorIds.numbers_text_color);
        this.paint.setAntiAlias(true);
        this.initialized = false;
    }

    /**
     * A second call only logs an error and keeps the first values. Float.parseFloat throws
     * NumberFormatException if a multiplier string is not a number.
     */
    public final void initialize(Context context, boolean is24HourMode) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        if (this.initialized) {
            Log.e("CircleView", "CircleView may only be initialized once.");
        } else {
            Resources resources = context.getResources();
            this.is24HourMode = is24HourMode;
            if (is24HourMode) {
                this.radiusMultiplier = Float.parseFloat(resources.getString(StringIds.circle_radius_multiplier_24HourMode));
            } else {
                this.radiusMultiplier = Float.parseFloat(resources.getString(StringIds.circle_radius_multiplier));
                this.ampmRadiusMultiplier = Float.parseFloat(resources.getString(StringIds.ampm_circle_radius_multiplier));
            }
            this.initialized = true;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        int width = super.getWidth();
        // At zero width nothing is drawn and the geometry is left uncomputed for a later pass.
        if (width != 0) {
            if (!this.initialized) {
                return;
            }

            if (!this.radiusComputed) {
                this.centerX = this.getWidth() / 2;
                this.centerY = this.getHeight() / 2;
                // For example, a 400 by 300 view gives a centre of (200, 150), and a multiplier of
                // 0.8 gives a radius of (int) (150 × 0.8) = 120.
                this.circleRadius = (int) ((float) Math.min(this.centerX, this.centerY) * this.radiusMultiplier);
                if (!this.is24HourMode) {
                    int numbersRadius = (int) ((float) this.circleRadius * this.ampmRadiusMultiplier);
                    // Continuing the example, an ampm multiplier of 0.2 gives 24, so centreY moves
                    // from 150 up to 138.
                    this.centerY -= numbersRadius / 2;
                }
                this.radiusComputed = true;
            }

            this.paint.setColor(this.backgroundColor);
            canvas.drawCircle((float) this.centerX, (float) this.centerY, (float) this.circleRadius, this.paint);
            this.paint.setColor(this.textColor);
            // The centre dot has a radius of 2 and reuses the same paint in the text colour.
            canvas.drawCircle((float) this.centerX, (float) this.centerY, 2.0F, this.paint);
        }
    }

    /**
     * The fallback colours are radial_gray_light and bpBlue, not the constructor's defaults. No
     * redraw is requested, so the new colours appear at the next draw.
     */
    public final void setTheme(TypedArray themeColors) {
        Intrinsics.checkParameterIsNotNull(themeColors, "themeColors");

        backgroundColor = themeColors.getColor(DurationPickerStyleables.DurationPickerView_bpRadialBackgroundColor
                , ResourcesCompat.getColor(getResources(), ColorIds.radial_gray_light, null));

        textColor = themeColors.getColor(DurationPickerStyleables.DurationPickerView_bpRadialTextColor
                , ResourcesCompat.getColor(getResources(), ColorIds.bpBlue, null));
    }

    static {
        // Builds one Companion when the class loads and keeps no reference to it.
        new CircleView.Companion(null);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
