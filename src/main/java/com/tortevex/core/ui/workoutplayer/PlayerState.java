/*
 * States a workout player shows; Phase.toPlayerState maps phases onto them.
 */
package com.tortevex.core.ui.workoutplayer;

public enum PlayerState {
    PAUSED,
    LOADING,
    PLAYING,
    CHANGE_SIDES,
    UNDEFINED
}
