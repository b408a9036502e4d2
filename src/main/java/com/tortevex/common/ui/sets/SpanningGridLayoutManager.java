/*
 * Lays out a vertical grid whose rows stretch to fill the RecyclerView's height when the items are
 * too few to fill it, and scrolls only when they are not. Each way of creating layout params
 * passes through applyItemHeight, so every child gets the same height. That height is computed
 * from getHeight and the current item count at the moment the params are made.
 */
package com.tortevex.common.ui.sets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpanningGridLayoutManager extends GridLayoutManager {

    private int rowSpacing;
    private int itemHeight;

    public SpanningGridLayoutManager(Context context, int spanCount, int rowSpacing, int itemHeight) {
        super(context, spanCount);
        this.rowSpacing = rowSpacing;
        this.itemHeight = itemHeight;
    }

    /**
     * Rounds up so a partly filled last row still counts, e.g. getItemCount() of 5 over getSpanCount() of 2 gives 2.5,
     * so 3 rows. The float cast keeps integer division from dropping the fraction.
     */
    private int getRowCount() {
        return (int) Math.ceil(getItemCount() / (float) getSpanCount());
    }

    private int getAvailableHeight() {
        // One rowSpacing for each gap between rows plus the outer two, e.g. height 1000, no
        // padding, rowSpacing 10 and 3 rows gives 1000 - 40 = 960.
        return getHeight() - getPaddingTop() - getPaddingBottom() - rowSpacing * (getRowCount() + 1);
    }

    // Stretches rows to fill the available height when the items would not fill it otherwise
    private RecyclerView.LayoutParams applyItemHeight(RecyclerView.LayoutParams lp) {
        int rowCount = getRowCount();
        // With itemHeight 200 and 3 rows, 600 < 960, so each row gets 960 / 3 = 320. Once the rows
        // reach the available height they keep itemHeight.
        lp.height = itemHeight * rowCount < getAvailableHeight() ? getAvailableHeight() / rowCount : itemHeight;
        return lp;
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context context, AttributeSet attrs) {
        RecyclerView.LayoutParams lp = super.generateLayoutParams(context, attrs);
        return applyItemHeight(lp);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        RecyclerView.LayoutParams layoutParams = super.generateLayoutParams(lp);
        return applyItemHeight(layoutParams);
    }

    @Override
    public boolean canScrollHorizontally() {
        // Vertical-only grid.
        return false;
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return super.checkLayoutParams(lp);
    }

    @Override
    public boolean canScrollVertically() {
        // True only when fixed-height rows fill or exceed the space, the same case in which
        // applyItemHeight does not stretch.
        return itemHeight * getRowCount() >= getAvailableHeight();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        RecyclerView.LayoutParams lp = super.generateDefaultLayoutParams();
        return applyItemHeight(lp);
    }
}
