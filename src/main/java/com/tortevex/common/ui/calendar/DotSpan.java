package com.tortevex.common.ui.calendar;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

public class DotSpan implements LineBackgroundSpan {

    private final float radius;
    private final int color;
    private final int dotCount;
    private final float spacing;

    /**
     * Create a span to draw a centered row of colored dots below a line
     *
     * @param radius radius for the dot
     * @param color color for the dot
     */
    public DotSpan(float radius, int color, int dotCount, float spacing) {
        this.radius = radius;
        this.color = color;
        this.dotCount = dotCount;
        this.spacing = spacing;
    }

    @Override
    public void drawBackground(
            Canvas canvas, Paint paint,
            int left, int right, int top, int baseline, int bottom,
            CharSequence charSequence,
            int start, int end, int lnum) {
        //Save the old paint color
        int oldColor = paint.getColor();

        // A color of 0 leaves the paint's current color.
        if (color != 0) {
            paint.setColor(color);
        }

        // Position based on the diameter
        float xPos = (left + right) / 2 - (dotCount - 1) * (radius + spacing / 2.0f);

        // xPos is the centre of the first dot. Centres are 2r + s apart, so the row is centred.
        // With r = 4, s = 2, 3 dots and a midpoint of 50: 50 - 2 × 5 = 40, giving centres 40, 50,
        // 60.
        for (int i = 0; i < dotCount; i++) {
            // bottom + radius puts each dot's top edge on the line's bottom.
            canvas.drawCircle(xPos + (i * (radius * 2 + spacing)), bottom + radius, radius, paint);
        }

        //Restore the old paint color
        paint.setColor(oldColor);
    }

}
