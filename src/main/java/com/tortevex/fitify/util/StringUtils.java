package com.tortevex.fitify.util;

import java.util.Locale;

public final class StringUtils {

    /**
     * Turns a constant name into a display name: "RESISTANCE_BAND" gives "Resistance band".
     */
    public static String formatName(String name) {
        String s = name.replace('_', ' ').toLowerCase(Locale.US);
        return s.isEmpty() ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }
}
