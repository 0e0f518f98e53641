package com.lanmelor;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

/**
 * The novel SDK's static helpers under the name most SDK files use: everything NovelCommonUtils
 * offers, plus the few forms these callers use.
 */
public class HashUtils extends NovelCommonUtils {

    public static String getBoxnovelUrl() {
        return getBoxNovelUrl();
    }

    public static String getRequestUrl() {
        return getNovelApiUrl();
    }

    public static String md5Hex(byte[] data) {
        return toMd5Hex(data, false);
    }

    public static String md5Hex(byte[] data, boolean upperCase) {
        return toMd5Hex(data, upperCase);
    }

    public static String getMd5(String text) {
        return text == null ? null : toMd5Hex(text.getBytes(), false);
    }

    public static Calendar getWeekStartCalendar() {
        return getThisMondayStart();
    }

    public static Calendar getWeekAgoCalendar() {
        return getLastMondayStart();
    }

    public static String getTimestampString() {
        return getCurrentTimeString();
    }

    public static boolean openUriWithHandler(Context context, Uri uri, String source, InterceptCallback callback) {
        return dispatchScheme(context, uri, source, callback);
    }

    /** Creates the file, and its folders, when it does not exist yet. */
    public static void ensureFile(File file) {
        if (file == null || file.exists()) {
            return;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
