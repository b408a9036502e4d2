// Stand-in for the Google Fit API, which is not served. Its clients need a signed-in account, which
// the Google sign-in stand-in never gives, so nothing is ever sent.
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class Fitness {
    public static SessionsClient getSessionsClient(Context context, GoogleSignInAccount account) {
        return new SessionsClient();
    }
}
