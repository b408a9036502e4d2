// Stand-in for Firebase's app object (Firebase is not served). The real one is set up by a content
// provider at start; here FirebaseAnalytics.getInstance(Context) sets it up, so that
// FirebaseRemoteConfig.getInstance(), which takes no Context, can read the app's resources.
// MainActivity gets FirebaseAnalytics before it reads the remote config.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;
    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static FirebaseApp initializeApp(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new FirebaseApp(context.getApplicationContext());
        }
        return instance;
    }

    public static FirebaseApp getInstance() {
        if (instance == null) throw new IllegalStateException("FirebaseApp is not initialized");
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }
}
