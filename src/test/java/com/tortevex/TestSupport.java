/*
 * Helpers shared by the Robolectric tests: they clear static singletons, answer the billing bind,
 * start MainActivity on a drawer section, read its current fragment, and register exercise clips
 * with the shadow media player. startSection calls registerBillingStandIn itself, so a test that
 * starts MainActivity through it needs no separate billing setup. registerClips reads the data
 * source singleton, so call it after resetSingletons in the same test, or it reads an instance
 * built for an earlier application.
 */
package com.tortevex;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import com.android.vending.billing.BillingStandInService;
import com.tortevex.bwstretching.R;
import com.tortevex.common.model.Exercise;
import com.tortevex.common.ui.sets.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

import app.stretching.StretchingDataSource;

/** Test helpers: each Robolectric test gets a new application, so the app's singletons start again. */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * Without this, a singleton built in an earlier test would keep the Context and database of an
     * application that no longer exists. Renaming either class or field makes this throw.
     */
    public static void resetSingletons() throws Exception {
        reset("app.stretching.StretchingDataSource", "instance");
        reset("com.tortevex.common.database.FitifyDatabaseHelper", "instance");
    }

    /** Answers the app's bind to Play's billing service with the stand-in, as the store app would. */
    public static void registerBillingStandIn() {
        // The intent must carry the same action and package the app binds with, or the shadow
        // application never hands back this binder.
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(RuntimeEnvironment.getApplication(), BillingStandInService.class),
                new BillingStandInService().onBind(bind));
    }

    /** Starts the app on one section of its drawer, as MainActivity's selected_item extra does. */
    public static MainActivity startSection(int navItemId) {
        registerBillingStandIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("selected_item", navItemId);
        // setup() drives create, start, resume and visible. Idling the main looper afterwards runs
        // posted work, such as fragment transactions, before the caller inspects views.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T section(MainActivity activity) {
        // The cast is unchecked, so the caller picks T and a wrong type fails with
        // ClassCastException at the call site. The result is null when no fragment sits in
        // R.id.content.
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** Robolectric's MediaPlayer plays only clips it is told of: the exercises' videos. */
    public static void registerClips() {
        Context ctx = RuntimeEnvironment.getApplication();
        // The SparseArray is walked by index because its keys can be sparse.
        SparseArray<Exercise> pool = StretchingDataSource.getInstance(ctx).getExercisePool();
        for (int i = 0; i < pool.size(); i++) {
            // Each clip URI is built from the package name and the value of getReps(). It is
            // registered with a 1000 ms duration and no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ctx, Uri.parse("android.resource://"
                    + ctx.getPackageName() + "/" + pool.valueAt(i).getReps())), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
    }

    private static void reset(String className, String field) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        // The field is static, so the receiver is null and the new value is null too.
        f.set(null, null);
    }
}
