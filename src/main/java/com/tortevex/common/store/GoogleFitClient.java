/*
 * Records finished workouts as Google Fit sessions for the last signed-in Google account.
 * connect() looks up that account; only if one exists does it keep the application context and
 * tell the listener. insertSession then sends a session that ends now. disconnect() forgets the
 * account, so later sessions are dropped, and disableFit also switches the google_fit setting off.
 */
package com.tortevex.common.store;

import android.app.Activity;
import android.content.Context;

import androidx.preference.PreferenceManager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.Fitness;

/**
 * Sends finished workouts to Google Fit as sessions. It connects only with a signed-in Google
 * account; signed out, it stays disconnected and sends nothing.
 */
public class GoogleFitClient {

    public interface ConnectionListener {
        void onConnected();
    }

    private ConnectionListener listener;
    private Context context;
    private GoogleSignInAccount account;

    public void setListener(ConnectionListener listener) {
        this.listener = listener;
    }

    public void connect(Activity activity) {
        account = GoogleSignIn.getLastSignedInAccount(activity);
        if (account == null) {
            return;
        }
        context = activity.getApplicationContext();
        if (listener != null) {
            listener.onConnected();
        }
    }

    public void disconnect(Activity activity) {
        account = null;
    }

    public void disableFit(Activity activity) {
        disconnect(activity);
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("google_fit", false).apply();
    }

    public void insertSession(String name, int minutes, String activityType) {
        if (account == null) {
            return;
        }
        long end = System.currentTimeMillis();
        // minutes is widened to long by 60000L so large values do not overflow int; for example,
        // 30 minutes puts the start 1,800,000 ms before end.
        Fitness.getSessionsClient(context, account).insertSession(name, activityType, end - minutes * 60000L, end);
    }
}
