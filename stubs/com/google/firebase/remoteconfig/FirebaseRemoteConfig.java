// Stand-in for Firebase Remote Config, which is not served: nothing is fetched, so the values are the
// in-app defaults, read from the XML resource given to setDefaults() in the remote-config defaults
// format (<defaultsMap><entry><key>k</key><value>v</value></entry></defaultsMap>). The app's
// resources come through the FirebaseApp stand-in (set up by FirebaseAnalytics.getInstance(Context)).
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final Map<String, String> defaults = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public void setDefaults(int resourceId) {
        defaults.clear();
        try (XmlResourceParser parser =
                     FirebaseApp.getInstance().getApplicationContext().getResources().getXml(resourceId)) {
            String key = null, value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "key".equals(parser.getName())) {
                    key = parser.nextText();
                } else if (event == XmlPullParser.START_TAG && "value".equals(parser.getName())) {
                    value = parser.nextText();
                } else if (event == XmlPullParser.END_TAG && "entry".equals(parser.getName())) {
                    if (key != null && value != null) defaults.put(key, value);
                    key = null;
                    value = null;
                }
            }
        } catch (Exception e) {
            Log.w("FirebaseRemoteConfig", "Cannot read the defaults", e);
        }
    }

    /** No server here: nothing is fetched. */
    public void fetch() {
    }

    /** Nothing was fetched, so there is nothing to activate. */
    public boolean activateFetched() {
        return false;
    }

    public boolean getBoolean(String key) {
        String value = defaults.get(key);
        return value != null && value.matches("(?i)1|true|t|yes|y|on");
    }
}
