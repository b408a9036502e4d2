/*
 * Drives the reminder settings section end to end. Every NotificationType must appear under its
 * title, and choosing 07:30 must set the daily alarm to that time. Firing that alarm must post one
 * notification that opens MainActivity on the dashboard, and recording a workout must push the
 * break reminder back. Alarms and notifications are read from Robolectric's AlarmManager and
 * NotificationManager shadows, and alarms are matched by the type extra in each PendingIntent.
 */
package com.tortevex.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.tortevex.TestSupport;
import com.tortevex.common.ui.sets.MainActivity;
import com.tortevex.bwstretching.R;
import com.tortevex.common.model.NotificationType;
import com.tortevex.common.ui.alerts.AlarmScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AlertsFragmentTest {
    /**
     * One day in milliseconds, so 5 * DAY / 2 below is 216,000,000 ms, two and a half days.
     */
    private final long DAY = AlarmManager.INTERVAL_DAY;

    private static ShadowAlarmManager.ScheduledAlarm alarm(Context ctx, NotificationType type) {
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(ctx.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            // Alarms are told apart by the type string saved in their PendingIntent's intent. When
            // none matches this returns null, and the callers then fail on the field access.
            if (type.key.equals(shadowOf(a.operation).getSavedIntent().getStringExtra("type"))) return a;
        }
        return null;
    }

    @Test
    public void remindersAreScheduledPostedAndMoved() throws Exception {
        // Called first, as the other classes do in setUp, so the section starts from reset
        // singletons.
        TestSupport.resetSingletons();
        MainActivity activity = TestSupport.startSection(R.id.nav_alerts);
        PreferenceFragmentCompat fragment = TestSupport.section(activity);
        for (NotificationType type : NotificationType.values()) {
            assertEquals(activity.getString(type.titleRes), fragment.findPreference(type.key).getTitle());
        }
        assertEquals(4, fragment.getListView().getAdapter().getItemCount()); // three reminders and the time

        // Enabling the daily reminder before choosing the time checks that the later time choice
        // reaches its alarm.
        fragment.findPreference(NotificationType.DAILY.key).performClick();
        fragment.findPreference("notification_time").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The time preference must open a framework TimePickerDialog, taken here as the latest
        // dialog shown. Any other dialog fails the cast.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(7, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The summary pads hours and minutes to two digits, so 7:30 shows as 07:30.
        assertEquals("07:30", fragment.findPreference("notification_time").getSummary().toString());

        ShadowAlarmManager.ScheduledAlarm daily = alarm(activity, NotificationType.DAILY);
        Calendar at = Calendar.getInstance();
        // Converted in the default time zone, so 7 and 30 match the wall-clock time that was
        // picked.
        at.setTimeInMillis(daily.triggerAtTime);
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));

        shadowOf(activity.getSystemService(AlarmManager.class)).fireAlarm(daily);
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = activity.getSystemService(NotificationManager.class);
        // Only the daily alarm has fired, so exactly one notification is expected.
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Intent open = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals("com.tortevex.common.ui.sets.MainActivity", open.getComponent().getClassName());
        assertEquals(R.id.nav_dashboard, open.getIntExtra("selected_item", -1));

        // The last workout was 2.5 days ago: the break reminder is due in half a day, then a day after a new one.
        long now = System.currentTimeMillis();
        // apply() updates the in-memory preferences at once, so the break preference click right
        // after it already sees the earlier last-workout time.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putLong("last_workout", now - 5 * DAY / 2).apply();
        fragment.findPreference(NotificationType.BREAK.key).performClick();
        // The 1000 ms slack covers the time that passes between reading now and the scheduler
        // reading the clock.
        assertTrue(alarm(activity, NotificationType.BREAK).triggerAtTime < now + DAY / 2 + 1000);
        new AlarmScheduler(activity).recordWorkout();
        assertTrue(alarm(activity, NotificationType.BREAK).triggerAtTime >= now + DAY);
    }
}
