package com.tortevex.core.ui.time.radialtimepicker;

import android.content.Context;
import android.view.HapticFeedbackConstants;
import android.view.View;

/**
 * Gives the dial's ticks a haptic tick while started (the screen is resumed); the system's
 * haptic-feedback setting decides whether the device vibrates.
 */
public class HapticFeedbackController {
    private boolean started;

    public HapticFeedbackController(Context context) {
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public void tryVibrate(View view) {
        if (started) {
            view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
        }
    }
}
