package com.hz.wzsdk.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import com.hz.lib.xutil.file.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Bitmaps from files, links and Base64, and saving them to the gallery or to a PNG file.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /** Decodes a local file, or downloads a http(s) link (blocking); null on failure. */
    public static Bitmap getBitmap(String pathOrUrl) {
        if (TextUtils.isEmpty(pathOrUrl)) {
            return null;
        }
        if (!pathOrUrl.startsWith("http://") && !pathOrUrl.startsWith("https://")) {
            return BitmapFactory.decodeFile(pathOrUrl);
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(pathOrUrl).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** A Base64 image, with or without a "data:image/...;base64," prefix; null on failure. */
    public static Bitmap getBase64ToBitmap(String base64) {
        try {
            String data = base64.contains(",") ? base64.substring(base64.indexOf(',') + 1) : base64;
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Saves to the gallery; true on success. */
    public static boolean saveFile(Context context, Bitmap bitmap) {
        return context != null && FileUtils.saveFile(context, bitmap);
    }

    /** Writes a PNG into the app's pictures folder and adds it to the gallery; its path, or "". */
    @SuppressWarnings("deprecation")
    public static String saveFilePng(Context context, Bitmap bitmap) {
        if (context == null || bitmap == null) {
            return "";
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            return "";
        }
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
        } catch (Exception ignored) {
            // the file is kept even when the gallery refuses it
        }
        return file.getAbsolutePath();
    }

    public static String saveBitmapFile(Context context, Bitmap bitmap) {
        return saveFilePng(context, bitmap);
    }
}
