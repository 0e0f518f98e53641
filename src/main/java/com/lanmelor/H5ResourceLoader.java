package com.lanmelor;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The H5 earn pages' image cache: an image (type "img" or "gif") the page asks for is kept on disk
 * under its URL, so it loads from there the next time. The WebView asks from its network thread;
 * null lets it fetch the image itself.
 */
public class H5ResourceLoader {

    public static byte[] loadLocalResource(Context context, String url, String type) {
        File dir = new File(context.getCacheDir(), "h5_" + type);
        File file = new File(dir, Integer.toHexString(url.hashCode()) + "_" + url.length());
        try {
            if (file.exists()) {
                try (InputStream in = new FileInputStream(file)) {
                    return read(in);
                }
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                connection.disconnect();
                return null;
            }
            byte[] bytes;
            try (InputStream in = connection.getInputStream()) {
                bytes = read(in);
            } finally {
                connection.disconnect();
            }
            if (dir.isDirectory() || dir.mkdirs()) {
                try (FileOutputStream cache = new FileOutputStream(file)) {
                    cache.write(bytes);
                }
            }
            return bytes;
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
