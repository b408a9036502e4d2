/*
 * List row for the warmup block, carrying only whether the warmup is expanded.
 */
package com.tortevex.core.ui.workoutpreview;

import app.ui.adapter.WorkoutItem;

public final class WarmupItem extends WorkoutItem {
    private final boolean isWarmupExpanded;

    public WarmupItem(boolean isWarmupExpanded) {
        this.isWarmupExpanded = isWarmupExpanded;
    }

    /**
     * Any two warmup rows count as the same item, whatever their flag.
     */
    @Override
    public boolean isSameItem(WorkoutItem other) {
        return other instanceof WarmupItem;
    }

    @Override
    public boolean equals(Object o) {
        // Equality compares the flag, so a flag change marks the same item with changed content.
        if (this != o) {
            if (o instanceof WarmupItem) {
                WarmupItem item = (WarmupItem) o;
                if (isWarmupExpanded == item.isWarmupExpanded) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Gives 1 when expanded and 0 when not, consistent with equals.
        int result = isWarmupExpanded ? 1 : 0;
        return result != 0 ? 1 : result;
    }

    @Override
    public String toString() {
        return "WarmupItem(isWarmupExpanded=" + isWarmupExpanded + ")";
    }
}
