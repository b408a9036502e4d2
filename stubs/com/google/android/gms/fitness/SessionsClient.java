// Stand-in for Google Fit's sessions client (Google Fit is not served). The real insertSession takes
// a SessionInsertRequest; this one takes the session's fields and only logs them.
package com.google.android.gms.fitness;

import android.util.Log;

public class SessionsClient {
    SessionsClient() {
    }

    public void insertSession(String name, String activity, long startTimeMillis, long endTimeMillis) {
        Log.d("SessionsClient", "insertSession " + name + " " + activity + " " + startTimeMillis + "-" + endTimeMillis);
    }
}
