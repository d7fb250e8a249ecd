/*
 * Copies bytes from a URL or from an app asset into a file, and reports progress and completion
 * through a ProgressCallback whose methods are posted to a Handler instead of running on the
 * copying thread. download resumes into a ".temp" file with an HTTP Range request and renames it
 * to the target when the stream ends; copyAsset writes straight to the output path. Both block the
 * calling thread and rethrow any failure after printing it.
 */
package app.editor.task;

import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executors;

public class FileDownloader {

    public final Handler handler;

    public static class ProgressCallback {
        public void onProgress(long progress, long total) {
        }

        public void onComplete() {
        }
    }

    public FileDownloader() {
        // the pool is created but not kept
        Executors.newFixedThreadPool(5);
        // The no-argument Handler binds to the constructing thread's Looper, so download callbacks
        // run on that thread; on a thread without a Looper, Android's constructor throws.
        this.handler = new Handler();
    }

    /**
     * Runs the whole transfer synchronously, and Android rejects network calls on the main thread,
     * so call it from a background thread.
     */
    public void download(final String remoteUrl, String saveFilePath, ProgressCallback callback) throws Exception {
        File file = new File(saveFilePath + ".temp");
         {
            if(!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(remoteUrl).openConnection();
            httpURLConnection.setConnectTimeout(5000);
            httpURLConnection.setRequestMethod("GET");
            // Asks for the bytes from the temp file's current length onward, so an earlier partial
            // download resumes; with no temp file the length is 0 and the whole file is requested.
            httpURLConnection.setRequestProperty("range", "bytes="+file.length()+"-");
            // Identity encoding keeps the received bytes equal to the file's bytes, so the temp
            // file's length stays a valid resume offset.
            httpURLConnection.setRequestProperty("Accept-Encoding", "identity");

            httpURLConnection.setDoInput(true);
            InputStream inputStream = null;
            FileOutputStream out = null;
            try {
                if (httpURLConnection.getResponseCode() == 200
                        || httpURLConnection.getResponseCode() == 206) {
                    inputStream = httpURLConnection.getInputStream();

                    // A 200 reply is the whole file, so it replaces what the temp file held.
                    out = new FileOutputStream(file, httpURLConnection.getResponseCode() == 206);
                    byte[] buffer = new byte[1024 * 4];
                    int len;
                    // Read after the stream is opened: a 200 reply has already truncated the file,
                    // so total starts at 0, while a 206 keeps the old length. Example: 1000 bytes
                    // on disk and a 206 with content length 4000 give progress from 1000 up to a
                    // max of 5000.
                    long total = file.length();
                    // getContentLength returns -1 when the server sends no length, which leaves
                    // max one below the starting size.
                    long max = httpURLConnection.getContentLength() + total;
                    while ((len = inputStream.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        total += len;
                        final long progress = total;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onProgress(progress, max);
                                }
                            }
                        });
                    }

                    // Renaming only after the loop ends keeps partial data under the .temp name
                    // for a later resume.
                    file.renameTo(new File(saveFilePath));

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onComplete();
                            }
                        }
                    });
                }else{
                    // Any other status becomes an exception whose message is the numeric status
                    // code.
                    throw new RuntimeException(httpURLConnection.getResponseCode()+"");
                }

            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (out != null) {
                    out.close();
                }
                httpURLConnection.disconnect();
            }
        }
    }

    public void copyAsset(Context context, String assetPath, String outPath, ProgressCallback callback) throws Exception {
        InputStream openInputStream = null;
        FileOutputStream out1 = null;
        try {
            if (context == null) {
                throw new RuntimeException("context can not be null");
            }
            openInputStream = context.getAssets().open(assetPath);
            int total = openInputStream.available();
            // Written directly, with no temp file and no parent-directory creation, so the folder
            // for outPath must already exist or opening the stream throws.
            out1 = new FileOutputStream(outPath);
            byte[] buff = new byte[1024 * 4];
            int read = 0;
            int writen = 0;
            while ((read = openInputStream.read(buff)) != -1) {
                out1.write(buff, 0, read);
                writen += read;
                final int current = writen;
                // Unlike download, these callbacks always go to the main thread through the shared
                // MainThreadExecutor's handler, whatever thread built this object.
                ExecutorHolder.MainThreadExecutor.getInstance().handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onProgress(current, total);
                        }
                    }
                });
            }
            ExecutorHolder.MainThreadExecutor.getInstance().handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onComplete();
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        } finally {
            if (openInputStream != null) {
                openInputStream.close();
            }
            if (out1 != null) {
                out1.close();
            }
        }
    }

}
