/*
 * Registers a notification channel for each NotificationType, named and described from the type's
 * string resources.
 */
package com.tortevex.common.store;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.tortevex.common.model.NotificationType;

/** One notification channel per reminder kind, its id the reminder's key. */
public class NotificationChannelHelper {
    private final Context context;

    public NotificationChannelHelper(Context context) {
        this.context = context;
    }

    public void createAllChannels() {
        // Channels exist only from Android 8.0 (API 26); older versions need none, so nothing is
        // done.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        for (NotificationType type : NotificationType.values()) {
            // The channel id must match the id AlarmReceiver passes to NotificationCompat.Builder,
            // which is type.key. Creating a channel whose id already exists only updates its name
            // and description.
            NotificationChannel channel = new NotificationChannel(type.key,
                    context.getString(type.titleRes), NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(context.getString(type.descriptionRes));
            manager.createNotificationChannel(channel);
        }
    }
}
