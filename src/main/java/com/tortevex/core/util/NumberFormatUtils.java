/*
 * Formats integers as at least two characters by zero-padding small values. It also holds a helper
 * that synchronizes on the class.
 */
package com.tortevex.core.util;

/**
 * Utility functions for number formatting
 */
public final class NumberFormatUtils {
    public static final String toTwoDigitString(int $receiver) {
        StringBuilder builder;
        // Any value up to 9 gets a leading '0': 5 gives "05" and 0 gives "00", and negatives take
        // it too, so -3 gives "0-3". 12 gives "12".
        if ($receiver <= 9) {
            builder = new StringBuilder();
            builder.append('0');
            builder.append($receiver);
            return builder.toString();
        } else {
            builder = new StringBuilder();
            builder.append("");
            builder.append($receiver);
            return builder.toString();
        }
    }

    // Briefly locks on this class and always returns false.
    public static final boolean lockAndReturnFalse() {
        synchronized (NumberFormatUtils.class) {}
        return false;
    }
}
