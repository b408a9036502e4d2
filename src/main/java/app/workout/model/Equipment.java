/*
 * Lists kinds of workout equipment. Each constant carries a display name that
 * StringUtils.formatName builds from the constant's own name, plus a requiresEquipment flag that
 * is false only for YOGA and BODYWEIGHT.
 */
package app.workout.model;

import com.tortevex.fitify.util.StringUtils;

public enum Equipment {
    KETTLEBELL, TRX, SWISSBALL, BOSU, RESISTANCEBAND, FOAMROLLER, MEDICINEBALL, PULLUPBAR, DUMBBELL,
    BARBELL, YOGA(false), BODYWEIGHT(false);

    private final String displayName;
    private final boolean requiresEquipment;

    static {
        new Companion();
    }

    Equipment(boolean requiresEquipment) {
        this.requiresEquipment = requiresEquipment;
        this.displayName = StringUtils.formatName(this.name());
    }
    Equipment() {
        this(true);
    }

    public final String getDisplayName() {
        return displayName;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
