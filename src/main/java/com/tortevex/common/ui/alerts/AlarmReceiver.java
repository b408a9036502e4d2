/*
 * Turns each fired reminder alarm into a notification that opens MainActivity on the matching
 * drawer item. The alarm intent names the reminder by its key in AlarmScheduler.EXTRA_TYPE. A
 * broadcast without a known key makes every alarm be rescheduled instead.
 */
package com.tortevex.common.ui.alerts;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.tortevex.bwstretching.R;
import com.tortevex.common.model.NotificationType;
import com.tortevex.common.ui.sets.MainActivity;

/** Posts the reminder an alarm of AlarmScheduler fires; after a reboot, sets the alarms again. */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationType type = NotificationType.fromKey(intent.getStringExtra(AlarmScheduler.EXTRA_TYPE));
        if (type == null) {
            new AlarmScheduler(context).rescheduleAll();
            return;
        }
        // The challenge reminder opens the challenges page and every other reminder opens the
        // dashboard. SINGLE_TOP reuses a MainActivity already on top instead of stacking a new
        // one.
        Intent open = new Intent(context, MainActivity.class)
                .putExtra("selected_item", type == NotificationType.CHALLENGE ? R.id.nav_challenges : R.id.nav_dashboard)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The request code differs per type, so each reminder keeps its own PendingIntent, and
        // FLAG_UPDATE_CURRENT refreshes only that one's extras.
        PendingIntent contentIntent = PendingIntent.getActivity(context, type.ordinal(), open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The notification id is fixed per type, so a repeat of the same reminder replaces the
        // earlier one instead of piling up; it posts to the channel type.key.
        NotificationManagerCompat.from(context).notify(type.ordinal() + 1,
                new NotificationCompat.Builder(context, type.key)
                        .setSmallIcon(android.R.drawable.ic_popup_reminder)
                        .setContentTitle(context.getString(type.titleRes))
                        .setContentText(context.getString(type.descriptionRes))
                        .setContentIntent(contentIntent)
                        .setAutoCancel(true)
                        .build());
    }
}
