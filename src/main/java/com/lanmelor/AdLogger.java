/*
 * Wraps android.util.Log with static per-level methods. Overloads without a tag fill in TAG, and
 * every path that reaches Log first passes isLogEnabled, which re-reads a string resource each
 * time. logJson re-indents JSON and prints it line by line, between two border lines, under its
 * own tag. appendToBuffer does not print: it stores timestamped messages in a shared in-memory
 * list that addToBuffer caps.
 */
package com.lanmelor;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志操作类
 */
public class AdLogger {

    /**
     * Default tag for every overload without a tag argument; it is not final, so assigning it
     * changes the tag for all later such calls.
     */
    public static String TAG = "HZSDK";

    public static void logInfo(String msg) {
        AdLogger.logInfo(TAG, msg);
    }

    public static void logInfo(String tag, String msg) {
        if (isLogEnabled()) {
            Log.i(tag, msg);
        }
    }

    public static void logInfo(String tag, String msg, Throwable throwable) {
        if (isLogEnabled()) {
            Log.i(tag, msg, throwable);
        }
    }

    public static void info(String msg, Throwable throwable) {
        AdLogger.logInfo(TAG, msg, throwable);
    }

    public static void logDebug(String msg) {
        AdLogger.logDebug(TAG, msg);
    }

    public static void logDebug(String tag, String msg) {
        if (isLogEnabled()) {
            Log.d(tag, msg);
        }
    }

    public static void log(String tag, String msg) {
        logDebug(tag, msg);
    }

    public static void logDebug(String tag, String msg, Throwable tr) {
        if (isLogEnabled()) {
            Log.d(tag, msg, tr);
        }
    }

    public static void logDebug(String msg, Throwable tr) {
        AdLogger.logDebug(TAG, msg, tr);
    }

    public static void logError(String msg) {
        AdLogger.logError(TAG, msg);
    }

    public static void logError(String msg, Throwable tr) {
        AdLogger.logError(TAG, msg, tr);
    }

    public static void logError(String tag, String msg) {
        if (isLogEnabled()) {
            Log.e(tag, msg);
        }
    }

    public static void logError(String tag, String msg, Throwable tr) {
        if (isLogEnabled()) {
            Log.e(tag, msg, tr);
        }
    }

    public static void warn(String msg) {
        AdLogger.logWarn(TAG, msg);
    }

    public static void warn(String msg, Throwable throwable) {
        AdLogger.logWarn(TAG, msg, throwable);
    }

    public static void logWarn(String msg) {
        logWarn(TAG, msg);
    }

    public static void logWarn(String tag, String msg) {
        if (isLogEnabled()) {
            Log.w(tag, msg);
        }
    }

    /**
     * Stores a line such as "14:03:27 login:ok" for msg "login" and data "ok"; nothing is stored
     * while logging is disabled.
     */
    public static void appendToBuffer(String msg, String data) {
        if (isLogEnabled()) {
            // A new formatter is built on each call; the pattern keeps only hours, minutes and
            // seconds, so entries from different days look alike.
            String timeStamp = (new SimpleDateFormat("HH:mm:ss")).format(new Date());
            String tempMessage = timeStamp + " " + msg + ":" + data;
            addToBuffer(tempMessage);
        }
    }

    public static void logWarn(String tag, String msg, Throwable tr) {
        if (isLogEnabled()) {
            Log.w(tag, msg, tr);
        }
    }

    public static void logVerbose(String msg) {
        AdLogger.logVerbose(TAG, msg);
    }

    public static void logVerbose(String tag, String msg) {
        if (isLogEnabled()) {
            Log.v(tag, msg);
        }
    }

    public static void logVerbose(String msg, Throwable tr) {
        AdLogger.logVerbose(TAG, msg, tr);
    }

    public static void logVerbose(String tag, String msg, Throwable tr) {
        if (isLogEnabled()) {
            Log.v(tag, msg, tr);
        }
    }

    /**
     * 答应日志的时候，对json进行格式化展示
     *
     * @param json json串
     * @param msg  信息内容
     */
    public static void logJson(String json, String msg) {
        // JSON output always goes under this tag, never under TAG.
        String logTag = "HZ_HTTP";
        // Null or empty input returns before the enabled check and prints nothing, not even the
        // message.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        if (isLogEnabled()) {
            try {
                // Only input whose very first character is a brace or bracket is re-indented by
                // four spaces; text with leading whitespace, or invalid JSON caught below, is
                // printed unchanged.
                if (json.startsWith("{")) {
                    JSONObject jsonObject = new JSONObject(json);
                    json = jsonObject.toString(4);
                } else if (json.startsWith("[")) {
                    JSONArray jsonArray = new JSONArray(json);
                    json = jsonArray.toString(4);
                }
            } catch (JSONException e) {
                // not valid JSON, logged as it is
            }

            logBoxEdge(logTag, true);
            // The message comes first in the output; a null msg is printed as the text null.
            msg += LINE_SEPARATOR + json;
            // split treats the separator as a regular expression; each resulting line, including
            // each line of the re-indented JSON, becomes its own Log.d call with the border
            // prefix.
            String[] lines = msg.split(LINE_SEPARATOR);
            int lineCount = lines.length;

            for (int i = 0; i < lineCount; ++i) {
                String line = lines[i];
                Log.d(logTag, "║ " + line);
            }

            logBoxEdge(logTag, false);
        }
    }

    /**
     * Platform line separator, read once when the class loads; logJson uses it both to join and to
     * split.
     */
    public final static String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * Prints the opening border when startEdge is true and the closing one otherwise; the
     * parameter hides the TAG field, and there is no isLogEnabled check here.
     */
    public static void logBoxEdge(String TAG, boolean startEdge) {
        if (startEdge) {
            Log.d(TAG, "\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
        } else {
            Log.d(TAG, "\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
        }
    }

    /**
     * Gates every logging call; the log_show resource is looked up again on each call, so its
     * value is never cached.
     */
    public static boolean isLogEnabled() {
        String isLogShow;
        try {
            isLogShow = AppContextHolder3.getContext().getString(com.hz.sdk.core.R.string.log_show);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception during the lookup is printed and logging defaults to on.
            isLogShow = "true";
        }
        // Only the exact text true enables logging; TRUE or an empty string disable it.
        return TextUtils.equals("true", isLogShow);
    }

    public static File debugFlagFile;

    /**
     * Builds the File for .hzDebug in the external storage root once and caches it, but exists()
     * runs on every call, so creating or deleting the file later changes the result.
     */
    public static boolean hasDebugFlagFile() {
        if (debugFlagFile == null) {
            File file = new File(Environment.getExternalStorageDirectory(), ".hzDebug");
            debugFlagFile = file;
        }

        return debugFlagFile.exists();
    }

    /**
     * Shared static list filled by appendToBuffer and emptied by clearBuffer or by the size cap.
     */
    public static ArrayList<String> logBuffer = new ArrayList<>();

    public static void addToBuffer(String message) {
        // The cap check runs before the add: once the list holds 10001 entries, the next call
        // clears it and leaves only the new entry, so the list never holds more than 10001.
        if (logBuffer.size() > 10000) {
            logBuffer.clear();
        }

        logBuffer.add(message);
    }

    public static void clearBuffer() {
        logBuffer.clear();
    }

    public static void debug(String msg) {
        logDebug(msg);
    }

    public static void logMessage(String msg) {
        logInfo(msg);
    }

    public static void logWebViewMessage(String msg) {
        logInfo(msg);
    }

    public static void logException(String msg, Throwable tr) {
        logError(msg, tr);
    }

    /**
     * Uses its own fixed tag rather than TAG.
     */
    public static void logWebView(String msg) {
        logDebug("HZSDK_WEBVIEW", msg);
    }
}
