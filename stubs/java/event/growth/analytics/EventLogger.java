package event.growth.analytics;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the analytics service, which cannot be had here: each event is logged locally.
 */
public class EventLogger {
    public static void onEvent(String eventName, Map<String, String> params) {
        Log.i("EventLogger", eventName + " " + params);
    }
}
