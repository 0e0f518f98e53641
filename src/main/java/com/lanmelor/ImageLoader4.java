package com.lanmelor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lanmelor.interfaces.ImageCallBack;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The SDK's shared holder; it keeps the installed-app list last read (DeviceInfo2.listInstalledApps) as JSON, and
 * loads the images its ad views ask for.
 */
public class ImageLoader4 {
    private static final ImageLoader4 INSTANCE = new ImageLoader4();

    public String appListJson;

    public static ImageLoader4 getInstance() {
        return INSTANCE;
    }

    /** Fetches and decodes the image on a worker thread; the callback hears it (with its size) or the failure. */
    public void requestImage(final String url, final ImageCallBack callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(10000);
                    Bitmap bitmap;
                    try (InputStream in = connection.getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                    if (bitmap == null) {
                        callback.error("not an image: " + url);
                    } else {
                        callback.success(bitmap, bitmap.getWidth(), bitmap.getHeight());
                    }
                } catch (Exception e) {
                    callback.error(String.valueOf(e.getMessage()));
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }
}
