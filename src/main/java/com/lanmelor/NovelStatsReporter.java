package com.lanmelor;

import com.baidu.ubc.UBCManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Statistics of the novel pages: where the reader came from (source, page, query, the slog of
 * each book) and the show/click events of the pay, download and reader pages, which go to the
 * statistics client (UBC) as {"type": ..., "parts": [...], "from": source, "page": page}.
 */
public final class NovelStatsReporter {
    public static final String EVENT_ID = "novel";

    public static volatile String source = "";
    public static volatile String pageSource = "";
    public static volatile String page = "";
    public static volatile String query = "";
    public static volatile String lastQuery = "";
    public static volatile String sourceValue = "";
    public static volatile String readValue = "";
    public static volatile String encodeTag = "";
    public static volatile String statValue = "";
    public static final Map<String, String> slogs = new ConcurrentHashMap<>();
    public static final UBCManager ubc = new UBCManager();

    private NovelStatsReporter() {
    }

    // ---- where the reader came from
    public static void setSource(String value) {
        source = value;
    }

    public static void reportSource(String value) {
        setSource(value);
    }

    public static String getSource() {
        return source;
    }

    public static String getFrom() {
        return source;
    }

    public static String getFromSource() {
        return source;
    }

    public static void setPageSource(String value) {
        pageSource = value;
    }

    public static String getPageSource() {
        return pageSource;
    }

    public static void reportPage(String value) {
        page = value;
    }

    public static String currentPage() {
        return page;
    }

    public static String getPageName() {
        return page;
    }

    public static String getFromAction() {
        return page;
    }

    /** Keeps the slog a page handed over with a book, for the book's later reports. */
    public static void reportSlog(Object gid, String slog) {
        if (gid != null && slog != null) {
            slogs.put(String.valueOf(gid), slog);
        }
    }

    public static void reportGidSlog(String gid, String slog) {
        reportSlog(gid, slog);
    }

    public static String getFromModularInfo(Object gid) {
        return gid == null ? null : slogs.get(String.valueOf(gid));
    }

    // ---- show/click events
    private static void event(String name, Object... parts) {
        try {
            JSONObject json = new JSONObject();
            json.put("type", name);
            JSONArray values = new JSONArray();
            for (Object part : parts) {
                values.put(part);
            }
            json.put("parts", values);
            json.put("from", source);
            json.put("page", page);
            ubc.onEvent(EVENT_ID, json.toString());
        } catch (Exception e) {
            NovelLogger.logError(e.toString());
        }
    }

    public static void reportEvent(Object... parts) {
        event("event", parts);
    }

    public static void reportPageEvent(Object... parts) {
        event("page", parts);
    }

    public static void reportClickEvent(Object... parts) {
        event("click", parts);
    }

    public static void reportImage(Object... parts) {
        event("image", parts);
    }

    public static void reportBannerEvent(Object... parts) {
        event("banner", parts);
    }

    public static void logEvent(Object... parts) {
        event("reader", parts);
    }

    public static void logClick(Object... parts) {
        event("half_buy", parts);
    }

    public static void logClickWithPage(Object... parts) {
        event("half_buy_page", parts);
    }

    public static void trackEvent(Object... parts) {
        event("pay_page", parts);
    }

    public static void trackAction(Object... parts) {
        event("pay_action", parts);
    }

    public static void trackSubAction(Object... parts) {
        event("pay_sub_action", parts);
    }

    public static void trackAutoBuy(Object... parts) {
        event("autobuy", parts);
    }

    public static void trackShowState(Object... parts) {
        event("pay_state", parts);
    }

    public static void trackShow(Object... parts) {
        event("pay_show", parts);
    }

    public static void trackGiftPopup(Object... parts) {
        event("gift_popup", parts);
    }

    public static void trackAdClick(Object... parts) {
        event("pay_ad", parts);
    }

    public static void trackLoginClick() {
        event("pay_login", "click");
    }

    public static void trackChapterRefresh() {
        event("chapter_refresh", "show");
    }
}
