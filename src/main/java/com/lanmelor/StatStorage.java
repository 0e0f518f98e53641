package com.lanmelor;

import java.io.File;

/** The folder of the ad stat log files (in the app's files folder). */
public final class StatStorage {
    private StatStorage() {
    }

    public static File getStatDir() {
        File dir = new File(AppConfig.getInstance().getContext().getFilesDir(), "hz_ad_stat");
        dir.mkdirs();
        return dir;
    }

    public static File getStorageDir() {
        return getStatDir();
    }
}
