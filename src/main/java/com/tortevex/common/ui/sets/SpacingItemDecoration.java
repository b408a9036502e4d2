/*
 * Sets per-item grid offsets so items get even gaps along the sides and between columns, with top
 * spacing only on the first row and bottom spacing on every item. The column of an item is found
 * by summing the span sizes of all earlier positions, so the work grows with the position. Left
 * and right are swapped in right-to-left layouts.
 */
package com.tortevex.common.ui.sets;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private GridLayoutManager layoutManager;

    public SpacingItemDecoration(int spanCount, int spacing, GridLayoutManager layoutManager) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.layoutManager = layoutManager;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        int totalSpanned = 0;
        int columnIndex = 0;

        // Example with spanCount 2 and every span 1: for position 3 the loop ends with columnIndex
        // 1 and totalSpanned 3.
        for (int i = 0; i < position; i++) {
            int spanSize = layoutManager.getSpanSizeLookup().getSpanSize(i);
            columnIndex = (columnIndex + spanSize) % spanCount;
            totalSpanned += spanSize;
        }

        int spanSize = layoutManager.getSpanSizeLookup().getSpanSize(position);
        int columns = spanCount;
        // A full-width item is treated as the only column, so with columnIndex 0 it gets the full
        // spacing on both sides.
        if (spanSize == spanCount) columns = 1;

        // Example with spacing 16 and 2 columns: column 0 gets left 16 and right 8, column 1 gets
        // left 8 and right 16, so each inner gap adds up to 16.
        int leftSpacing = spacing - columnIndex * spacing / columns;
        int rightSpacing = (columnIndex + 1) * spacing / columns;

        // Layout direction can only be read from API 17 on; older devices always use
        // left-to-right.
        boolean rtlLayout = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && view.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        if (rtlLayout) {
            outRect.right = leftSpacing;
            outRect.left = rightSpacing;
        } else {
            outRect.left = leftSpacing;
            outRect.right = rightSpacing;
        }

        // Fewer spans before this item than one row holds means it sits in the first row.
        if (totalSpanned < spanCount) {
            outRect.top = spacing;
        }
        outRect.bottom = spacing;
    }
}
