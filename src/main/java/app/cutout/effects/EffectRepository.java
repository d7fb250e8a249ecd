/*
 * Holds the cutout effect catalogue as a process-wide singleton and publishes it in groups through
 * liveData and through Observable notifications. init seeds two bundled asset effects. It then
 * either sends a network request, whose reply reaches loadGroups through NetworkCallbackBridge,
 * or, while the stored max age is unexpired, reads the last reply from the client's disk cache
 * into loadGroups. loadGroups parses groups and their items, puts a shuffled "Hot" group of every
 * item first, and posts the result to the handler. Whenever that fails, publishEffects publishes
 * only the bundled effects as one Hot group.
 */
package app.cutout.effects;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;

import app.cutout.effects.model.EffectGroup;
import app.cutout.effects.model.EffectGroups;
import app.home.network.DiskCache;
import app.home.network.NetworkClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import photo.editor.cutout.pic.show.cutouteffect.res.CutEffectRes;
import photo.editor.cutout.pic.show.cutouteffect.res.WBEffectResType;

public class EffectRepository extends Observable {

    /**
     * Created lazily by getInstance, which checks for null both before and inside the class lock.
     */
    public static EffectRepository instance;

    public static String tag;

    /**
     * Starts empty and is replaced by the two bundled entries in init; both loadGroups and
     * publishEffects build their Hot group from it.
     */
    public List<CutEffectRes> effects;
    /**
     * Replaced only inside runnables posted to handler, just before liveData receives the same
     * object.
     */
    public EffectGroups groups;

    public MutableLiveData<EffectGroups> liveData;

    /**
     * Built without a looper argument, so it posts to the looper of whichever thread first calls
     * getInstance; liveData.setValue needs that to be the main thread.
     */
    public Handler handler;

    public EffectRepository() {
        new ArrayList<>();
        effects = new ArrayList<CutEffectRes>();
        groups = new EffectGroups();
        liveData = new MutableLiveData<>();
        handler = new Handler();
        // Sets the changed flag so that a notifyObservers call made before any load still reaches
        // observers.
        setChanged();
    }

    /**
     * Lets callers outside the class set Observable's protected changed flag, so that their next
     * notifyObservers call is delivered.
     */
    public static void markChanged(EffectRepository repository) {
        repository.setChanged();
    }

    public static EffectRepository getInstance() {
        if (instance == null) {
            synchronized (EffectRepository.class) {
                if (instance == null) {
                    instance = new EffectRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Each call replaces effects with the bundled entries. It then chooses between network and
     * cache using two SharedPreferences values in milliseconds: the time of the last save and the
     * max age.
     */
    public void init(final Context context) {
        try {
            CutEffectRes effectRes;
            List<CutEffectRes> cutoutLibItems = new ArrayList<>();
            effectRes = new CutEffectRes();
            effectRes.setDesc("In this world, there are many people who have super powers like the Flash");
            effectRes.setImage_w_h("720_1032");
            effectRes.setImgUrl("file:///android_asset/cut/Flash/eff.webp");
            effectRes.setMin_version("1.0");
            effectRes.setPosition(2);
            effectRes.setRawimg("file:///android_asset/cut/Flash/yt.webp");
            effectRes.setResId("3");
            effectRes.setResName("Flash");
            effectRes.setResType(WBEffectResType.ASSETS);
            effectRes.setSort_num(101);
            effectRes.setUniqueId("5f040b0de4b43");
            effectRes.setZipUrl("cut/Flash/data.zip");
            cutoutLibItems.add(effectRes);

            effectRes = new CutEffectRes();
            effectRes.setDesc("The world in oil painting is amazing time");
            effectRes.setImage_w_h("720_926");
            effectRes.setImgUrl("file:///android_asset/cut/Oil/eff.webp");
            effectRes.setMin_version("1.0");
            effectRes.setPosition(5);
            effectRes.setRawimg("file:///android_asset/cut/Oil/yt.webp");
            effectRes.setResId("4");
            effectRes.setResName("Oil Painting");
            effectRes.setResType(WBEffectResType.ASSETS);
            effectRes.setSort_num(100);
            effectRes.setUniqueId("5f040b472ac2e");
            effectRes.setZipUrl("cut/Oil/data.zip");
            cutoutLibItems.add(effectRes);

            effects = cutoutLibItems;

        } catch (Exception e) {
            e.printStackTrace();
        }


        NetworkClient client = new NetworkClient(context);
        // The bridge sends the reply JSON back into loadGroups together with this context.
        client.listener = new NetworkCallbackBridge(this, client, context);

        long savedAt;
        savedAt = context
                .getSharedPreferences("net_api_max_age", 0)
                .getLong("http://s3.materials.example/Material_library/public/V2/FastSquareEditor/getGroupMattingNews_now", -1);
        long maxAge = context
                .getSharedPreferences("net_api_max_age", 0)
                .getLong("http://s3.materials.example/Material_library/public/V2/FastSquareEditor/getGroupMattingNews_max_age", -1);
        boolean isExpire = false;
        // A missing max age (-1) always counts as expired. For example, saved at 1,000,000 with a
        // max age of 60,000 stays fresh until the clock reaches 1,060,000. The failure paths in
        // loadGroups store a max age of 0, so the next init requests again.
        if (maxAge == -1 || savedAt + maxAge <= System.currentTimeMillis()) {
            // expire
            isExpire = true;
        }
        if (isExpire) {
            try {
                JSONObject params = new JSONObject();
                params.put("statue", 2);
                params.put("package", "com.photoeditor.photoeffect.filter.stickers");
                // Seconds, unlike the millisecond values kept in preferences.
                params.put("ts", System.currentTimeMillis() / 1000);
                boolean hasMaxAge = false;
                // hasMaxAge is true once any max age, even 0, has been stored, which picks 1
                // rather than 0 as the last argument to send.
                if (context
                        .getSharedPreferences("net_api_max_age", 0)
                        .getLong("http://s3.materials.example/Material_library/public/V2/FastSquareEditor/getGroupMattingNews_max_age", -1) != -1) {
                    hasMaxAge = true;
                }
                if (hasMaxAge) {
                    client.send("http://s3.materials.example/Material_library/public/V2/FastSquareEditor/getGroupMattingNews", params, 1);
                } else {
                    client.send("http://s3.materials.example/Material_library/public/V2/FastSquareEditor/getGroupMattingNews", params, 0);
                }
            } catch (Exception e2) {
                // If building or sending the request throws, the bundled effects are published at
                // once and observers are notified, because this path never reaches loadGroups.
                e2.printStackTrace();
                publishEffects();
                setChanged();
                notifyObservers();
            }
        } else {
            // The data is still fresh, so the cached reply text is used instead of the network.
            // cachedJson stays null when the cache is absent, has no entry or throws, and
            // loadGroups treats null as a failure.
            String cachedJson = null;
            if (client.cache != null) {
                try {
                    DiskCache.Snapshot snapshot = client.cache.get(client.keyFor("http://s3.materials.example/Material_library/public/V2/FastSquareEditor/getGroupMattingNews"));
                    if (snapshot != null) {
                        // The entry is opened through edit using the snapshot's key and value, and
                        // stream 0 is read as text in 1024-char chunks.
                        DiskCache.Editor edit = client.cache.edit(snapshot.key, snapshot.value);
                        InputStream inputStream = edit.newInputStream(0);
                        String text;
                        if (inputStream != null) {
                            Reader reader = new InputStreamReader(inputStream, DiskCache.CHARSET);
                            try {
                                StringWriter writer = new StringWriter();
                                char[] buffer = new char[1024];
                                int read;
                                while ((read = reader.read(buffer)) != -1) {
                                    writer.write(buffer, 0, read);
                                }
                                text = writer.toString();
                            } finally {
                                // Closing the reader in finally releases the stream even when a
                                // read throws.
                                reader.close();
                            }
                        } else {
                            text = null;
                        }
                        edit.close();
                        client.cache.flush();
                        cachedJson = text;
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
            loadGroups(cachedJson, context);
        }


    }

    /**
     * Called with the network reply or the cached text, perhaps off the main thread. The finally
     * block always runs setChanged and notifyObservers, so observers hear once per call, early
     * returns included. liveData changes only through posted runnables, so observers can be
     * notified before it holds the new groups.
     */
    public final void loadGroups(String json, Context context) {

        try {
            // A null reply is a failure. The cache directory is reopened and the max age is stored
            // as 0 so the next init requests again. Only the bundled effects are published.
            if (json == null) {
                try {
                    File file = new File(context.getFilesDir().getAbsolutePath() + "/.materials/" + context.getPackageName() + "/json/");
                    DiskCache.open(file, 201710, 1, 52428800L);
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                SharedPreferences.Editor edit = context.getSharedPreferences("net_api_max_age", 0).edit();
                edit.putLong("http://s3.materials.example/Material_library/public/V2/FastSquareEditor/getGroupMattingNews_now", System.currentTimeMillis());
                edit.putLong("http://s3.materials.example/Material_library/public/V2/FastSquareEditor/getGroupMattingNews_max_age", 0);
                edit.commit();
                publishEffects();
                return;
            }
            JSONObject response = new JSONObject(json);
            // A status other than 200, or an empty data array, falls back to the bundled effects.
            // A missing key throws and is handled by the catch below.
            if (response.getInt("status") != 200) {
                publishEffects();
                return;
            }
            JSONArray jSONArray = response.getJSONArray("data");
            if (jSONArray == null || jSONArray.length() <= 0) {
                publishEffects();
                return;
            }
            ArrayList<CutEffectRes> allStickers = new ArrayList<>();
            EffectGroups groups = new EffectGroups();
            int i3 = 0;
            // Each group adds its items to its own list and to allStickers. A group with no
            // readable, non-empty material array is left out entirely.
            while (i3 < jSONArray.length()) {
                JSONObject jSONObject4 = (JSONObject) jSONArray.get(i3);
                EffectGroup groupItem = new EffectGroup();
                groupItem.name = getStringOrEmpty(jSONObject4, "name");
                getStringOrEmpty(jSONObject4, "icon");
                getIntOrDefault(jSONObject4, "sort_num");
                JSONArray jSONArray2 = null;
                List<CutEffectRes> stickerLibItemList = null;
                try {
                    jSONArray2 = (JSONArray) jSONObject4.get("material");
                    if (jSONArray2 != null && jSONArray2.length() > 0) {
                        stickerLibItemList = new ArrayList<>();
                    }
                } catch (Exception e) {
                    // a group whose material list cannot be read is skipped
                }
                if (stickerLibItemList != null) {
                    try {
                        int i5 = 0;
                        while (i5 < jSONArray2.length()) {
                            CutEffectRes resItem = new CutEffectRes();
                            JSONObject jSONObject5 = (JSONObject) jSONArray2.get(i5);

                            // Missing text fields become empty strings, and a missing is_hot or
                            // is_new becomes -1, through the helpers below.
                            resItem.setResType(WBEffectResType.ONLINE);
                            resItem.setUniqueId(getStringOrEmpty(jSONObject5, "uniqid"));
                            // Each item records the name of the group it came from.
                            resItem.setGname(groupItem.name);
                            resItem.setMin_version(getStringOrEmpty(jSONObject5, "min_version"));
                            resItem.setMax_version(getStringOrEmpty(jSONObject5, "max_version"));
                            resItem.setIs_hot(getIntOrDefault(jSONObject5, "is_hot"));
                            resItem.setIs_new(getIntOrDefault(jSONObject5, "is_new"));
                            resItem.setResId(getStringOrEmpty(jSONObject5, "id"));
                            resItem.setResName(getStringOrEmpty(jSONObject5, "name"));
                            resItem.setImgUrl(getStringOrEmpty(jSONObject5, "image"));
                            resItem.setRawimg(getStringOrEmpty(jSONObject5, "rawimg"));
                            resItem.setZipUrl(getStringOrEmpty(jSONObject5, "data_zip"));
                            resItem.setImage_w_h(getStringOrEmpty(jSONObject5, "image_w_h"));
                            resItem.setDesc(getStringOrEmpty(jSONObject5, "desc"));


                            allStickers.add(resItem);
                            stickerLibItemList.add(resItem);
                            i5++;
                        }
                    } catch (Exception e) {
                        // the items parsed before the failure are kept
                    }
                    // The group is added even when its item loop stopped early, so it may hold
                    // fewer items than its material array.
                    groups.add(groupItem, stickerLibItemList);
                }
                i3++;
            }


            if (effects != null) {
                if (effects.size() > 0) {
                    if (allStickers != null) {
                        // Bundled effects join the pool before the shuffle, so Hot mixes them with
                        // every online item; for example, 2 bundled and 5 online give 7 in random
                        // order.
                        allStickers.addAll(0, effects);
                    }
                }
            }
            Collections.shuffle(allStickers);
            EffectGroup firstGroup = new EffectGroup();
            firstGroup.name = "Hot";
            // Hot gets its own copy of the shuffled list. It is inserted at index 0 of both
            // groups.groups and groups.effectLists, which keeps each name at the same index as its
            // item list.
            List<CutEffectRes> firstGroupList = new ArrayList<>(allStickers);
            if (groups.groups == null) {
                groups.groups = new ArrayList<>();
            }
            groups.groups.add(0, firstGroup);
            if (groups.effectLists == null) {
                groups.effectLists = new ArrayList<>();
            }
            groups.effectLists.add(0, firstGroupList);
            // The field and liveData are set together on the handler's thread, because setValue
            // must run on the main thread.
            handler.post(()->{
                this.groups = groups;
                liveData.setValue(groups);
            });
        } catch (Exception xx) {
            // A parse error of any kind gets the same handling as a null reply.
            xx.printStackTrace();
            try {
                File file = new File(context.getFilesDir().getAbsolutePath() + "/.materials/" + context.getPackageName() + "/json/");
                DiskCache.open(file, 201710, 1, 52428800L);
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            SharedPreferences.Editor edit = context.getSharedPreferences("net_api_max_age", 0).edit();
            edit.putLong("http://s3.materials.example/Material_library/public/V2/FastSquareEditor/getGroupMattingNews_now", System.currentTimeMillis());
            edit.putLong("http://s3.materials.example/Material_library/public/V2/FastSquareEditor/getGroupMattingNews_max_age", 0);
            edit.commit();
            publishEffects();
        } finally {
            setChanged();
            notifyObservers();
        }
    }

    /**
     * Returns "" when the key is missing or holds JSON null; any other value comes back as text,
     * numbers included.
     */
    public final String getStringOrEmpty(JSONObject jSONObject, String str) throws JSONException {
        if (jSONObject.isNull(str)) {
            return "";
        }
        return jSONObject.getString(str);
    }

    /**
     * Returns -1 when the key is missing or null. A value that cannot be read as an int throws
     * JSONException, which goes to the caller's catch.
     */
    public int getIntOrDefault(JSONObject jSONObject, String str) throws JSONException {
        if (jSONObject.isNull(str)) {
            return -1;
        }
        return jSONObject.getInt(str);
    }

    /**
     * Fallback path: a copy of the bundled effects is wrapped as one Hot group. When effects is
     * empty nothing is posted, and liveData keeps its previous value.
     */
    public final void publishEffects() {
        if (effects != null && effects.size() > 0) {
            ArrayList<CutEffectRes> allStickers = new ArrayList<>();
            allStickers.addAll(effects);
            EffectGroups groups = new EffectGroups();
            EffectGroup groupItem = new EffectGroup();
            groupItem.name = "Hot";
            groups.add(groupItem, new ArrayList<>(effects));

            this.handler.post(()->{
                //通知数据
                this.groups = groups;
                this.liveData.setValue(groups);
            });

        }
    }

}
