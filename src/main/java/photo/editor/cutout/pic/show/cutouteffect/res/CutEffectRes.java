/*
 * Describes one cut effect resource: its metadata from a listing, and where its files live on disk
 * under EffectRepository.tag, the package name and "cuteffect". isContentExists treats a resource
 * as installed only when its "_data" folder holds a config.json, and empties a folder that lacks
 * one. save clears the cuteffect folder once per install flag, then fetches the zip on a
 * background pool, either by download or by asset copy. It passes the zip and content paths and
 * the caller's callback to a FileDownloadListener. deleteFilesAt and deleteFileRecursive do the
 * disk cleanup for both paths.
 */
package photo.editor.cutout.pic.show.cutouteffect.res;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.Serializable;

import app.collage.util.CollageListBuilder;
import app.cutout.effects.EffectRepository;
import net.app.assets.online.resources.effects.listener.FileDownloadListener;
import app.editor.task.ExecutorHolder;
import app.editor.task.FileDownloader;
import lib.core.app.AppHolder;

public class CutEffectRes implements Serializable {

    public String resId;

    public String uniqueId;

    public String groupName;

    public String type;

    public String imgUrl;

    public String zipUrl;

    public String descripUrl;

    public String description;

    public String resName;

    public String imageWH = "1_1";

    public int sortNum;

    /**
     * Chooses the fetch in save: ONLINE downloads zipUrl, and ASSETS or null copies it as an asset
     * path.
     */
    public WBEffectResType resType;

    public Object tag;

    public int position;

    public String minVersion = "1.0";

    public String maxVersion = "1.0";

    public int isHot;

    public int isNew;

    /**
     * Defaults to an empty string rather than null.
     */
    public String rawimg = "";

    public String getDesc() {
        return description;
    }

    public String getDescripUrl() {
        return descripUrl;
    }

    public String getGname() {
        return groupName;
    }

    public String getImage_w_h() {
        return imageWH;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIs_hot() {
        return isHot;
    }

    public int getIs_new() {
        return isNew;
    }

    public String getMax_version() {
        return maxVersion;
    }

    public String getMin_version() {
        return minVersion;
    }

    public int getPosition() {
        return position;
    }

    public String getRawimg() {
        return rawimg;
    }

    public String getResId() {
        return resId;
    }

    public String getResName() {
        return resName;
    }

    public WBEffectResType getResType() {
        return resType;
    }

    public int getSort_num() {
        return sortNum;
    }

    public Object getTag() {
        return tag;
    }

    public String getType() {
        return type;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public boolean isContentExists(Context context) {
        // The folder name is resName plus "_data", the same folder save passes as contentPath.
        String destPath = EffectRepository.tag + context.getPackageName() + "/cuteffect/" + getResName() + "_data";
        File dirFile = new File(destPath);
        //判断内容是否存在
        File configFile = new File(CollageListBuilder.concat(destPath, "/config.json"));

        if (dirFile.exists()) {
            if (!configFile.exists()) {
                // deleteFilesAt removes only the folder's children, so the empty folder stays and
                // the next check repeats this cleanup and returns false.
                deleteFilesAt(destPath);
            } else {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns at once, and the fetch runs on the ExecutorHolder pool. An empty zipUrl ends the
     * task without any callback.
     */
    public void save(Context context, SaveCallback saveCallback) {
        // An empty "is_first" value under "cuteffect" wipes the whole cuteffect folder's contents
        // once. Storing "1" afterwards skips this on later saves.
        if (TextUtils.isEmpty(AppHolder.getString(context,"cuteffect", "is_first"))) {
            deleteFilesAt(EffectRepository.tag + context.getPackageName() + "/cuteffect");
            AppHolder.putString(context, "cuteffect", "is_first", "1");
        }
        final FileDownloader fileDownloader = new FileDownloader();

        final String destPath = EffectRepository.tag + context.getPackageName() + "/cuteffect/";
        // mkdirs creates every missing parent of the cuteffect folder before the background task
        // writes into it.
        if (destPath.endsWith("/")) {
            File file = new File(destPath);
            if (!file.exists()) {
                file.mkdirs();
            }
        }

        ExecutorHolder.getPool().execute(() -> {
            if (TextUtils.isEmpty(getZipUrl())) {
                return;
            }
            try {
                final String zipPath = EffectRepository.tag + context.getPackageName() + "/cuteffect/" + getResName();
                // The content path matches the "_data" folder that isContentExists checks.
                final String contentPath = EffectRepository.tag + context.getPackageName() + "/cuteffect/" + getResName() + "_data/";

                // The listener receives this resource, the callback, the zip path and the
                // trailing-slash content path; save itself reports only failures.
                FileDownloadListener listener = new FileDownloadListener(this, saveCallback, zipPath, contentPath);
                if (resType == WBEffectResType.ONLINE) {
                    fileDownloader.download(getZipUrl(), zipPath, listener);
                } else {
                    fileDownloader.copyAsset(context, getZipUrl(), zipPath, listener);
                }
            } catch (Exception e) {
                // Only exceptions thrown while starting the transfer reach this point; the failure
                // is posted to the main thread, and a null callback is skipped.
                ExecutorHolder.MainThreadExecutor.getInstance().handler.post(() -> {
                    if (saveCallback != null) {
                        saveCallback.onSaveFailed();
                    }
                });
            }
        });
    }

    public void setDesc(String desc) {
        this.description = desc;
    }

    public void setDescripUrl(String descripUrl) {
        this.descripUrl = descripUrl;
    }

    public void setGname(String gname) {
        this.groupName = gname;
    }

    public void setImage_w_h(String image_w_h) {
        this.imageWH = image_w_h;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIs_hot(int is_hot) {
        this.isHot = is_hot;
    }

    public void setIs_new(int is_new) {
        this.isNew = is_new;
    }

    public void setMax_version(String max_version) {
        this.maxVersion = max_version;
    }

    public void setMin_version(String min_version) {
        this.minVersion = min_version;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRawimg(String rawimg) {
        this.rawimg = rawimg;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public void setResType(WBEffectResType resType) {
        this.resType = resType;
    }

    public void setSort_num(int sort_num) {
        this.sortNum = sort_num;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    /**
     * A directory keeps itself but loses every child, with subfolders removed recursively. Any
     * other path is deleted directly. Failed deletes and exceptions are ignored.
     */
    public void deleteFilesAt(String path) {
        try {
            File target = new File(path);
            if (target.isDirectory()) {
                File[] filePath = target.listFiles();
                if (filePath == null || filePath.length == 0) {
                    return;
                }
                for (int j = 0; j < filePath.length; j++) {
                    if (filePath[j].isDirectory()) {
                        deleteFileRecursive(filePath[j]);
                    } else {
                       filePath[j].delete();
                    }
                }
            } else {
                target.delete();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Deletes depth-first because File.delete fails on a non-empty directory. If listFiles returns
     * null, the directory is left as it is.
     */
    public void deleteFileRecursive(File file) {
        if (!file.exists()) {
            return;
        }
        if (file.isFile()) {
            file.delete();
            return;
        }
        File[] list = file.listFiles();
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.length; i++) {
            deleteFileRecursive(list[i]);
        }
        file.delete();
    }

    /**
     * save calls onSaveFailed on the main thread when starting the transfer throws.
     */
    public interface SaveCallback {
        void onProgress(int progress);

        void onSuccess();

        void onSaveFailed();
    }
}
