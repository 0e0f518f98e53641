package com.bririvan.sdk.download;

import android.content.Context;

import com.bririvan.sdk.util.Logger2;
import com.bririvan.sdk.util.StorageDirs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Downloads an APK into the SDK's download folder on a background thread. The url is listed in
 * downloadingUrls while it runs, so a second click on the same ad is ignored. The file is written
 * under a temporary name and renamed when complete.
 */
public class DownloadTask {
    public static final Set<String> downloadingUrls = Collections.synchronizedSet(new HashSet<>());

    private AdPlayerCallback callback;

    public DownloadTask setCallback(AdPlayerCallback callback) {
        this.callback = callback;
        return this;
    }

    public void start(Context context, String fileName, String url) {
        if (url == null || !downloadingUrls.add(url)) {
            return;
        }
        final File target = new File(StorageDirs.getDownloadDir(context), fileName + ".apk");
        new Thread(() -> run(url, target), "dm-download").start();
    }

    private void run(String url, File target) {
        File part = new File(target.getPath() + ".part");
        if (callback != null) {
            callback.onDownloadStart();
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            long total = connection.getContentLengthLong();
            try (InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[16 * 1024];
                long done = 0;
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (callback != null && total > 0) {
                        callback.onProgress((int) (done * 100 / total));
                    }
                }
            } finally {
                connection.disconnect();
            }
            if (!part.renameTo(target)) {
                throw new java.io.IOException("cannot rename " + part);
            }
            if (callback != null) {
                callback.onDownloadFinish();
            }
        } catch (Exception e) {
            Logger2.error("download failed " + url + ": " + e);
            part.delete();
            if (callback != null) {
                callback.onDownloadStop();
            }
        } finally {
            downloadingUrls.remove(url);
        }
    }
}
