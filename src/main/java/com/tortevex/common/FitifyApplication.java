/*
 * Runs once when the app process starts and sets up process-wide services in a fixed order: crash
 * reporting through Fabric with Crashlytics explicitly enabled, the mobile ads SDK, the
 * notification channels, and then the alarm scheduler. Every service after the crash reporter is
 * built from the application context, not from this object, so none of them keeps the Application
 * instance itself.
 */
package com.tortevex.common;

import androidx.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.tortevex.bwstretching.R;
import com.tortevex.common.store.NotificationChannelHelper;
import com.tortevex.common.ui.alerts.AlarmScheduler;
import com.google.android.gms.ads.MobileAds;

import io.fabric.sdk.android.Fabric;

public class FitifyApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        Fabric.with(this, new Crashlytics.Builder().core(
                new CrashlyticsCore.Builder().disabled(false).build())
                .build());

        // The ads SDK is started with the app id read from a string resource, so each build
        // flavour can supply its own id without code changes.
        String applicationId = getResources().getString(R.string.admob_app_id);
        MobileAds.initialize(getApplicationContext(), applicationId);

        NotificationChannelHelper notificationChannelHelper = new NotificationChannelHelper(
                getApplicationContext());
        notificationChannelHelper.createAllChannels();

        // Channel creation comes before the scheduler calls.
        AlarmScheduler scheduler = new AlarmScheduler(getApplicationContext());
        scheduler.enableChallengeNotification();
        scheduler.rescheduleAll();

    }

}
