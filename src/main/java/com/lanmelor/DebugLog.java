/*
 * Debug-only logger: log sends each message to Logcat at a level chosen from the message level and
 * logLevel, then appends it to a text file through writeToFile when fileLoggingEnabled is set. The
 * wrapper methods only fix the level character. appContext must be set before the first file
 * write, because the log directory is found from it. Nothing happens unless BuildConfig.isDebug.
 */
package com.lanmelor;

import android.content.Context;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DebugLog {
    public static Context appContext;
    public static File logFile;
    public static String logTag;
    public static String logPrefix;
    public static Boolean fileLoggingEnabled = true;
    public static char logLevel = 'v';

    public static String LOG_DIR_NAME = "/mdsdk/log";
    public static String FILE_SUFFIX = "Log.txt";
    public static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    public static SimpleDateFormat fileTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static SimpleDateFormat dirTimeFormat = new SimpleDateFormat("MM-dd");

    public static void verbose(String tag, String message) {
        log(tag, message, 'v');
    }

    public static void warn(String tag, String message) {
        log(tag, message, 'w');
    }

    public static void info(String tag, String message) {
        log(tag, message, 'i');
    }

    public static synchronized void writeToFile(String level, String tag, String message) {
        Date now = new Date();
        // The file is chosen on the first write and kept for later calls, since nothing here
        // resets it; its name holds the minute of that first write and its folder the month and
        // day.
        if (logFile == null) {
            String fileName = fileTimeFormat.format(now);
            File parentDir = new File(ContextCompat.getExternalFilesDirs(DebugLog.appContext, null)[0].getAbsolutePath());
            String dirName = dirTimeFormat.format(now);
            File logDir = new File(parentDir + LOG_DIR_NAME + "/" + dirName);
            if (!logDir.exists()) {
                logDir.mkdirs();
            }
            logFile = new File(logDir.toString(), fileName + FILE_SUFFIX);
        }
        String timestamp = timeFormat.format(now);
        // For example, an 'e' message "boom" from tag Net becomes "<timestamp> E/Net: boom".
        String logLine = timestamp + " " + level + "/" + tag + ": " + message;
        try {
            if (!logFile.exists()) {
                logFile.createNewFile();
            }
            // The file is opened in append mode and closed after every line, so earlier lines
            // survive; I/O failures are only printed.
            try (Writer fileWriter = new FileWriter(logFile, true);
                 BufferedWriter bufferedWriter = new BufferedWriter(fileWriter)) {
                bufferedWriter.write(logLine);
                bufferedWriter.newLine();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void error(String tag, String message) {
        log(tag, message, 'e');
    }

    public static void log(String tag, String message, char level) {
        if (!BuildConfig.isDebug) {
            return;
        }
        // Messages not allowed by the configured level fall back to verbose output
        if ('e' == level && ('e' == logLevel || 'v' == logLevel)) {
            Log.e(tag, message);
        } else if ('w' == level && ('w' == logLevel || 'v' == logLevel)) {
            Log.w(tag, message);
        } else if ('d' == level && ('d' == logLevel || 'v' == logLevel)) {
            Log.d(tag, message);
        } else if ('i' == level && ('i' == logLevel || 'd' == logLevel || 'v' == logLevel)) {
            Log.i(tag, message);
        } else {
            Log.v(tag, message);
        }
        if (fileLoggingEnabled) {
            try {
                // Every message that passes the debug check is written, whatever Logcat level it
                // got; exceptions such as a missing appContext are caught here.
                writeToFile(String.valueOf(level).toUpperCase(), tag, message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
