// Stand-in for Firebase Remote Config, which is not served. The in-app defaults are read from the XML
// resource given to setDefaults() in the remote-config defaults format
// (<defaultsMap><entry><key>k</key><value>v</value></entry></defaultsMap>). In place of the server,
// fetch() reads a JSON object of values from the file that the system property remote_config.file
// names (no property: nothing is fetched); activateFetched() makes the fetched values active. The
// app's resources come through the FirebaseApp stand-in (set up by FirebaseAnalytics.getInstance).
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.firebase.FirebaseApp;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> fetched = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();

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

    public void fetch() {
        String file = System.getProperty("remote_config.file");
        if (file == null) return;
        try {
            JSONObject values = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), "UTF-8"));
            fetched.clear();
            for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                String key = keys.next();
                fetched.put(key, values.getString(key));
            }
        } catch (Exception e) {
            Log.w("FirebaseRemoteConfig", "Cannot fetch " + file, e);
        }
    }

    public boolean activateFetched() {
        if (fetched.isEmpty()) return false;
        active.putAll(fetched);
        fetched.clear();
        return true;
    }

    public boolean getBoolean(String key) {
        String value = active.containsKey(key) ? active.get(key) : defaults.get(key);
        return value != null && value.matches("(?i)1|true|t|yes|y|on");
    }
}
