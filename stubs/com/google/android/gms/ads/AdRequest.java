// Stand-in for AdMob's ad request (the ads SDK is not rebuilt).
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only the test device ids, while the real AdMob AdRequest also carries targeting such as
 * keywords.
 */
public class AdRequest {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public final List<String> testDevices;

    AdRequest(List<String> testDevices) {
        this.testDevices = testDevices;
    }

    public static class Builder {
        private final List<String> testDevices = new ArrayList<>();

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(testDevices);
        }
    }
}
