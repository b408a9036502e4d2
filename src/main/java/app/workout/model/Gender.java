package app.workout.model;

import com.tortevex.fitify.util.StringUtils;

import kotlin.text.StringsKt;

public enum Gender {
    /**
     * UNKNOWN is declared first, so its ordinal is 0.
     */
    UNKNOWN, MALE, FEMALE;

    static {
        new Companion();
    }

    Gender() {
        // The formatted value is computed but not kept.
        StringUtils.formatName(String.valueOf(StringsKt.first(name())));
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
