package com.tortevex.common.store;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.SparseArray;

import com.tortevex.bwstretching.R;
import com.tortevex.common.model.Exercise;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class AppUtils {
    public static final String FEEDBACK_EMAIL = "feedback@tortevex.example";

    private AppUtils() {
    }

    /**
     * The demo mode (fixed 5-minute workouts, no prompts or banner) for store screenshots; it is
     * off in this build.
     */
    public static boolean isSupported() {
        return false;
    }

    public static void sendFeedbackEmail(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + FEEDBACK_EMAIL));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no e-mail app
        }
    }

    /** The string in English whatever the device's language (analytics, the English voice). */
    public static String getEnglishString(Context context, int resId, Object... args) {
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(Locale.ENGLISH);
        return context.createConfigurationContext(config).getResources().getString(resId, args);
    }

    /** The language the voice coach speaks: the device's. */
    public static Locale getTtsLocale(Context context) {
        return context.getResources().getConfiguration().locale;
    }

    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    /** The exercises by category (the string id held in Exercise.calories), in pool order. */
    public static Map<Integer, Set<Exercise>> groupByGroup(SparseArray<Exercise> exercises) {
        Map<Integer, Set<Exercise>> groups = new LinkedHashMap<>();
        for (int i = 0; i < exercises.size(); i++) {
            Exercise exercise = exercises.valueAt(i);
            Set<Exercise> group = groups.get(exercise.getCalories());
            if (group == null) {
                group = new LinkedHashSet<>();
                groups.put(exercise.getCalories(), group);
            }
            group.add(exercise);
        }
        return groups;
    }
}
