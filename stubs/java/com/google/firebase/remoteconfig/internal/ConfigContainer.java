package com.google.firebase.remoteconfig.internal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

/** Stand-in for the remote-config value container (the service cannot be had here). */
public class ConfigContainer {
    public final JSONObject configs;

    /**
     * Keeps only the configs; fetch time, experiments and personalization are dropped, unlike
     * Firebase.
     */
    public ConfigContainer(JSONObject configs, Date fetchTime, JSONArray experiments, JSONObject personalization) throws JSONException {
        this.configs = new JSONObject(configs.toString());
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public JSONObject configs = new JSONObject();
        public Date fetchTime = new Date(0);
        public JSONArray experiments = new JSONArray();
        public JSONObject personalization = new JSONObject();
    }
}
