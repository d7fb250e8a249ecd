package e.g.b;

import com.flurry.android.FlurryEventRecordStatus;
import com.flurry.sdk.gh;

import java.util.Map;

import event.growth.analytics.EventLogger;

/** Stand-in for the analytics agent core (the service cannot be had here): events go to the local event log. */
public class a {
    public static final a instance = new a();

    public static a getInstance() {
        return instance;
    }

    public FlurryEventRecordStatus logEvent(String event, gh.a type, Map<String, String> params, boolean timed, boolean unused) {
        EventLogger.onEvent(event, params);
        return FlurryEventRecordStatus.kFlurryEventRecorded;
    }
}
