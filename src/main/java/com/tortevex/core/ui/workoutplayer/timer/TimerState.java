/*
 * Models four timer phases (get ready, exercise, break and idle) as final subclasses of one
 * abstract type, each holding a single immutable dimmed flag read through isDimmed. The timer
 * views branch on the subclass with instanceof to pick colors and pass the flag along to choose
 * the dimmed arc colors. The extra constructors taking an int mask and a DefaultConstructorMarker
 * let a caller omit dimmed, which then becomes false.
 */
package com.tortevex.core.ui.workoutplayer.timer;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class TimerState {
    private final boolean dimmed;

    private TimerState(boolean dimmed) {
        this.dimmed = dimmed;
    }

    /**
     * Subclasses call this overload with a null marker, which only tells it apart from the private
     * constructor.
     */
    public TimerState(boolean dimmed, DefaultConstructorMarker marker) {
        this(dimmed);
    }

    public final boolean isDimmed() {
        return dimmed;
    }

    public static final class GetReady extends TimerState {
        public GetReady(boolean dimmed) {
            super(dimmed, null);
        }

        public GetReady(boolean dimmed, int mask, DefaultConstructorMarker marker) {
            // If bit 0 of mask is set, dimmed is forced to false whatever is passed.
            this((mask & 1) != 0 ? false : dimmed);
        }
    }

    public static final class Exercise extends TimerState {
        public Exercise(boolean dimmed) {
            super(dimmed, null);
        }

        /**
         * Same mask rule as GetReady: bit 0 set means dimmed is false.
         */
        public Exercise(boolean dimmed, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? false : dimmed);
        }
    }

    public static final class Break extends TimerState {
        public Break(boolean dimmed) {
            super(dimmed, null);
        }

        public Break(boolean dimmed, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? false : dimmed);
        }
    }

    public static final class Idle extends TimerState {
        public Idle(boolean dimmed) {
            super(dimmed, null);
        }

        public Idle(boolean dimmed, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? false : dimmed);
        }
    }
}
