// Stand-in for Google Mobile Ads (AdMob), which is not rebuilt: there is no ad network to start.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
