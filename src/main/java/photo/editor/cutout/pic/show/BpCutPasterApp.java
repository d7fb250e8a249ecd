/*
 * Runs one-time process setup when the app starts. onCreate initializes Firebase, stores the
 * Remote Config instance on the RateConfigStore singleton, loads in-app defaults from an XML
 * resource into it, and starts a fetch whose result goes back to that store on the main thread. It
 * then records the user's entry, sets the storage root used by EffectRepository, shares the
 * loadable typefaces with both text view classes, loads the GPU image library, sets a StrictMode
 * VM policy and builds the Flurry agent. Several steps catch their own exceptions, so a failure
 * there does not stop the rest of startup.
 */
package photo.editor.cutout.pic.show;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import e.g.a.e_2;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;

import lib.text.res.font.FontRes;
import lib.text.res.font.manager.FontResManager;

import app.rate.RateConfigStore;
import app.cutout.effects.EffectRepository;
import app.util.media.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.nordavia.instatextview.textview.DMInstaTextView;
import org.nordavia.instatextview.textview.DMInstaTextView3;
import org.xmlpull.v1.XmlPullParserException;

public class BpCutPasterApp extends Application {

    /**
     * Process-wide context, set to the base context in attachBaseContext and then replaced by the
     * Application itself in onCreate.
     */
    public static Context context;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        context = base;
    }

    @Override // android.app.Application
    public void onCreate() {
        super.onCreate();
        context = this;

        // The store keeps the Remote Config instance and later receives the fetch result.
        RateConfigStore mRateConfigStore = RateConfigStore.getInstance(this);
        FirebaseApp.initializeApp(mRateConfigStore.appContext);
        mRateConfigStore.remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings(settingsBuilder, null);
        FirebaseRemoteConfig remoteConfig = mRateConfigStore.remoteConfig;
        // Apply the config settings on the remote config executor
        Tasks.call(remoteConfig.executor, () -> remoteConfig.setConfigSettings(settings));

        // Load the in-app default values from the XML resource
        FirebaseRemoteConfig defaultsConfig = mRateConfigStore.remoteConfig;
        Context configContext = defaultsConfig.context;
        // Holds the key/value pairs read from the defaults XML; a key that appears in more than
        // one entry keeps the value of the last one.
        HashMap<String, String> defaults = new HashMap<>();
        XmlResourceParser xml = null;
        try {
            Resources resources = configContext.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                xml = resources.getXml(R.xml.remote_config_defaults);
                int eventType = xml.getEventType();
                // Parse state: tagName is the currently open tag, while key and value hold the
                // texts seen since the last entry closed.
                String tagName = null;
                String key = null;
                String value = null;
                // Example: for an entry holding key k and value v, tagName becomes key, k is read
                // as the key, and tagName is cleared at its end tag. The same happens for v, and
                // the entry's end tag stores k=v and clears both.
                for (; eventType != XmlResourceParser.END_DOCUMENT; eventType = xml.next()) {
                    if (eventType == XmlResourceParser.START_TAG) {
                        tagName = xml.getName();
                    } else if (eventType == XmlResourceParser.END_TAG) {
                        // Only the end of an entry commits a pair. An entry missing either text is
                        // logged and dropped, and both are reset so its parts never carry into the
                        // next entry.
                        if (xml.getName().equals("entry")) {
                            if (key != null && value != null) {
                                defaults.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            key = null;
                            value = null;
                        }
                        // Clearing tagName at every end tag keeps text that follows a closed
                        // element from being taken as a key or value.
                        tagName = null;
                    } else if (eventType == XmlResourceParser.TEXT && tagName != null) {
                        switch (tagName) {
                            case "key":
                                key = xml.getText();
                                break;
                            case "value":
                                value = xml.getText();
                                break;
                            default:
                                Log.w("FirebaseRemoteConfig",
                                        "Encountered an unexpected tag while parsing the defaults XML.");
                                break;
                        }
                    }
                }
            }
        } catch (XmlPullParserException | IOException ex) {
            // On a parse error the pairs read so far stay in the map and are still stored below.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", ex);
        } finally {
            // xml stays null when the resources are missing, so nothing is closed in that case.
            if (xml != null) {
                xml.close();
            }
        }
        // The labeled block lets a JSON failure skip storing the defaults with a break instead of
        // ending onCreate.
        setDefaults:
        {
            ConfigContainer defaultsContainer;
            try {
                ConfigContainer.Builder containerBuilder = ConfigContainer.newBuilder();
                containerBuilder.configs = new JSONObject(defaults);
                defaultsContainer = new ConfigContainer(containerBuilder.configs, containerBuilder.fetchTime, containerBuilder.experiments, containerBuilder.personalization);
            } catch (JSONException ex) {
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", ex);
                break setDefaults;
            }
            Task<ConfigContainer> putTask = defaultsConfig.defaultConfigs.put(defaultsContainer);
            // Once the defaults container is written, defaultsStored runs on the main thread.
            putTask.onSuccessTask(TaskExecutors.MAIN_THREAD, FirebaseRemoteConfig::defaultsStored);
        }

        // Fetch the remote values and hand the result to the config store
        try {
            Task<Boolean> fetchTask = mRateConfigStore.remoteConfig.fetchAndActivate();
            // The fetch result, success or failure, reaches the store's onFetchComplete on the
            // main thread; an exception thrown while starting the fetch is only printed.
            fetchTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, task -> mRateConfigStore.onFetchComplete(task));
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppUtils.recordUserEnter(context);
        EffectRepository.getInstance();
        // getExternalFilesDir returns null when shared storage is unavailable, so the public
        // external storage root is used instead; both paths end with a slash.
        File externalFilesDir = getExternalFilesDir(null);
        if (externalFilesDir != null) {
            EffectRepository.tag = externalFilesDir.getAbsolutePath() + "/";
        } else {
            EffectRepository.tag = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
        }

        LinkedList<Typeface> typefaces = new LinkedList<>();
        FontResManager fontManager = new FontResManager(this.getApplicationContext());
        // Fonts that throw while loading or yield a null typeface are skipped, so the list may
        // hold fewer than n entries.
        int n = fontManager.getCount();
        for (int i = 0; i < n; i++) {
            try {
                FontRes font = fontManager.getRes(i);
                if (font.getTypeface(getApplicationContext()) != null) {
                    typefaces.add(font.getTypeface(getApplicationContext()));
                }
            } catch (Throwable th) {
            }
        }
        DMInstaTextView.setTfList(typefaces);
        DMInstaTextView3.setTfList(typefaces);
        try {
            // Any Throwable from constructing the native library is ignored, so startup continues
            // without it.
            new GPUImageNativeLibrary();
        } catch (Throwable th) {
        }
        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
        try {
            // The builder's option fields and the key are set in place before build is called with
            // this Application; a failure here is only printed.
            FlurryAgent.Builder agentBuilder = new FlurryAgent.Builder();
            agentBuilder.k = false;
            agentBuilder.e_4 = true;
            agentBuilder.f = true;
            agentBuilder.c = 2;
            agentBuilder.b_3 = false;
            agentBuilder.i = e_2.d;
            agentBuilder.build(this, "YOUR_FLURRY_API_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
