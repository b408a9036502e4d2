/*
 * Lays out its children like a ConstraintLayout but cuts a circular hole out of what they draw,
 * where the workout timer sits. On every draw it reads the hole's radius and offset from resources
 * and places the circle for the current orientation and layout direction. The circle is then
 * clipped out before the children are drawn. A single path is reused across frames.
 */
package com.tortevex.core.ui.workoutplayer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.TextUtilsCompat;

import app.resources2.R;

import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WorkoutPlayerViewPagerClip extends ConstraintLayout {
    /**
     * Reused on every draw to avoid allocating; it must be reset each time, or circles from
     * earlier frames would pile up.
     */
    private final Path clipPath = new Path();

    public WorkoutPlayerViewPagerClip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Default-argument constructor: bit 2 of the mask means attrs was left out.
    public WorkoutPlayerViewPagerClip(Context context, AttributeSet attrs, int defaultsMask, DefaultConstructorMarker marker) {
        // Mask 2 drops the given attrs and passes null; mask 0 passes them through.
        this(context, (defaultsMask & 2) != 0 ? null : attrs);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        float radiusPx = getResources().getDimension(R.dimen.workout_timer_mask_radius);
        float offsetPx = getResources().getDimension(R.dimen.workout_timer_mask_offset);
        this.clipPath.reset();
        float circleX;
        float circleY;
        // In landscape the timer hole sits at the side, otherwise at the bottom.
        if (this.getResources().getDisplayMetrics().widthPixels > this.getResources().getDisplayMetrics().heightPixels) {
            boolean leftToRight = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())
                    == View.LAYOUT_DIRECTION_LTR;
            // Example: width 1000, offset 100, radius 150 gives x = 1050, so the centre lies 50px
            // past the right edge. In right-to-left layouts it gives x = -50, mirrored to the left
            // edge.
            circleX = leftToRight ? (getWidth() - offsetPx + radiusPx) : (offsetPx - radiusPx);
            circleY = ((float) getHeight()) / 2;
        } else {
            circleX = ((float) getWidth()) / 2;
            // Example: height 1600, offset 100, radius 150 puts the centre at y = 1650, below the
            // bottom edge.
            circleY = (getHeight() - offsetPx + radiusPx);
        }
        // Cut the circle out of everything the children draw.
        clipPath.addCircle(circleX, circleY, radiusPx, Path.Direction.CW);
        // clipOutPath exists from API 26; earlier versions get the same cut-out through
        // Region.Op.DIFFERENCE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            canvas.clipOutPath(clipPath);
        } else {
            canvas.clipPath(clipPath, Region.Op.DIFFERENCE);
        }
        // The clip is set before the children draw, so it affects only them; this view's own
        // background and onDraw output were drawn earlier and are not cut.
        super.dispatchDraw(canvas);
    }
}
