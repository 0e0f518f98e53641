/*
 * Turns reader events into analytics reports and a few bookmark toasts. A reading session's flow
 * is opened in the start-reading event, stored in statistic, and its JSON context is serialized
 * into the payload field. Chapter switches and the reading-time log send that payload with a
 * duration, and the reading-time log also ends the flow and clears it. Events other than the
 * FBReader-open event first pass through handleEvent for menu, bookmark, TTS and toolbar
 * reporting. The performance events build one-shot reports from their string arguments.
 */
package com.baidu.searchbox.story;

import android.content.Context;
import android.text.TextUtils;

import com.example.novelaarmerge.R;
import com.lanmelor.EventSink2;
import com.lanmelor.NovelStatsReporter;
import com.lanmelor.AppInfo;
import com.lanmelor.CacheReleaser;
import com.lanmelor.ReadFlowManager;
import com.lanmelor.ReaderDataManager;
import com.lanmelor.PackageInfo2;
import com.lanmelor.ConfigData2;
import com.lanmelor.AppContext;
import com.lanmelor.ReaderState3;
import com.lanmelor.SdkInfo;
import com.lanmelor.BookmarkEvent;
import com.lanmelor.FlowReporter;
import com.lanmelor.TraceLogger;
import com.lanmelor.ContextAware;
import com.lanmelor.ReaderStats;
import com.lanmelor.NovelAdUtils2;
import com.lanmelor.NovelTtsHelper;
import com.lanmelor.ReaderDataRepository;
import com.lanmelor.StringUtils3;
import com.lanmelor.NovelUbcLogger;
import com.lanmelor.CursorUtils;
import com.lanmelor.UbcAnalytics;
import com.lanmelor.Logger3;
import com.lanmelor.NovelUtility;
import com.lanmelor.SessionState;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.lanmelor.NovelRuntime;
import novel.reader.sdk.ui.widget.toast.ToastHelper;
import novel.reader.data.model.BookInfo;
import novel.sdk.reader.core.service.ReaderEvent;

public class NovelStatisticListenerImpl implements EventSink2 {
    public Context context;
    /**
     * Null until the start-reading event opens a flow, and null again after the reading-time log
     * ends it; the chapter-switch and reading-time branches do nothing with the flow while it is
     * null.
     */
    public FlowReporter statistic;
    /**
     * Serialized start-reading context, reused unchanged by every later chapter switch and by the
     * final reading-time report of the same session.
     */
    public String payload;

    @Override
    public void onEvent2(ReaderEvent event, String... values) {
        // The open event is handled only here, so handleEvent never sees it; every event, this one
        // included, still falls through to the second chain below.
        if (event.equals(ReaderEvent.GMV_EVENT_OPEN_FBREADER)) {
            try {
                JSONObject content = new JSONObject();
                NovelAdUtils2.isFeatureDisabled();
                content.put("islogin", false);
                ContextAware mContext = AppContext.getInstance().contextAware;
                if (mContext != null) {
                    ((CacheReleaser) mContext).reportAction("0020100289h", content);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            handleEvent(event, values);
        }
        if (event.equals(ReaderEvent.UBC_EVENT_START_READING)) {
            ReaderDataRepository chapterRepository = ReaderDataManager.instance;
            BookInfo bookInfo = chapterRepository.currentBook;

            long readBookId = ReadFlowManager.getInstance().startTime;
            // A session counts as TXT only when the flow manager's startTime is not positive and a
            // current book exists; the book id then replaces it, and unparsable ids fall back to
            // parseLongOrDefault's default.
            boolean isTXT = readBookId <= 0 && bookInfo != null;
            if (isTXT) {
                readBookId = NovelUtility.parseLongOrDefault(bookInfo.bookId);
            }

            // Flow code "1052" is used for TXT sessions and "14" otherwise; the returned reporter
            // replaces any previous one without ending it.
            statistic = CursorUtils.getEventManager().startFlowWithCode(isTXT ? "1052" : "14", 4);
            new SessionState();
            new SessionState();
            JSONObject payload = new JSONObject();
            JSONObject ext = new JSONObject();
            ConfigData2 currConfigData = chapterRepository.getCurrentChapterExtra();
            try {
                String bookTitle = "", currPage = NovelStatsReporter.getPageName();
                if (currConfigData != null) {
                    bookTitle = currConfigData.subtitle;
                }
                // TXT sessions tag their origin as hijack or encode and put the chapter subtitle
                // in ext as cpid; other sessions record page and VIP status, and vip_type only
                // when vipStatus is 1.
                if (isTXT) {
                    if (bookInfo != null && bookInfo.hijacked) {
                        payload.put("from", "novel_hijack");
                        payload.put("value", NovelAdUtils2.resolveHijackValue(bookInfo.hijackKey, "novel_hijack"));
                    } else {
                        payload.put("from", "novel_encode");
                        payload.put("value", NovelStatsReporter.encodeTag);
                    }
                    payload.put("type", "time");
                    payload.put("page", "encodereader");
                    ext.put("cpid", bookTitle);
                } else {
                    payload.put("page", currPage);
                    payload.put("is_vip", String.valueOf(ReaderState3.instance.vipStatus));
                    if (ReaderState3.instance.vipStatus == 1) {
                        payload.put("vip_type", String.valueOf(ReaderState3.instance.vipType));
                    }
                    payload.put("value", NovelStatsReporter.encodeTag);
                }
                // For TXT this writes currPage under "value", replacing the hijack or encode value
                // set above; for other sessions it writes "page" again with the same currPage.
                payload.put(isTXT ? "value" : "page", currPage);
                ext.put("membership", ReaderState3.instance.membership);
                payload.put("ext", ext);
                payload.put("readtime_uid", null);
                payload.put("readtime_bookid", readBookId);
                if (values.length > 0) {
                    if (!TextUtils.isEmpty(values[0])) {
                        try {
                            // "4" yields readtype "txt" and any other number yields ""; a
                            // non-numeric string is caught here, so readtype is left out while the
                            // raw string is still stored under the next key.
                            payload.put("readtype", Integer.parseInt(values[0]) == 4 ? "txt" : "");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    payload.put("unknowable", values[0]);
                    JSONObject tempObject;
                    String innerBook;
                    // Three slog cases: a non-empty second value is parsed as JSON and kept only
                    // if a book key can be added; an empty or absent second value gives a fresh
                    // object that is attached even when the key is empty.
                    if (values.length > 1) {
                        if (!TextUtils.isEmpty(values[1])) {
                            // Invalid JSON here throws to the outer catch, so the remaining puts
                            // are skipped and the payload keeps only the keys added so far.
                            tempObject = new JSONObject(values[1]);
                            innerBook = NovelUtility.buildBookKey();
                            if (!TextUtils.isEmpty(innerBook)) {
                                tempObject.put("trace_log", innerBook);
                            } else {
                                // A parsed slog without trace log is not attached.
                                tempObject = null;
                            }
                        } else {
                            tempObject = new JSONObject();
                            innerBook = NovelUtility.buildBookKey();
                            if (!TextUtils.isEmpty(innerBook)) {
                                tempObject.put("trace_log", innerBook);
                            }
                        }
                    } else {
                        tempObject = new JSONObject();
                        innerBook = NovelUtility.buildBookKey();
                        if (!TextUtils.isEmpty(innerBook)) {
                            tempObject.put("trace_log", innerBook);
                        }
                    }
                    if (tempObject != null) {
                        payload.put("slog", tempObject);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs after the catch, so the field is always refreshed, even with a partly built
            // payload.
            this.payload = payload.toString();
            if (TraceLogger.enabled) {
                TraceLogger.prepare();
                TraceLogger.commit();
            }
        } else if (event.equals(ReaderEvent.EVENT_SWITCH_CHAPTER)) {
            // Chapter switches before any start-reading event, or after the reading-time log,
            // report nothing and release no cache.
            if (statistic != null) {
                if (statistic.flow != null) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("union_pakagename", PackageInfo2.packageName);
                    map.put("union_appsid", PackageInfo2.getAppsId(AppInfo.getAppInfo()));
                    map.put("union_sdkver", SdkInfo.sdkVersion);
                    // The union package, apps id and SDK version are set on the flow before event
                    // "22" is added, so that event carries them.
                    statistic.flow.setValue(map);
                    statistic.flow.addEvent("22");
                }
                // Passes the stored session payload, not a new one, so every chapter report
                // repeats the start-reading context.
                reportPayload(payload);
                ContextAware mContext = AppContext.getInstance().contextAware;
                if (mContext != null) {
                    ((CacheReleaser) mContext).releaseCache();
                }
            }
        } else if (event.equals(ReaderEvent.EVENT_LOG_READING_TIME)) {
            if (statistic != null) {
                reportPayload(payload);
                // endFlow runs after the last payload report, and statistic is cleared so a later
                // chapter switch cannot report into the ended flow.
                statistic.endFlow();
                statistic = null;
            }
            // Mirrors the prepare and commit done at session start, dumping and resetting the
            // trace log when tracing is enabled.
            if (TraceLogger.enabled) {
                TraceLogger.dump();
                TraceLogger.reset();
            }
        } else if (event.equals(ReaderEvent.EVENT_READER_PERFORMANCE_START_READER)) {
            try {
                if (values.length >= 5) {
                    // Needs at least five values; an empty first value is sent as -1, otherwise it
                    // is parsed as a long. Exceptions from the report are caught and printed.
                    ReaderStats.reportReaderStart(!TextUtils.isEmpty(values[0]) ? NovelUtility.parseLongOrDefault(values[0]) : -1,
                            values[1], values[2], values[3], values[4]);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (event.equals(ReaderEvent.EVENT_READER_PERFORMANCE_LOAD_CHAPTER)) {
            // With fewer than three values nothing is reported; an empty first value becomes uid
            // -1 before it is formatted into the chapter tag.
            if (values.length >= 3) {
                long uid = -1;
                if (!TextUtils.isEmpty(values[0])) {
                    uid = NovelUtility.parseLongOrDefault(values[0]);
                }
                ReaderStats.reportReaderPerf("load_chapter", StringUtils3.formatChapterTag(uid, ""),
                        values[1], values[2], null, null);
            }
        } else if (event.equals(ReaderEvent.EVENT_READER_PERFORMANCE_READER_STATUS)) {
            // Builds {"from":"novel","source","type","ext":{"gid","cid"}} from the first four
            // values, translates it, and sends it as event "580" only when a UBC manager exists;
            // the debug log is written either way.
            if (values.length >= 4) {
                String FROM = "novel";
                String source = values[0];
                String type = values[1];
                String gid = values[2];
                String cid = values[3];
                JSONObject readerPayload = new JSONObject();
                try {
                    readerPayload.put("from", FROM);
                    readerPayload.put("source", source);
                    readerPayload.put("type", type);
                    JSONObject ext = new JSONObject();
                    ext.put("gid", gid);
                    ext.put("cid", cid);
                    readerPayload.put("ext", ext);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                UbcAnalytics eventManager = CursorUtils.getEventManager();
                String ubcPayload = eventManager.translateValue(readerPayload.toString());
                if (eventManager.getUbcManager() != null) {
                    eventManager.getUbcManager().onEvent("580", ubcPayload);
                }
                Logger3.logDebug("NovelPerformanceUbc",
                        StringUtils3.newBuilder("reader status: ").append(readerPayload.toString()).toString());
            }
        }
    }

    /**
     * Callers must check statistic for null first, since it is dereferenced here; without an
     * underlying flow, nothing is sent.
     */
    public final void reportPayload(String payload) {
        if (statistic.flow != null) {
            String finalValue = statistic.buildParams(payload);
            statistic.flow.setValueWithDuration(finalValue);
        }
    }

    public final void handleEvent(ReaderEvent helper, String... params) {
        if (helper != null && params != null && params.length >= 0) {
            if (helper.equals(ReaderEvent.EVENT_CLICK_MENU_ITEM)) {
                if (params.length > 0 && !TextUtils.isEmpty(params[0])) {
                    NovelUbcLogger.reportReaderSetting(params[0]);
                }
            } else if (helper.equals(ReaderEvent.EVENT_READER_INTERVAL_PAGE)) {
                if (params.length > 0 && !TextUtils.isEmpty(params[0])) {
                    NovelUbcLogger.reportReaderError(params[0]);
                }
            } else if (helper.equals(ReaderEvent.EVENT_CLICK_BOOKMARK)) {
                // Only a first value of "0" counts as adding a bookmark; any other value, or no
                // values, shows the deletion toast.
                if (params.length >= 1 && TextUtils.equals(params[0], "0")) {
                    BookInfo current = ReaderDataManager.instance.currentBook;
                    // A book that isNookAvailable rejects is saved with 1 and announced through a
                    // BookmarkEvent, and its toast also mentions the shelf; otherwise only the
                    // bookmark toast is shown.
                    if (!NovelTtsHelper.isBookAvailable(current)) {
                        NovelTtsHelper.saveBookRecord(current, 1);
                        ToastHelper.makeText(NovelRuntime.getAppContext(), "已成功添加书签，并加入书架").show();
                        CursorUtils.postEvent(new BookmarkEvent());
                    } else {
                        ToastHelper.makeText(NovelRuntime.getAppContext(), "已成功添加书签").show();
                    }
                } else {
                    ToastHelper.makeText(NovelRuntime.getAppContext(), "已成功删除书签").show();
                }
            } else if (helper.equals(ReaderEvent.EVENT_SETTINGS_PAGE)) {
                // Settings page events are not reported.
            } else if (helper.equals(ReaderEvent.EVENT_TTS_MENU_SHOW)) {
                NovelStatsReporter.reportEvent("reader_setting", "tts", "show");
            } else if (helper.equals(ReaderEvent.EVENT_TTS_TIMER_OPTION)) {
                if (params.length > 0 && params[0] != null) {
                    String condition = null;
                    // The option text is matched against four localized countdown labels read
                    // through context, and the first match sets the tag; an unmatched option
                    // reports nothing.
                    if (condition == null && TextUtils.equals(params[0], context.getString(R.string.novel_count_down_time15))) {
                        condition = "tts_countdown_15";
                    }
                    if (condition == null && TextUtils.equals(params[0], context.getString(R.string.novel_count_down_time30))) {
                        condition = "tts_countdown_30";
                    }
                    if (condition == null && TextUtils.equals(params[0], context.getString(R.string.novel_count_down_time60))) {
                        condition = "tts_countdown_60";
                    }
                    if (condition == null && TextUtils.equals(params[0], context.getString(R.string.novel_count_down_time120))) {
                        condition = "tts_countdown_120";
                    }
                    if (condition != null) {
                        NovelStatsReporter.reportEvent("reader_setting", condition, "click");
                    }
                }
            } else if (helper.equals(ReaderEvent.UBC_EVENT_TOOLBAR_MENU_CLICK)) {
                // Toolbar click and show events are logged only when exactly two non-null values
                // are given.
                if (params.length == 2 && params[0] != null && params[1] != null) {
                    NovelAdUtils2.logClickEvent(params[0], params[1]);
                }
            } else if (helper.equals(ReaderEvent.UBC_EVENT_TOOLBAR_SHOW)) {
                if (params.length == 2 && params[0] != null && params[1] != null) {
                    NovelAdUtils2.logShowEvent(params[0], params[1]);
                }
            }
        }
    }

    /**
     * The context is read only by the TTS timer branch, to load the countdown labels.
     */
    public NovelStatisticListenerImpl(Context context) {
        this.context = context;
    }
}
