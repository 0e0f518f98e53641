/*
 * Finds the name of the current process and whether it is the app's main process, caching both in
 * volatile statics. getProcessName reads /proc/self/cmdline first. If that gives nothing, it looks
 * up the running process with the same pid, and failing that it uses the package name. The lookup
 * sits behind a class lock with a second null check, so once a name is cached every later call
 * returns it without locking. isMainProcess compares that name with the package name and caches
 * the outcome as flags, where zero means not yet computed.
 */
package com.lanmelor;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.List;

/**
 * Utility class for fetching the name of the current process.
 */
public abstract class ProcessNameUtils {
    public static volatile String cachedProcessName;
    public static volatile int cachedProcessFlags;

    /**
     *
     * @return {@code true} if the current process is the main
     *         process and {@code false} if it is some child
     *         process
     */
    public static boolean isMainProcess() {
        // The volatile field is read once, so the check and the return use the same value.
        int flags = cachedProcessFlags;

        if (flags == 0) {
            String processName= getProcessName();
            Context context = NovelRuntime.getAppContext();

            String packageName = context.getPackageName();

            // bit 2 marks the main process, bit 4 a child process
            if (TextUtils.equals(processName, packageName) || (processName.startsWith(packageName) && !processName.contains(":"))) {
                flags |= 3;
            } else {
                flags |= 4;
            }

            // Threads racing here compute the same value, so the unsynchronized write is harmless.
            cachedProcessFlags = flags;
        }

        // A result of 3 gives 3 & 2 = 2, so true; a result of 4 gives 0, so false.
        return (flags & 2) != 0;
    }

    /**
     *
     * @return the name of the current process, or the package name
     *         if it could not be determined
     */
    public static String getProcessName() {
        String processName = cachedProcessName;

        if (processName != null) {
            return processName;
        }

        synchronized(ProcessNameUtils.class) {
            processName = cachedProcessName;
            if (processName != null) {
                return processName;
            }
            Context context = NovelRuntime.getAppContext();

            processName = readCmdlineName();
            if (processName == null) {
                int pid = android.os.Process.myPid();
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
                if (processes != null) {
                    for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
                        if (processInfo.pid == pid) {
                            processName = processInfo.processName;
                            break;
                        }
                    }
                }

                if (processName == null) {
                    // Falling back to the package name makes isMainProcess treat the process as
                    // main.
                    processName = context.getPackageName();
                }
            }

            cachedProcessName = processName;
        }

        return processName;
    }

    /**
     * Returns null when the file can't be opened or read, or when it is empty; every exception is
     * swallowed.
     */
    public static String readCmdlineName() {
        File cmdlineFile = new File("/proc/self/cmdline");
        BufferedReader reader = null;
        String processName = null;
        try {
            reader =new BufferedReader(new InputStreamReader(new FileInputStream(cmdlineFile)));
            processName =reader.readLine();
            if (processName != null) {
                // cmdline holds arguments separated by NUL characters with no newline, so the line
                // may end in NULs; trim removes them because it strips every character at or below
                // U+0020.
                processName = processName.trim();
            }
        } catch (Exception ignored) {}
        finally {
            if (reader != null){
                try {
                    reader.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }

            }
        }

        return processName;
    }
}
