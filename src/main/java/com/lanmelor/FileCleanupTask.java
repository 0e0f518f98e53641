/*
 * A Runnable that recursively deletes the offline data directory that NovelFileUtils2 derives from
 * the time value given at construction.
 */
package com.lanmelor;

import java.io.File;

public class FileCleanupTask implements Runnable {

    public final long timeMillis;

    public FileCleanupTask(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    @Override
    public void run() {
        NovelFileUtils2.deleteRecursively(new File(NovelFileUtils2.getOfflineDataDir(this.timeMillis)));
    }
}
