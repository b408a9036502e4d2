package com.tortevex;

import android.content.ComponentName;
import android.content.Intent;

import com.android.vending.billing.BillingStandInService;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Field;

/** Test helpers: each Robolectric test gets a new application, so the app's singletons start again. */
public final class TestSupport {
    private TestSupport() {
    }

    public static void resetSingletons() throws Exception {
        reset("app.stretching.StretchingDataSource", "instance");
        reset("com.tortevex.common.database.FitifyDatabaseHelper", "instance");
    }

    /** Answers the app's bind to Play's billing service with the stand-in, as the store app would. */
    public static void registerBillingStandIn() {
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(RuntimeEnvironment.getApplication(), BillingStandInService.class),
                new BillingStandInService().onBind(bind));
    }

    private static void reset(String className, String field) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }
}
