/*
 * Keeps AlarmManager in step with the reminder switches stored in the default SharedPreferences
 * under each type's key. schedule() sets or cancels one daily repeating wakeup alarm per type,
 * aimed at AlarmReceiver with the type's key as extra. rescheduleAll runs schedule() for every
 * type. recordWorkout stores the workout time and then reschedules the break reminder.
 */
package com.tortevex.common.ui.alerts;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.tortevex.common.model.NotificationType;

import java.util.Calendar;

/**
 * One repeating alarm per enabled reminder: DAILY and CHALLENGE at the reminder time
 * ("notification_time", "HH:mm"), BREAK a whole day after the last workout.
 */
public class AlarmScheduler {
    public static final String EXTRA_TYPE = "type";
    private static final long DAY = AlarmManager.INTERVAL_DAY;

    private final Context context;
    private final SharedPreferences prefs;

    public AlarmScheduler(Context context) {
        this.context = context.getApplicationContext();
        prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
    }

    /** Turns the challenge reminder on, unless the user has already chosen. */
    public void enableChallengeNotification() {
        if (!prefs.contains(NotificationType.CHALLENGE.key)) {
            prefs.edit().putBoolean(NotificationType.CHALLENGE.key, true).apply();
        }
    }

    public void recordWorkout() {
        prefs.edit().putLong("last_workout", System.currentTimeMillis()).apply();
        schedule(NotificationType.BREAK);
    }

    public void rescheduleAll() {
        for (NotificationType type : NotificationType.values()) {
            schedule(type);
        }
    }

    private void schedule(NotificationType type) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class).putExtra(EXTRA_TYPE, type.key);
        // Built the same way for setting and cancelling: same receiver and same request code,
        // type.ordinal(). This lets cancel find the alarm set earlier for that type.
        PendingIntent operation = PendingIntent.getBroadcast(context, type.ordinal(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (!prefs.getBoolean(type.key, false)) {
            alarmManager.cancel(operation);
            return;
        }
        long now = System.currentTimeMillis();
        long at;
        if (type == NotificationType.BREAK) {
            // With no recorded workout, last defaults to now, so the first alarm falls one day
            // from now.
            long last = prefs.getLong("last_workout", now);
            // Finds the next whole day after last that is still ahead. Example: last workout at
            // 09:00 and now 30 hours later gives 30/24 = 1, plus 1, so 48 hours after it. A last
            // time in the future is clamped to zero and gives last plus one day.
            at = last + DAY * (Math.max(0, now - last) / DAY + 1);
        } else {
            String[] time = prefs.getString("notification_time", "15:00").split(":");
            Calendar c = Calendar.getInstance();
            c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time[0]));
            c.set(Calendar.MINUTE, Integer.parseInt(time[1]));
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            // A time already passed today, or exactly now, moves to the same time tomorrow; for
            // example, 15:00 set at 16:10 first fires tomorrow at 15:00.
            if (c.getTimeInMillis() <= now) c.add(Calendar.DAY_OF_MONTH, 1);
            at = c.getTimeInMillis();
        }
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, at, DAY, operation);
    }
}
