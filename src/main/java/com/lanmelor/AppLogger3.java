/*
 * Logs messages to Android's Log, to an appended text file, and to a remote URL by HTTP GET. Each
 * public level method goes through print, which picks the Log call from logLevel, then writes the
 * file when remoteLogEnabled is set. It then sends the message when its tag is listed in
 * remoteLogTags. All state is static and shared. The context must be set before file or remote
 * logging can work.
 */
package com.lanmelor;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AppLogger3 {

    /**
     * Threshold checked in print; 'v' lets every level reach its own Log method.
     */
    public static char logLevel = 'v';

    public static String logDirName = "/mdsdk/log";

    public static String logFileName = "Log.txt";

    public static Context context;

    /**
     * Resolved on the first write and reused afterwards, so the process keeps appending to the
     * same file.
     */
    public static File logFile;

    /**
     * These formats are used only inside the synchronized writeLogFile, which keeps these
     * non-thread-safe formatters from concurrent use.
     */
    public static SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    public static SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public static SimpleDateFormat dayFormat = new SimpleDateFormat("MM-dd");

    /**
     * Gates only the file write in print; the HTTP send depends on remoteLogTags and remoteLogTag
     * instead.
     */
    public static Boolean remoteLogEnabled = true;

    public static String clientId;

    public static String deviceId;

    public static String serverUrl;

    public static String remoteLogTag;

    /**
     * Checked against each tag by substring, or "*" to match every tag.
     */
    public static String remoteLogTags;

    public static void verbose(String tag, String msg) {
        print(tag, msg, 'v');
    }

    public static void warn(String tag, String msg) {
        print(tag, msg, 'w');
    }

    public static void info(String tag, String msg) {
        print(tag, msg, 'i');
    }

    /**
     * Output to log file
     */
    public static synchronized void writeLogFile(String prefix, String tag, String msg) {
        Date now = new Date();
        // The directory comes from context, so context must be set before the first write.
        if (logFile == null) {
            String minuteTime = minuteFormat.format(now);
            String externalRootDir = ContextCompat.getExternalFilesDirs(context, null)[0].getAbsolutePath();
            File externalRootFile = new File(externalRootDir);
            String dayTime = dayFormat.format(now);
            // The folder is named by month-day, and the file inside gets the minute-level time
            // prepended to logFileName.
            File logDirFile = new File(externalRootFile + logDirName + "/" + dayTime);
            if(!logDirFile.exists()){
                logDirFile.mkdirs();
            }
            logFile = new File(logDirFile.toString(), minuteTime + logFileName);
        }

        String timestamp = timestampFormat.format(now);
        String line =  timestamp + " " + prefix + "/" + tag + ": " + msg;

        try {
            if (!logFile.exists()) {
                logFile.createNewFile();
            }

            // Opens in append mode for each line. Try-with-resources closes both writers even if
            // the write fails, and any failure is only printed.
            try (Writer writer = new FileWriter(logFile, true);
                 BufferedWriter bWriter = new BufferedWriter(writer)) {
                bWriter.write(line);
                bWriter.newLine();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Debug information
     */
    public static void debug(String tag, String msg) {
        // Debug output appears only while ApiRequests.secureMode is set.
        if (ApiRequests.secureMode) {
            print(tag, msg, 'd');
        }
    }

    /**
     * Print error log
     */
    public static void error(String tag, String msg) {
        print(tag, msg, 'e');
    }

    /**
     * Print log information
     */
    public static void print(String tag, String msg, char level) {
        if (AdManager.isEnabled) {
            // A level reaches its own Log call only when logLevel admits it; 'i' is also admitted
            // at 'd'. Anything else falls through to Log.v rather than being dropped, e.g.
            // logLevel 'e' with level 'w' prints via Log.v.
            if ('e' == level && ('e' == logLevel || 'v' == logLevel)) {
                Log.e(tag, msg);
            } else if ('w' == level && ('w' == logLevel || 'v' == logLevel)) {
                Log.w(tag, msg);
            } else if ('d' == level && ('d' == logLevel || 'v' == logLevel)) {
                Log.d(tag, msg);
            } else if ('i' == level && ('i' == logLevel || 'd' == logLevel || 'v' == logLevel)) {
                Log.i(tag, msg);
            } else {
                Log.v(tag, msg);
            }

            if(remoteLogEnabled){
                try {
                    // The prefix is the uppercased level letter, e.g. 'w' becomes "W". Exceptions
                    // are printed, so remote sending below still runs.
                    writeLogFile(String.valueOf(level).toUpperCase(), tag, msg);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

        // Remote sending runs even when AdManager.isEnabled is false, but it needs context to read
        // prefs.
        if (null == context) {
            return;
        }

        // contains is a substring test, so the tag "Ad" matches the list "AdView,Net".
        if (!TextUtils.isEmpty(remoteLogTags)
                && (remoteLogTags.contains(tag) || remoteLogTags.equals("*"))
                && !TextUtils.isEmpty(remoteLogTag)) {

            // The ids are read once and cached in the static fields for later calls.
            if(TextUtils.isEmpty(clientId)) {
                clientId = AppPrefs.getInstance(context).getString(PrefKeys.CLIENT_ID);
            }

            if(TextUtils.isEmpty(deviceId)) {
                deviceId = AppPrefs.getInstance(context).getString(PrefKeys.DEVICE_ID);
            }

            if(TextUtils.isEmpty(serverUrl)){
                serverUrl = DeviceIdUtil.getDeviceId(context);
            }

            String clientIdStr = "&cid=" + clientId;
            String deviceIdStr = "&cuid="+deviceId;
            String serverUrlStr = PackageFilter.getImeiParam() + serverUrl;
            String tbsVersionStr = "&sdkversion=" + AdManager.tbsVersion;
            String tagStr = "&tag=" + tag;
            // Only msg is URL-encoded; the other values are joined as they are.
            String msgStr = "&msg=" + URLEncoder.encode(msg);

            // remoteLogTag serves as the base of the URL, and the query pieces are appended to it.
            String requestUrl = remoteLogTag + clientIdStr + deviceIdStr + serverUrlStr + tbsVersionStr + tagStr + msgStr;

            // Remote log print
            HttpUtil.get(requestUrl, null);
        }
    }
}
