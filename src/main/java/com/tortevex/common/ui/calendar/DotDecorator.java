/*
 * Decides which calendar days get a row of dots and attaches the span that draws them, using
 * per-day record counts keyed by CalendarDay.hashCode(). An instance with dotCount 1 or 2 matches
 * days whose count equals that value, while dotCount 3 or more matches any day at or above it.
 * Three instances with 1, 2 and 3 therefore split days by count without overlap.
 */
package com.tortevex.common.ui.calendar;

import android.util.SparseIntArray;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

/**
 * Decorate several days with a dot
 */
public class DotDecorator implements DayViewDecorator {

    private int radius;
    private int color;
    private int dotCount;
    private int spacing;
    private SparseIntArray dayCounts;

    public DotDecorator(int radius, int color, int dotCount, int spacing, SparseIntArray dayCounts) {
        this.radius = radius;
        this.color = color;
        this.dotCount = dotCount;
        this.spacing = spacing;
        this.dayCounts = dayCounts;
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new DotSpan(radius, color, dotCount, spacing));
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        if (dotCount < 3) {
            // SparseIntArray.get gives 0 for days with no records, so such days match no instance
            // that has a positive dotCount.
            return dayCounts.get(day.hashCode()) == dotCount;
        } else {
            return dayCounts.get(day.hashCode()) >= dotCount;
        }
    }
}
