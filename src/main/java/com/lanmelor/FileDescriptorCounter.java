/*
 * Counts the entries under this process's /proc fd directory, and returns -1 when listing fails.
 */
package com.lanmelor;

import java.io.File;

public final class FileDescriptorCounter {
    public static int countOpenFileDescriptors() {
        int desc = -1;
        int pid = android.os.Process.myPid();
        try {
            File dir = new File("/proc/" + pid + "/fd");
            // If listFiles returns null, the resulting exception is caught and -1 is returned.
            desc = dir.listFiles().length;
        } catch (Throwable ignored) {}
        return desc;
    }
}
