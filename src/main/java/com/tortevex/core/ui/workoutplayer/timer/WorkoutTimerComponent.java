package com.tortevex.core.ui.workoutplayer.timer;

// Common type of the workout timer views.
public interface WorkoutTimerComponent {
}
