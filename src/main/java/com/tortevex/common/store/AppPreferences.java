package com.tortevex.common.store;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * The app's settings and counters, in the default SharedPreferences; the settings screen writes
 * coach_type, get_ready_time, units, weight, height and google_fit under the same keys.
 */
public class AppPreferences {
    /** Launches before the "enjoying?" prompt. */
    public static final int LAUNCHES_BEFORE_FEEDBACK = 5;
    private static final int MAX_SKILL_LEVEL = 10;
    private static final float LB_PER_KG = 2.20462f;

    private final SharedPreferences prefs;

    public AppPreferences(Context context) {
        prefs = prefs(context);
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    private static int parseInt(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Get-ready seconds before each exercise. */
    public static int getReadyTime(Context context) {
        return parseInt(prefs(context).getString("get_ready_time", "5"), 5);
    }

    /** Seconds of the rest exercise. */
    public static int getDefaultDuration(Context context) {
        return parseInt(prefs(context).getString("default_duration", "15"), 15);
    }

    /** The weight setting in kg, whichever unit it was entered in. */
    public static float getUserWeight(Context context) {
        SharedPreferences p = prefs(context);
        float weight;
        try {
            weight = Float.parseFloat(p.getString("weight", "70"));
        } catch (NumberFormatException e) {
            weight = 70;
        }
        return "imperial".equals(p.getString("units", "metric")) ? weight / LB_PER_KG : weight;
    }

    public String getCoachType() {
        return prefs.getString("coach_type", "voice");
    }

    public boolean isGoogleFitEnabled() {
        return prefs.getBoolean("google_fit", false);
    }

    public int getSkillLevel(int setId) {
        return prefs.getInt("skill_" + setId, 5);
    }

    public void setSkillLevel(int setId, int level) {
        prefs.edit().putInt("skill_" + setId, level).apply();
    }

    /** Moves the set's skill level by delta within 0..10 and returns the new level. */
    public int adjustSkillLevel(int setId, int delta) {
        int level = Math.max(0, Math.min(MAX_SKILL_LEVEL, getSkillLevel(setId) + delta));
        setSkillLevel(setId, level);
        return level;
    }

    public void incrementWorkoutCount() {
        prefs.edit().putInt("workout_count", prefs.getInt("workout_count", 0) + 1).apply();
    }

    /** Days completed of the challenge. */
    public int getChallengeProgress(int challengeId) {
        return prefs.getInt("challenge_progress_" + challengeId, 0);
    }

    public void setChallengeProgress(int challengeId, int days) {
        prefs.edit().putInt("challenge_progress_" + challengeId, days).apply();
    }

    public boolean isRandomized() {
        return prefs.getBoolean("randomize", false);
    }

    public void setRandomize(boolean randomize) {
        prefs.edit().putBoolean("randomize", randomize).apply();
    }

    public boolean isPromoVisible() {
        return prefs.getBoolean("promo_visible", true);
    }

    public void hidePromo() {
        prefs.edit().putBoolean("promo_visible", false).apply();
    }

    public void incrementLaunchCount() {
        prefs.edit().putInt("launch_count", prefs.getInt("launch_count", 0) + 1).apply();
    }

    public boolean shouldAskFeedback() {
        return !prefs.getBoolean("feedback_given", false)
                && prefs.getInt("launch_count", 0) >= LAUNCHES_BEFORE_FEEDBACK;
    }

    public void markFeedbackGiven() {
        prefs.edit().putBoolean("feedback_given", true).apply();
    }

    /** Starts the launch count again, so the prompt comes back later. */
    public void resetCounters() {
        prefs.edit().putInt("launch_count", 0).apply();
    }
}
