package e.h.b.w.n;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

/** Stand-in for the remote-config value container (the service cannot be had here). */
public class k_2 {
    public final JSONObject a;

    public k_2(JSONObject configs, Date fetchTime, JSONArray experiments, JSONObject personalization) throws JSONException {
        this.a = new JSONObject(configs.toString());
    }

    public static b a() {
        return new b();
    }

    public static class b {
        public JSONObject a = new JSONObject();
        public Date b = new Date(0);
        public JSONArray c = new JSONArray();
        public JSONObject d = new JSONObject();
    }
}
