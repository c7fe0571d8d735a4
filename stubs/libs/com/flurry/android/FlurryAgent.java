// Stand-in for Flurry Analytics' com.flurry.android.FlurryAgent (not served by any registry):
// events are written to the Android log instead of being sent to Flurry.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {

    private static String apiKey;

    private FlurryAgent() {
    }

    public static void logEvent(String eventId, boolean timed) {
        Log.d("devlog", "flurry event " + eventId + (timed ? " (timed)" : "") + (apiKey == null ? " [not initialised]" : ""));
    }

    public static class Builder {

        public void build(Context context, String key) {
            apiKey = key;
            Log.d("devlog", "flurry init " + key);
        }
    }
}
