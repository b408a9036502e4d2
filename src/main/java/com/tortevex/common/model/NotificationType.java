/*
 * Lists the three kinds of notification the app can post. Each kind has a key, a title resource
 * and a description resource.
 */
package com.tortevex.common.model;

import com.tortevex.bwstretching.R;

public enum NotificationType {
    DAILY("notification_daily", R.string.daily_notification,
            R.string.notification_daily), BREAK("notification_break", R.string.day_without_workout,
            R.string.notification_break), CHALLENGE("notification_challenge", R.string.challenge_notification,
            R.string.notification_challenge);

    public String key;
    public int titleRes;
    public int descriptionRes;

    NotificationType(String key, int titleRes, int descriptionRes) {
        this.key = key;
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
    }

    /**
     * Scans the values in declaration order and returns the first whose key matches exactly. Any
     * unknown key, or null, gives null.
     */
    public static NotificationType fromKey(String key) {
        NotificationType[] values = NotificationType.values();
        for (NotificationType type : values) {
            if (type.key.equals(key)) {
                return type;
            }
        }
        return null;
    }
}
