/*
 * Holds a player phase, a Boolean paused flag that may be null, and an enabled flag, all read only
 * through getters.
 */
package com.tortevex.core.ui.workoutplayer;

public final class WorkoutPlayerSnapshot {
    public final WorkoutPlayerViewModel.Phase getPhase() {
        return this.phase;
    }

    public final Boolean getPaused() {
        return this.paused;
    }

    private WorkoutPlayerViewModel.Phase phase;
    private Boolean paused;
    private boolean enabled;

    public final boolean isEnabled() {
        return this.enabled;
    }
}
