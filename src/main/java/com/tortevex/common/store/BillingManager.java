/*
 * Keeps whether the user owns the premium item, stored under "premium" in the default
 * SharedPreferences so the state survives restarts. bind() connects to the Play Store's in-app
 * billing service. Once it connects, the returned purchase list decides the stored flag, and a
 * failed call leaves the stored value as it is. setPremium writes the flag and tells the single
 * registered listener only when the value actually flips. unbind() pairs with bind() and does
 * nothing if the bind did not succeed.
 */
package com.tortevex.common.store;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.preference.PreferenceManager;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;

/**
 * Keeps the premium state. bind() asks Play's billing service which items the user owns and
 * updates the state from the answer; a purchase sets it through setPremium.
 */
public class BillingManager {
    public static final String SKU_PREMIUM = "premium";

    public interface PremiumListener {
        void onPremiumChanged(boolean isPremium);
    }

    private final Context context;
    private final SharedPreferences prefs;
    private PremiumListener listener;
    private boolean bound;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // Asks billing API version 3 for owned one-time (inapp) items; the null
                // continuation token fetches the first page of results.
                Bundle owned = IInAppBillingService.Stub.asInterface(service)
                        .getPurchases(3, context.getPackageName(), "inapp", null);
                ArrayList<String> items = owned.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                // A response code of 0 means success. With any other code or a missing list, the
                // stored state is kept rather than cleared.
                if (owned.getInt("RESPONSE_CODE") == 0 && items != null) {
                    setPremium(items.contains(SKU_PREMIUM));
                }
            } catch (RemoteException e) {
                // keep the stored state
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    public BillingManager(Context context) {
        this.context = context;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void setPremiumListener(PremiumListener listener) {
        this.listener = listener;
    }

    public boolean isPremium() {
        return prefs.getBoolean("premium", false);
    }

    public void setPremium(boolean premium) {
        // The change is worked out before the write, because isPremium reads the same key that
        // apply() is about to overwrite.
        boolean changed = premium != isPremium();
        prefs.edit().putBoolean("premium", premium).apply();
        if (changed && listener != null) {
            listener.onPremiumChanged(premium);
        }
    }

    public void bind() {
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        // bindService returns false when the service cannot be found. bound then stays false, so
        // unbind skips unbindService.
        bound = context.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);
    }

    public void unbind() {
        if (bound) {
            context.unbindService(connection);
            bound = false;
        }
    }
}
