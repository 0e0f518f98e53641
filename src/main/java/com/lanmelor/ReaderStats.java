/*
 * Keeps static timestamps and flags for reader startup and page timing, and turns them into
 * analytics events. markReaderStart sets readerStartTime and reportReaderStart consumes it and
 * resets it to -1, so each start is reported once. The other report methods build a JSON payload
 * with an "ext" object and send it as event "580" when a UBC manager is present. reportReaderStart
 * and reportReaderPerf instead post a ReaderStartStatTask under "readerPerfUbc". addCommonFields
 * adds the shared flags and clears coldBoot after its first use.
 */
package com.lanmelor;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;

import org.json.JSONException;
import org.json.JSONObject;

import novel.reader.data.model.BookInfo;

public abstract class ReaderStats {

    /**
     * -1 means no measurement is pending: reportPageDuration sends nothing while it is -1 and
     * resets it after one report.
     */
    public static long detailStartTime = -1;
    public static boolean forceUpdate = false;
    /**
     * Reported as 1 only by the first addCommonFields call in the process, which then sets it to
     * false.
     */
    public static boolean coldBoot = true;
    public static int chapterIndex = -1;
    public static boolean useCache = false;
    public static long readerStartTime = -1;

    /**
     * The duration is endTime minus the start mark; for example, start 1000 and end 1450 give 450.
     * Without a mark the duration is -1. Resetting the mark makes a second call without
     * markReaderStart report -1.
     */
    public static void reportReaderStart(long endTime, String gid, String cid, String from, String useCache) {
        final long startTime = readerStartTime;
        final long duration;
        if (startTime != -1) {
            duration = endTime - startTime;
        } else {
            duration = -1;
        }
        readerStartTime = -1;
        final String durationStr = LogUtil.formatDuration(duration, "");
        CursorUtils.postTask(new ReaderStartStatTask("start_reader", durationStr, gid, cid, from, useCache), "readerPerfUbc", 3);
        if (Logger3.loggingEnabled) {
            Log.d("--perf--", LogUtil.newBuilder("\u6253\u70b9\u4e86\uff0c-startTime--").append(System.currentTimeMillis()).append("-duration--").append(duration).toString());
        }
    }

    /**
     * Reports nothing when no start time was recorded. Otherwise it consumes that time and sends
     * stopTime minus it as ext.duration.
     */
    public static void reportPageDuration(final long stopTime, final String page, String value) {
        final long startTime = detailStartTime;
        if (startTime == -1) {
            return;
        }
        final long duration = stopTime - startTime;
        detailStartTime = -1;
        final JSONObject jsonData = new JSONObject();
        try {
            // TextUtils.equals is null-safe; any page other than "novel_detail" replaces the
            // caller's value with NovelHomeActivity.sFromAction.
            if (!TextUtils.equals("novel_detail", page)) {
                value = NovelHomeActivity.sFromAction;
            }
            jsonData.put("value", value);
            jsonData.put("from", "novel");

            final BookInfo bookInfo = ReaderDataManager.instance.currentBook;
            // For a hijacked book, the from field becomes "novel_hijack" and the value becomes the
            // page name, overwriting both fields put above.
            if (bookInfo != null && bookInfo.hijack) {
                jsonData.put("from", "novel_hijack");
                jsonData.put("value", page);
            }

            jsonData.put("page", page);
            jsonData.put("source", "start");
            JSONObject extra = new JSONObject();
            extra.put("duration", duration);
            // ext is stored here as a JSON string, whereas reportError nests it as an object.
            jsonData.put("ext", extra.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcAnalytics eventManager = CursorUtils.getEventManager();
        final String strValue = eventManager.translateValue(jsonData.toString());
        // translateValue runs either way; the event is dropped only when no UBC manager is
        // available.
        if (eventManager.getUbcManager() != null) {
            eventManager.getUbcManager().onEvent("580", strValue);
        }

    }

    /**
     * Builds an error event with the error number, message and book and chapter ids, sends it as
     * "580", and writes it to the debug log.
     */
    public static void reportError(final String errno, final String errorMsg, final String gid, final String cid) {
        final JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("from", "novel");
            jsonData.put("type", "error");
            JSONObject extra = new JSONObject();
            extra.put("errno", errno);
            extra.put("error_msg", errorMsg);
            extra.put("gid", gid);
            extra.put("cid", cid);
            jsonData.put("ext", extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final UbcAnalytics eventManager = CursorUtils.getEventManager();
        final String strValue = eventManager.translateValue(jsonData.toString());
        if (eventManager.getUbcManager() != null) {
            eventManager.getUbcManager().onEvent("580", strValue);
        }
        Logger3.logDebug("NovelPerformanceUbc", LogUtil.newBuilder("read error: ").append(jsonData.toString()).toString());
    }

    /**
     * Reports a startup stage for the given type and source; the caller supplies the duration
     * already formatted as a string.
     */
    public static void reportReaderVelocity(final String type, final String source, final String duration, final String gid, final String cid) {
        final JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("from", AnalyticsTracker.getFromAction());
            jsonData.put("value", AnalyticsTracker.trackerValue);
            jsonData.put("type", type);
            jsonData.put("source", source);
            JSONObject extra = new JSONObject();
            extra.put("duration", duration);
            extra.put("gid", gid);
            extra.put("cid", cid);
            jsonData.put("ext", extra.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final UbcAnalytics eventManager = CursorUtils.getEventManager();
        final String strValue = eventManager.translateValue(jsonData.toString());
        if (eventManager.getUbcManager() != null) {
            eventManager.getUbcManager().onEvent("580", strValue);
        }
        Logger3.logDebug("ReaderStart", LogUtil.newBuilder("reader velocity:").append(jsonData.toString()).toString());
    }

    public static void reportReaderPerf(final String action,
                                        final String source,
                                        final String duration,
                                        final String gid,
                                        final String cid,
                                        final String zip) {
        // The constructor's argument order differs from this method's parameters: duration goes
        // second, source fifth and zip sixth, matching reportReaderStart's call.
        ReaderStartStatTask task = new ReaderStartStatTask(action,
                duration,
                gid, cid, source, zip);
        CursorUtils.postTask(task, "readerPerfUbc", 3);
    }

    /**
     * Adds the shared fields to the given object, or to a new one when it is null, and returns
     * that same object. Any exception, including one from the network lookup, leaves the fields
     * put so far.
     */
    public static JSONObject addCommonFields(final JSONObject jsonObject) {
        JSONObject json = jsonObject;
        if (json == null) {
            json = new JSONObject();
        }
        try {
            json.put("cold_boot", coldBoot ? 1 : 0);
            coldBoot = false;
            json.put("forceUpdate", forceUpdate ? 1 : 0);
            json.put("fromaction", AnalyticsTracker.getFromAction());
            json.put("useCache", useCache ? 1 : 0);
            json.put("chapterIndex", chapterIndex);
            json.put("network", NovelAdUtils.getNetworkType(AppContext.getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Also clears forceUpdate. For a hijacked book with a recorded access time, the earlier bridge
     * timestamp is the start, so the duration counts from that access.
     */
    public static void markReaderStart() {
        forceUpdate = false;
        final BookInfo bookInfo = ReaderDataManager.instance.currentBook;
        if (bookInfo != null && bookInfo.hijack && NovelJsBridge.lastAccessTime > 0) {
            readerStartTime = NovelJsBridge.lastAccessTime;
        } else {
            readerStartTime = System.currentTimeMillis();
            if (Logger3.loggingEnabled) {
                Log.d("--perf--duration--", LogUtil.newBuilder("-0-\u521d\u59cb\u5316--").append(readerStartTime).toString());
            }
        }
    }
}
