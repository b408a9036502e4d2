/*
 * Defines the workout player's phases and turns each one into a PlayerState, with pausing taking
 * priority over the phase. The view model also exposes controls for pausing, starting, stopping,
 * resetting, listeners, instructions and the current round. A Kotlin-style Companion is created
 * once when the class loads.
 */
package com.tortevex.core.ui.workoutplayer;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WorkoutPlayerViewModel {

    static {
        // The instance is created and discarded; only the class-load side effect remains.
        new Companion(null);
    }

    public enum Phase {
        GET_READY,
        CHARGING,
        EXERCISE,
        CHANGE_SIDES,
        FINISHED;

        /**
         * When not playing, every phase gives PAUSED. When playing, GET_READY, CHARGING and
         * EXERCISE give PLAYING, CHANGE_SIDES gives CHANGE_SIDES, and FINISHED gives UNDEFINED.
         */
        public final PlayerState toPlayerState(boolean playing) {
            if (playing) {
                switch (this) {
                    case GET_READY:
                        return PlayerState.PLAYING;
                    case CHARGING:
                        return PlayerState.PLAYING;
                    case EXERCISE:
                        return PlayerState.PLAYING;
                    case CHANGE_SIDES:
                        // This branch runs only when playing is true, so it always yields
                        // CHANGE_SIDES.
                        return playing ? PlayerState.CHANGE_SIDES : PlayerState.PLAYING;
                    default:
                        return PlayerState.UNDEFINED;
                }
            } else {
                return PlayerState.PAUSED;
            }
        }
    }

    public final void setPaused(boolean paused) {
        throw null;
    }

    public final void reset() {
        throw null;
    }

    public final void setInstructionsEnabled(boolean enabled) {
        throw null;
    }

    public final void start() {
        throw null;
    }

    public final void stop() {
        throw null;
    }

    public final void addListener(WorkoutPlayerViewModel.Listener listener) {
        throw null;
    }

    public final void setRound(int round) {
        throw null;
    }

    public final int getRound() {
        throw null;
    }

    public interface Listener {}

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker parameter only separates this public constructor from the private one; it is
         * ignored and may be null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
