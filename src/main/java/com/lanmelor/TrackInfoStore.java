/*
 * Keeps small track files in per-day folders under the app's base storage directory. It caches the
 * current day's folder, writes the current time there at most once every 30 seconds, reads a named
 * file for any day, and deletes all but the five last-sorting day folders.
 */
package com.lanmelor;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

public class TrackInfoStore {

    /**
     * Starting at -30000 lets the first call with any now of zero or more pass the 30-second
     * check.
     */
    public static long lastUploadTime = -1000L * 30L;
    public static File trackDir;

    public static File getTrackDir() {
        if (trackDir == null) {
            long day = System.currentTimeMillis();
            // The value is whole days since the epoch: 90000000 ms gives (90000000 - 3600000) /
            // 86400000 = 1. Because the result is cached, the day stays fixed after the first
            // call.
            long parentPathId = (day - day % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60 * 24);
            trackDir = new File(StorageUtils.getBaseDir(FeatureSwitch.getAppContext()), "apminsight/TrackInfo/" + parentPathId + "/" + FeatureSwitch.getSdkInfo());
        }
        return trackDir;
    }

    public static void uploadThrottled(long now) {
        if (now - lastUploadTime < 1000L * 30L) {
            return;
        }

        lastUploadTime = now;

        try {
            RequestBody2.writeText(getTrackDir(), String.valueOf(System.currentTimeMillis()), false);
        } catch (IOException ignored) {
        }
    }

    public static String readTrackInfo(long time, String name) {
        try {
            long day = time;
            long parentPathId = (day - day % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60 * 24);
            return RequestBody2.readText(new File(StorageUtils.getBaseDir(FeatureSwitch.getAppContext()), "apminsight/TrackInfo/" + parentPathId + "/" + name));
        } catch (Throwable t) {
            // On any failure the throwable's message is returned, which may be null, in place of
            // the file text.
            return t.getMessage();
        }
    }

    public static void pruneOldTrackFiles() {
        File baseDir = new File(StorageUtils.getBaseDir(FeatureSwitch.getAppContext()), "apminsight/TrackInfo/");
        String[] dates = baseDir.list();
        if (dates == null) {
            return;
        }

        if (dates.length > 5) {
            // Sorting is ascending by name, so the first length minus five entries are deleted;
            // with 8 folders, 3 are removed.
            Arrays.sort(dates);
            for (int i = 0; i < dates.length - 5; i++) {
                RequestBody2.deleteFile(new File(baseDir, dates[i]));
            }
        }
    }

}
