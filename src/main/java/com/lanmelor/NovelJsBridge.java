/*
 * Exposes native novel features to web pages through @JavascriptInterface methods. Each method
 * takes a JSON string from page script and parses it with org.json. It then reads or writes the
 * local book database, starts activities, shows toasts, or answers the page with a returned string
 * or boolean or a named JS callback. Book records pass between methods through BookDatabase:
 * updateEnterDetailPageTime and follow write them; getRecentAccessRecords, getFollowStatusList and
 * readPurchaseStatus read them; deleteAccessRecord zeroes their access time. Per-page state
 * (current page URL, refresh and tab-switch callbacks, duration flow) lives in instance fields,
 * while static fields hold the latest bridge and flags shared by all pages.
 */
package com.lanmelor;

import androidx.fragment.app.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.NovelInterfaceProxySubject;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.discovery.novel.tab.NovelCommonWebTab;
import com.baidu.searchbox.discovery.novel.tab.NovelTab;
import com.baidu.searchbox.discovery.novel.tab.NovelWebTab$b;
import com.baidu.searchbox.story.NovelPayActivity;
import com.baidu.util.Base64Encoder;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import novel.sdk.core.activity.anim.TransitionHelper;
import novel.sdk.core.business.data.BookShelfSync;
import novel.sdk.core.business.data.model.ShareInfo;
import novel.sdk.core.config.ConfigReader;
import novel.sdk.core.net.UrlHelper;
import novel.sdk.core.reader.CatalogParams;
import novel.reader.sdk.ui.widget.toast.ToastHelper;

/**
 * novel js命令处理类
 */
public class NovelJsBridge extends BaseWebBridge implements NovelJsBridge2 {

    /**
     * Static and volatile, so the value is shared by every bridge instance and writes from one
     * thread are seen by others; none of the methods below read or write it.
     */
    public static volatile String pendingTabUrl;
    public static volatile String pendingCallbackName;
    /**
     * Reset to false by the static initializer each time the class is loaded.
     */
    public static volatile boolean initialized;
    /** The page callback of the last chapter request (pirated dialog, catalog fetch). */
    public static volatile String lastChapterCallback;
    /** Set while a catalog fetch for the open book waits for its menu. */
    public static volatile boolean pendingRefresh;
    /**
     * Zeroed by the static initializer; shared by all instances like the other static fields.
     */
    public static volatile long lastAccessTime;
    /**
     * Set by pageVisibility to the raw string the page passes, and read back through getPageUrl
     * when the visibility listener reports a page show.
     */
    public String currentPageUrl;
    /**
     * Source tag for the duration flow. updateUbcSource keeps it across calls, so an empty or
     * "null" source later on does not clear a source already set.
     */
    public String ubcSource;
    /**
     * JS callback name the page registers through pullToRefresh; stays null until a call whose
     * JSON holds a "callback" key.
     */
    public String pullRefreshCallback;
    /**
     * Open duration flow. updateUbcSource creates it at most once per stopTimeReport cycle, and
     * stopTimeReport ends it and sets it back to null.
     */
    public FlowReporter timeReporter;
    /**
     * One-shot listener: pageVisibility notifies it once, then drops it.
     */
    public PageVisibilityListener visibilityListener;
    /**
     * Callback name from the last onTabSwitch call, stored even when the tab is not visible and no
     * callback is fired.
     */
    public String tabSwitchCallback;
    // 按访问时间倒序
    public Comparator<BookEntry> timeComparator = new Comparator<BookEntry>() {
        @Override
        public int compare(BookEntry o1, BookEntry o2) {
            // Example: access times 500 and 300 compare to -1, so the record read at 500 sorts
            // first; equal times compare to 0 and keep their relative order under
            // Collections.sort.
            return o1.accessTime == o2.accessTime ? 0 : (o1.accessTime > o2.accessTime ? -1 : 1);
        }
    };
    /**
     * Handles openReader, openSubPage and readInfo, which this class passes on unchanged.
     */
    public NovelInterfaceProxySubject novelProxy;

    static {
        // Registers a factory so CursorUtils can build a NovelJsBridge for any web view without
        // naming this class; it works only after this class has been loaded.
        CursorUtils.bridgeFactory = new BridgeFactory() {
            public NovelJsBridge2 create(Context context, ReaderEvent webView) {
                return new NovelJsBridge(context, webView);
            }
        };
        // Created only for its constructor side effects; the instance is not kept.
        new NovelInitializer();
        initialized = false;
        lastAccessTime = 0L;
    }

    /** The bridge of the last page that was opened (the reader hands it to BridgeHost on close). */
    public static NovelJsBridge sharedInstance;
    /** A page with the bridge exists, so JS requests (getContent) can be sent now. */
    public static boolean jsBridgeEnabled;

    /**
     * Each new bridge becomes sharedInstance and turns jsBridgeEnabled on, so the most recently
     * built bridge wins when several pages exist.
     */
    public NovelJsBridge(Context context, ReaderEvent webView) {
        super(context, webView);
        novelProxy = new NovelInterfaceProxySubject(context);
        sharedInstance = this;
        jsBridgeEnabled = true;
    }

    /**
     * Static entry points that pass straight through to instance methods (startNovelHome,
     * handleJsResult, tryShowShelfGuide) for callers that hold a bridge reference.
     */
    public static void openHome(NovelJsBridge bridge) {
        bridge.startNovelHome();
    }

    public static void notifyJs(NovelJsBridge bridge, String message) {
        bridge.handleJsResult(message);
    }

    public static void showShelfGuide(NovelJsBridge bridge, boolean fullscreen) {
        bridge.tryShowShelfGuide(fullscreen);
    }

    /**
     * Shows the shelf-position guide at most once per install. The preference flag is written
     * right after the activity starts, so later calls return early.
     */
    public final void tryShowShelfGuide(boolean fullscreen) {
        // The feature switch overrides everything else, including fullscreen requests.
        if (FeatureSwitch.isGuideDisabled()) {
            return;
        }
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        Activity activity = CursorUtils.getCurrentActivity();
        // A non-fullscreen request works only while the current activity is the novel detail page;
        // a fullscreen request works from any activity.
        if (!fullscreen && !(activity instanceof DiscoveryNovelDetailActivity)) {
            return;
        }
        if (!defaultSharedPreferences.getBoolean("shelf_position_guide", false)) {
            Intent intent = new Intent(getContext(), NovelFloatGuideActivity.class);
            intent.putExtra("guide_type", "shelf_position_guide");
            intent.putExtra("is_fullscreen", fullscreen);
            // NEW_TASK is needed because getContext() may not be an Activity, and starting an
            // activity from a non-Activity context requires this flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
            // apply() writes asynchronously; the in-memory preference already reads true, so a
            // quick second call will not start the guide again.
            SharedPreferences.Editor editor = defaultSharedPreferences.edit();
            editor.putBoolean("shelf_position_guide", true);
            editor.apply();
        }
    }

    public void setVisibilityListener(PageVisibilityListener listener) {
        visibilityListener = listener;
    }

    public String getPageUrl() {
        return currentPageUrl;
    }

    public String getTabSwitchCallback() {
        return tabSwitchCallback;
    }

    /**
     * Prepares the report collector on every call, then adopts src as the source only when it is
     * non-empty, not the literal text "null", and different from the current one. Example: "a"
     * then "" keeps "a"; "a" then "b" switches to "b".
     */
    public void updateUbcSource(String src) {
        NovelReportCollector.getInstance().prepare(src);
        if ( ! TextUtils.isEmpty(src)
                && ! TextUtils.equals("null", src)
                && ! TextUtils.equals(ubcSource, src)) {
            ubcSource = src;
        }
        // With no source ever set, no duration flow is started.
        if (ubcSource == null) {
            return;
        }
        // Starts flow "95" and the H5 start report only when no flow is open; repeated calls while
        // a flow runs do nothing more.
        if(timeReporter == null){
            timeReporter = CursorUtils.getEventManager().startFlow("95");
            NovelUbcLogger.reportH5Start();
        }
    }

    /**
     * Builds a ShareInfo from the page JSON and shares it through the activity that hosts the web
     * view. It does nothing when the field is empty, the network is down, the JSON is invalid, or
     * there is no Activity.
     */
    @Override
    @JavascriptInterface
    public void callNativeShare(String field) {
        BooklySafeArmor();
        if (!TextUtils.isEmpty(field) && NetworkUtils.isNetworkAvailable()) {
            try {
                ShareInfo shareInfo = ShareInfo.fromJson(new JSONObject(field));
                ReaderEvent webView = getWebView();
                Context context;
                // The context is taken from the web view's root view rather than getContext(),
                // because sharing needs the hosting Activity.
                if (webView != null) {
                    context = webView.rootView.getContext();
                } else {
                    context = null;
                }
                if (context instanceof Activity) {
                    ShareHelper.share((Activity) context, shareInfo);
                }
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Records that a recharge page was closed, finishes the hosting activity, and then notifies
     * whoever opened it based on "caller". Invalid JSON leaves caller empty, so only the
     * preference write and finish take place.
     */
    @Override
    @JavascriptInterface
    public void closeBeanRechargePage(String field) {
        BooklySafeArmor();
        if (TextUtils.isEmpty(field)) {
            return;
        }
        // "from" and "result" are read but not kept; only "caller" affects what follows.
        String caller = "";
        try {
            JSONObject json = new JSONObject(field);
            json.optString("from");
            json.optString("result");
            caller = json.optString("caller");
        } catch (JSONException e) {
        }
        // Pairs with the callback name that openBeanRechargePage saves under
        // "key_buy_more_callback_name"; this flag records that a recharge page closed.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        editor.putBoolean("key_buy_more_callback", true);
        editor.apply();
        // The activity is finished before the caller is notified, so any notification runs while
        // the page is shutting down.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
        // "native" is matched ignoring case, while "recharge_8_yuan_book_bean" must match exactly;
        // any other caller value notifies no one.
        if (!TextUtils.isEmpty(caller)) {
            if (caller.equalsIgnoreCase("native")) {
                RechargeManager.getInstance().onRechargeClosed(getContext());
            } else if (caller.equals("recharge_8_yuan_book_bean")) {
                BookBeanRecharge.callback.onRecharged();
            }
        }
    }

    /**
     * Ends a chapter purchase: finishes the page, sets the purchase state, and then either
     * confirms with a toast (book already on the shelf) or runs the add-to-shelf task chain.
     */
    @Override
    @JavascriptInterface
    public void closeBuyChapterPage(String field) {
        BooklySafeArmor();
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
        // Runs before the gid is parsed, so the state is set even when the JSON is invalid.
        ConfigReader.getInstance(getContext()).setPurchaseState(1, -1);
        long gid;
        try {
            JSONObject json = new JSONObject(field);
            // A missing gid, an unparsable value, or invalid JSON all give gid 0.
            if (json.has("gid")) {
                gid = NovelUtility.parseLongOrDefault(json.getString("gid"));
            } else {
                gid = 0L;
            }
        } catch (Exception e) {
            e.printStackTrace();
            gid = 0L;
        }
        // With gid 0 this bare record, holding only the gid, goes into the add-to-shelf chain
        // unchanged.
        BookEntry record = new BookEntry();
        record.gid = gid;
        boolean inShelf = false;
        // Only a positive gid triggers a database lookup.
        if (gid > 0L) {
            record = BookDatabase.getInstance().queryDownloadInfo(gid);
            // bookType 1 is the only state treated as already on the shelf; any other record, or
            // none, leads to the fallback lookup by gid text.
            if (record != null && record.bookType == 1) {
                inShelf = true;
            } else {
                // the book's record of any kind (a visited book's too, as addRecord wrote it), with its gid
                record = BookDatabase.getInstance().findByGid(String.valueOf(gid));
            }
        }
        // Already shelved: only a success toast is shown and no shelf task runs.
        if (inShelf) {
            ToastHelper.makeText(AppContext.getAppContext(),
                    getContext().getResources().getString(R.string.novel_pay_preview_buy_successed))
                    .show();
        } else {
            // Two steps in sequence: AddToShelfStep adds the record, then AddToShelfFinishStep
            // runs after it; both hold this bridge.
            new TaskManager2("add_book_to_shelf", true).then(true, new AddToShelfStep(this, record))
                    .then(true, new AddToShelfFinishStep(this)).execute();
        }
    }

    /**
     * Finishes the hosting activity first, then passes the parsed JSON to the app invoker using
     * the same context. Parse or invoke errors are logged and otherwise ignored.
     */
    @Override
    @JavascriptInterface
    public void closeCurrentAndInvoke(String field) {
        BooklySafeArmor();
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
        // An empty field only closes the page.
        if (!TextUtils.isEmpty(field)) {
            try {
                AppContext.getInvoker().invoke(getContext(), new JSONObject(field));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 描述：关闭小说 Proxy Activity.
     */
    @Override
    @JavascriptInterface
    public void closeWindow() {
        Context context = getContext();
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * Hides books from the recent-access list by setting their access time to 0.
     * getRecentAccessRecords keeps only records read within 30 days, so a time of 0 falls outside
     * that window.
     */
    @Override
    @JavascriptInterface
    public void deleteAccessRecord(String field) {
        BooklySafeArmor();
        try {
            JSONArray array = new JSONArray(field);
            for (int i = 0; i < array.length(); i++) {
                String gid = array.getJSONObject(i).getString("gid");
                // A "all" entry zeroes every shelf and history book, then returns at once; entries
                // after it in the array are not processed.
                if (TextUtils.equals(gid, "all")) {
                    ArrayList<BookEntry> shelfBooks = BookDatabase.getInstance().getShelfBooks();
                    ArrayList<BookEntry> historyBooks = BookDatabase.getInstance().getHistoryBooks();
                    Set<BookEntry> records = new HashSet<>(shelfBooks);
                    records.addAll(historyBooks);
                    Iterator<BookEntry> iterator = records.iterator();
                    while (iterator.hasNext()) {
                        BookEntry record = iterator.next();
                        BookDatabase.getInstance().updateAccessTime(0L, record.gid);
                    }
                    // Returning here also skips the per-gid update below for this entry.
                    return;
                }
                // Each gid is parsed with parseLongOrDefault. An entry without a "gid" key throws,
                // which ends the loop, but earlier entries stay updated.
                BookDatabase.getInstance().updateAccessTime(0L, NovelUtility.parseLongOrDefault(gid));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a book to the shelf (follow "1") or removes it (any other follow value), then reports
     * {"follow":..,"errno":"0"} to the page callback. Returns true only after a write; returns
     * false on empty input, bad JSON, a missing required key, or a non-positive gid.
     */
    @Override
    @JavascriptInterface
    public boolean follow(String field) {
        BooklySafeArmor();
        // gid, name, newchapter, cpsrc and follow are read with getString below, so if any one is
        // missing the whole call returns false before any write.
        if (TextUtils.isEmpty(field)) {
            return false;
        }
        JSONObject json;
        String gidText;
        long gid;
        String type;
        String name;
        String image;
        String newChapter;
        String cpsrc;
        String followState;
        String downloadInfo;
        String callback;
        String slog;
        String logType;
        boolean needToast;
        try {
            json = new JSONObject(field);
            gidText = json.getString("gid");
            gid = NovelUtility.parseLongOrDefault(gidText);
            // parseLongOrDefault is relied on to give a value at or below 0 for bad text, which
            // stops the call here.
            if (gid <= 0L) {
                return false;
            }
            type = json.optString("type");
            name = json.getString("name");
            json.optString("author");
            image = json.optString("image");
            newChapter = json.getString("newchapter");
            cpsrc = json.getString("cpsrc");
            followState = json.getString("follow");
            downloadInfo = json.optString("downloadinfo");
            callback = json.optString("callback");
            slog = json.optString("slog");
            logType = json.optString("logType");
            // needToast defaults to on: only an explicit needToast other than 1 turns off the add
            // toast.
            needToast = json.optInt("needToast", 1) == 1;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        String fromAction = "";
        // slog is optional; if it is empty or invalid, fromAction stays "" and the add or remove
        // still proceeds.
        try {
            JSONObject slogJson = new JSONObject(slog);
            fromAction = slogJson.optString("fromaction");
            String region = slogJson.optString("region");
            if (!TextUtils.isEmpty(region)) {
                // A non-empty region replaces the shared cachedHostName held by NovelAdUtils2.
                NovelAdUtils2.cachedHostName = region;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String free;
            // Only the exact string "0" marks the book as not free; a missing key gives "", which
            // becomes "1".
            if (TextUtils.equals(json.optString("free"), "0")) {
                free = "0";
            } else {
                free = "1";
            }
            JSONObject result = new JSONObject();
            result.put("follow", followState);
            // The JSON value is compared as text, so follow 1 sent as a number still matches once
            // optString/getString turns it into "1".
            if (TextUtils.equals(followState, "1")) {
                BookEntry record = new BookEntry();
                record.gid = gid;
                record.name = name;
                record.lastChapter = newChapter;
                record.cpsrc = cpsrc;
                record.coverUrl = image;
                record.downloadInfo = downloadInfo;
                record.lastUpdateTime = -1L;
                record.free = free;
                // "third" maps to content type 2 and every other type, including empty, maps to 1;
                // updateEnterDetailPageTime uses the same mapping.
                record.contentType = type != null && type.equals("third") ? 2 : 1;
                // lastUpdateTime -1 and shelfState 2 are the values this bridge always sets for a
                // newly followed book.
                record.shelfState = 2;
                BookShelfSync.getInstance(getContext()).addToShelf(record, true);
                NovelUbcLogger.reportNovelAction("add_novel", logType, fromAction, gidText);
                result.put("errno", "0");
                callbackJs(result, callback);
                if (needToast) {
                    if ("transcode".equals(logType)) {
                        BookShelfAddTip.showAddToShelfTip(false, "novel_encode", "detail", fromAction, gidText, null);
                    } else {
                        ToastHelper.makeText(AppContext.getAppContext(),
                                "\u52a0\u5165\u4e66\u67b6\u6210\u529f").show(false);
                    }
                }
            } else {
                // Removal happens in this order: mark the record deleted, cancel any running
                // download for the gid, delete the book's files, then clear its cache.
                BookDatabase.getInstance().markDeleted(gid, true, false);
                NovelDownloadManager.getInstance().cancelDownload(null, gidText);
                BookDatabase.getInstance().deleteBookFiles(true, gid);
                NovelUtility.clearBookCache(String.valueOf(gid));
                result.put("errno", "0");
                callbackJs(result, callback);
                ToastHelper.makeText(getContext(), R.string.novel_del_from_shelf).show(false);
                NovelUbcLogger.reportNovelAction("remove_novel", logType, fromAction, gidText);
            }
            // Both branches return true once the callback has been sent; an exception while
            // building the result returns false.
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Answers which of a list of gids are followed. It returns {"errno":"0","follows":[...]} with
     * one "1" or "0" per gid in input order, or {"errno":"1"} when no gids are given or parsing
     * fails.
     */
    @Override
    @JavascriptInterface
    public String getFollowStatusList(String field) {
        BooklySafeArmor();
        JSONObject result = new JSONObject();
        JSONArray follows = new JSONArray();
        try {
            // The input is nested: "param" is itself a JSON string, and its "gids" value is
            // another JSON string holding an array.
            String param = new JSONObject(field).optString("param");
            String gids = new JSONObject(param).optString("gids");
            // errno starts as "1" and becomes "0" only after every gid has been processed, so a
            // failure partway through still returns errno "1" without a follows array.
            result.put("errno", "1");
            if (!TextUtils.isEmpty(gids)) {
                JSONArray gidArray = new JSONArray(gids);
                for (int i = 0; i < gidArray.length(); i++) {
                    String status = "0";
                    String gid = gidArray.getString(i);
                    BookEntry record = BookDatabase.getInstance().queryDownloadInfo(NovelUtility.parseLongOrDefault(gid));
                    if (record != null) {
                        int state = record.bookType;
                        // bookType 1 or 0 counts as followed. Example: gids ["12","34"] where 12
                        // has bookType 1 and 34 has no record gives follows ["1","0"].
                        if (state == 1 || state == 0) {
                            status = "1";
                        }
                    }
                    follows.put(status);
                }
                result.put("errno", "0");
                result.put("follows", follows);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    /**
     * 描述：读取最近阅读小说信息.
     */
    @Override
    @JavascriptInterface
    public String getLastReadBookStatus(String gids) {
        // The gids argument is not used; the result comes from the refreshed shelf list.
        BookDeleteRecorder shelf = BookDeleteRecorder.getInstance();
        List<ShelfItem2> items = shelf.refreshShelf(getContext());
        List<ShelfItem2> itemList = new ArrayList<ShelfItem2>();
        if (items != null && items.size() > 0) {
            for (ShelfItem2 item : items) {
                long gid = item.gid;
                int itemType = item.bookType;
                // An item qualifies only if its bookType is not 4 or 5, its gid lies in the
                // inclusive range 4294967295 to 10000000000, it is not a recommended entry, and
                // its progress is not negative.
                boolean condition = itemType != 4
                        && itemType != 5
                        && gid >= 4294967295L
                        && gid <= 10000000000L
                        && ! BookDeleteRecorder.getInstance().isRecommended(gid)
                        && item.progress >= 0.0F;
                if (condition) {
                    itemList.add(item);
                }
            }
        }
        // The comparator is given the recorder, and after sorting the first element is taken as
        // the answer.
        Collections.sort(itemList, new ShelfItemComparator(shelf));
        ShelfItem2 item = null;
        if (itemList.size() > 0) {
            item = itemList.get(0);
        }
        // When no item qualifies the page receives an empty string, not a JSON object.
        if (item == null) {
            return "";
        }
        try {
            JSONObject object = new JSONObject();
            object.put("gid", item.gid);
            object.put("coverImgUrl", item.cover);
            object.put("bookName", item.bookName);
            object.put("progress", item.progress);
            object.put("hasUpdate", item.hasUpdate);
            return object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Pages through shelf and history books, newest access first, as a JSON array. "lastGid" is
     * the last gid of the previous page and "pageSize" defaults to 20.
     */
    @Override
    @JavascriptInterface
    public String getRecentAccessRecords(String field) {
        BooklySafeArmor();
        // Defaults stay in effect when the field is empty or its JSON is invalid.
        int pageSize = 20;
        String lastGid = "";
        if (!TextUtils.isEmpty(field)) {
            try {
                JSONObject json = new JSONObject(field);
                lastGid = json.optString("lastGid");
                pageSize = json.optInt("pageSize", 20);
            } catch (Exception e) {
                Logger3.logErrorWithTag("NovelCoreJavaScripInterface", e.getMessage());
                e.printStackTrace();
            }
        }
        JSONArray array = new JSONArray();
        ArrayList<BookEntry> shelfBooks = BookDatabase.getInstance().getShelfBooks();
        ArrayList<BookEntry> historyBooks = BookDatabase.getInstance().getHistoryBooks();
        List<BookEntry> records = new ArrayList<>(shelfBooks);
        records.addAll(historyBooks);
        // Shelf and history lists are joined without removing duplicates, so a book found in both
        // lists can appear twice.
        Collections.sort(records, timeComparator);
        List<BookEntry> page = new ArrayList<>();
        int start = 0;
        // The page starts just after lastGid. If that gid is not found, the page starts from the
        // top, as if no lastGid were given.
        if (!TextUtils.isEmpty(lastGid)) {
            for (int i = 0; i < records.size(); i++) {
                if (records.get(i) instanceof BookEntry && TextUtils.equals(lastGid, "" + records.get(i).gid)) {
                    start = i + 1;
                    break;
                }
            }
        }
        // 只取最近30天内访问过的记录
        for (; page.size() <= pageSize && start < records.size(); start++) {
            BookEntry record = records.get(start);
            // 2592000000 ms is 30 × 86 400 000 ms. Older records are skipped but still counted as
            // scanned, so the next page does not return to them.
            if (System.currentTimeMillis() - record.accessTime <= 2592000000L) {
                // Stops once pageSize records are collected. Example: pageSize 2 with three recent
                // records gives two; pageSize 0 gives an empty array.
                if (page.size() == pageSize) {
                    break;
                }
                page.add(records.get(start));
            }
        }
        for (BookEntry record : page) {
            // Content type 3 is dropped after paging, so a page can hold fewer than pageSize
            // entries even when more records exist.
            if (record.contentType == 3) {
                continue;
            }
            JSONObject object = new JSONObject();
            try {
                object.put("gid", record.gid);
                object.put("bookaccesstime", record.accessTime);
                object.put("name", record.novelName);
                // Content type 1 is sent as "content"; every other kept type is sent as "third".
                object.put("contentType", record.contentType == 1 ? "content" : "third");
            } catch (Exception e) {
                e.printStackTrace();
            }
            array.put(object);
        }
        return array.toString();
    }

    /**
     * Posts a LoadUrlTask to the main thread, because the web view must be called on the UI thread
     * while bridge methods may run on other threads.
     */
    public void loadUrlOnUiThread(String url) {
        CursorUtils.postToMainThread(new LoadUrlTask(this, url));
    }

    /**
     * Closes the open duration flow, stamping it with the current source, then stops the collector
     * even when no flow was open. Synchronized so two callers cannot end the same flow.
     */
    public synchronized void stopTimeReport(){
        FlowReporter reporter = timeReporter;
        if (reporter != null) {
            reporter.setDurationValue(ubcSource);
            // The field is cleared after endFlow, so the next updateUbcSource starts a new flow.
            timeReporter.endFlow();
            timeReporter = null;
        }
        NovelReportCollector.getInstance().stop();
    }

    /**
     * Runs a plugin command from the page. Methods 1 and 2 need the plugin and show a toast plus
     * return false without it; other methods skip that check. The result is the invoker's answer,
     * or false for an empty field, no command, or bad JSON.
     */
    @Override
    @JavascriptInterface
    public boolean invokeTiebaPlugin(String field) {
        BooklySafeArmor();
        if (TextUtils.isEmpty(field)) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(field);
            int method = json.optInt("method", 0);
            // Only method 1 or 2 needs the plugin check; a missing method reads as 0 and goes
            // straight to the command.
            if (method == 1 || method == 2) {
                boolean pluginInstalled = NovelAdUtils2.isTiebaPluginAvailable(getContext());
                if (!pluginInstalled) {
                    int duration = 3;
                    ToastHelper.makeText(getContext()
                            .getApplicationContext(),
                            R.string.novel_tieba_plugin_version_tip).setDuration(duration)
                            .show(false);
                    return false;
                }
            }

            String command = json.optString("command");
            if (TextUtils.isEmpty(command)) {
                return false;
            } else {
                return AppContext.getInvoker().invokeCommand(getContext(), command);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 描述：是否夜间模式.
     *
     * @return boolean
     */
    @Override
    @JavascriptInterface
    public boolean isNightMode() {
        // The saved setting answers the page directly; no JSON is involved.
        return NovelUtility.isNightModeSaved();
    }

    /**
     * Clears the pending URL through the base class setter.
     */
    public void clearPendingCallback() {
        setPendingUrl(null);
    }

    /**
     * Reports the page duration, using the time of this call as the end time, along with the
     * page's source and slog. Bad JSON is logged only.
     */
    @Override
    @JavascriptInterface
    public void novelPageLoadComplete(String field) {
        try {
            JSONObject json = new JSONObject(field);
            String source = json.optString("source");
            String slog = json.optString("slog");
            // The end time is taken on arrival of the call, so any delay in bridge delivery counts
            // toward the page time.
            long endTime = System.currentTimeMillis();
            ReaderStats.reportPageDuration(endTime, source, slog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 调起支付
    @Override
    @JavascriptInterface
    public void novelSubIAP(String field) {
        // Starts a cashier purchase from the page parameters. Success and failure come back
        // through the wrapped handlers, and the VIP handler carries the page callback name.
        try {
            JSONObject params = new JSONObject(field);
            String from = params.optString("from");
            int goodsId = params.optInt("goods_id");
            String ext = params.optString("ext");
            String callback = params.optString("callback");
            String productId = params.optString("product_id");
            String desc = params.optString("desc");
            String money = params.optString("price");
            // A missing or non-numeric "price" throws here; the exception is logged as a warning
            // and no purchase starts.
            Float moneyF = Float.valueOf(money);
            String appCode = params.optString("app_code");
            // The page callback goes into VipCallbackHandler, which PayCallbackWrapper wraps
            // together with the app code; PayErrorCallback shares the same PayResultHandler.
            VipCallbackHandler delegateHandler = new VipCallbackHandler(NovelJsBridge.this, callback);
            PayResultHandler callbackHandler = new PayResultHandler(this);
            Logger3.logDebug("NovelWalletManagerWrapper", "prePay: productId:$productId,desc:$desc,money:$money,appCode:$appCode");
            CashierPurchaseRequester.purchase(productId, desc, moneyF, appCode,
                    from, goodsId, ext, new PayCallbackWrapper(callbackHandler, appCode, delegateHandler),
                    new PayErrorCallback(callbackHandler));
        } catch (Exception e) {
            Logger3.logWarn("NovelJsBridge", e.toString());
        }
    }

    /**
     * Records the page's tab-switch callback, then calls it with {"visible":true} only if the web
     * view is attached, visible, and horizontally on screen.
     */
    @Override
    @JavascriptInterface
    public void onTabSwitch(String field) {
        try {
            // Stored before the visibility checks, so getTabSwitchCallback returns the latest name
            // even when no callback was fired.
            tabSwitchCallback = new JSONObject(field).optString("callback");
            ReaderEvent webView = getWebView();
            // 0 is View.VISIBLE, so INVISIBLE or GONE views return here.
            if (webView == null || webView.rootView.getParent() == null || webView.rootView.getVisibility() != 0) {
                return;
            }
            int location[] = new int[2];
            webView.rootView.getLocationInWindow(location);
            int x = location[0];
            AppContext.getAppContext();
            int screenWidth = ScreenUtils.getScreenWidth();
            // Open bounds on both sides. Example: with screen width 1080, x = 200 is on screen,
            // while x = 1080 (one full tab to the right) or x = -1080 is not.
            boolean onScreen = x > -screenWidth && x < screenWidth;
            if (!onScreen) {
                return;
            }
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("visible", true);
            // Calls the named page function through a javascript: URL with the JSON object as its
            // only argument.
            webView.loadUrl("javascript:" + tabSwitchCallback + "(" + jsonObj.toString()
                    + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records a received coupon time node for the reading flow, but only when the Base64 of the
     * page uid equals the uid held by ReadFlowManager.
     */
    @Override
    @JavascriptInterface
    public void onUserReceiveNewCoupon(String field) {
        try {
            JSONObject params = new JSONObject(field);
            int nodeId = params.getInt("received_read_time");
            // The uid is encoded with the platform default charset before comparison; a missing
            // uid or received_read_time throws and the call does nothing.
            String uidEncoded = new String(Base64Encoder.encode(params.getString("uid").getBytes()));
            ReadFlowManager manager = ReadFlowManager.getInstance();
            if (TextUtils.equals(uidEncoded, manager.uid)) {
                Map<Integer, Integer> receivedNodes = manager.receivedNodes;
                if (receivedNodes != null) {
                    receivedNodes.put(nodeId, 1);
                }
                // Keeps the highest node seen. Example: max 30 and node 60 raises it to 60; node
                // 20 leaves 30.
                if (nodeId > manager.maxReceivedTime) {
                    manager.maxReceivedTime = nodeId;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the recharge page at the given URL and saves the page callback name for later, when
     * closeBeanRechargePage reports the close.
     */
    @Override
    @JavascriptInterface
    public void openBeanRechargePage(String field) {
        String callback = "";
        BooklySafeArmor();
        if (TextUtils.isEmpty(field)) {
            return;
        }
        String url = "";
        try {
            JSONObject json = new JSONObject(field);
            url = json.optString("url");
            callback = json.optString("callback");
        } catch (JSONException e) {
        }
        // The callback name is saved even when parsing failed, in which case it is saved as "".
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        editor.putString("key_buy_more_callback_name", callback);
        editor.apply();
        Intent intent = new Intent(getContext(), NovelPayActivity.class);
        intent.putExtra("bdsb_light_start_url", url);
        intent.putExtra("bdsb_append_param", true);
        intent.putExtra("bdsb_wallet_appid", "YOUR_WALLET_APP_ID");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    /**
     * Opens the catalog for a book, but only when the bridge lives in the novel detail activity.
     * Returns true once the open is posted to the UI thread, and false on empty input, a wrong
     * host, bad JSON, a missing required key, or a non-positive gid.
     */
    @Override
    @JavascriptInterface
    public boolean openCatalog(String field) {
        String free = "0";
        BooklySafeArmor();
        if (TextUtils.isEmpty(field)) {
            return false;
        }
        // The context is cast to the detail activity below, so this check guards that cast.
        if (!(getContext() instanceof DiscoveryNovelDetailActivity)) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(field);
            String gidText = json.getString("gid");
            long gid = NovelUtility.parseLongOrDefault(gidText);
            if (gid <= 0L) {
                return false;
            }
            boolean timeFree = json.optInt("time_free", 0) == 1;
            String cpsrc = json.getString("cpsrc");
            String name = json.getString("name");
            String author = json.getString("author");
            String image = json.getString("image");
            String newChapter = json.getString("newchapter");
            // Any free value other than "0", including a missing one, marks the book free as "1".
            if (!TextUtils.equals(json.optString("free"), "0")) {
                free = "1";
            }
            String slog = json.optString("slog");
            BookEntry record = BookDatabase.getInstance().queryDownloadInfo(gid);
            int shelfState;
            long readTime;
            String readProgress;
            // A stored record supplies its shelf state, read progress and read time; readProgress
            // is passed on as text.
            if (record != null) {
                shelfState = record.bookType;
                readProgress = record.readProgress == null ? null : String.valueOf(record.readProgress);
                readTime = record.readTime;
            } else {
                readProgress = null;
                readTime = 0L;
                // Books not in the database use shelf state 2 with no progress and read time 0.
                shelfState = 2;
            }
            CatalogParams params = new CatalogParams(gidText, name, shelfState, free, readProgress, null,
                    cpsrc, null, null, author, image, newChapter, readTime);
            params.slog = slog;
            DiscoveryNovelDetailActivity activity = (DiscoveryNovelDetailActivity) getContext();
            // The catalog opens on the activity's UI thread, because this method may run off the
            // main thread.
            activity.runOnUiThread(new OpenCatalogTask(this, activity, params, timeFree));
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 描述：开始阅读.
     *
     * @return boolean
     */
    @Override
    @JavascriptInterface
    public boolean openReader(String field) {
        // Passes the request to the proxy first; the return value is the proxy's result whatever
        // happens afterward.
        BooklySafeArmor();
        boolean result = novelProxy.openReader(field);
        try {
            JSONObject json = new JSONObject(field);
            json.optString("callback");
            // Unless the request came from the novel detail page, a shelf refresh is scheduled
            // 2000 ms later.
            if (!"novel_detail".equals(json.optString("from"))) {
                new Handler().postDelayed(new ShelfRefreshTask(this), 2000L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 描述：打开普通页面.
     *
     * @return boolean
     */
    @Override
    @JavascriptInterface
    public boolean openSubPage(String fields) {
        // Passed to the proxy unchanged after the BooklySafeArmor call.
        BooklySafeArmor();
        return novelProxy.openSubPage(fields);
    }

    /**
     * Exposes the base class web view to callers that hold the bridge.
     */
    public ReaderEvent getBoundWebView() {
        return getWebView();
    }

    /**
     * Stores the page identifier sent by the page, then reports a single "show" event through the
     * pending listener and clears it, so later calls only update currentPageUrl.
     */
    @Override
    @JavascriptInterface
    public void pageVisibility(String field) {
        BooklySafeArmor();
        currentPageUrl = field;
        PageVisibilityListener listener = visibilityListener;
        // The listener is cast to NovelWebTab$b and reached through its this$0 field; any other
        // PageVisibilityListener type would fail this cast.
        if (listener != null) {
            NovelWebTab$b webTabListener = (NovelWebTab$b) listener;
            String pageUrl = getPageUrl();
            if (!TextUtils.isEmpty(pageUrl)) {
                webTabListener.this$0.reportPageShow(pageUrl, "show");
            }
            // Cleared even when the page URL was empty and nothing was reported.
            visibilityListener = null;
        }
    }

    /**
     * Saves the refresh callback name; bad JSON or a missing "callback" key keeps the previous
     * name.
     */
    @Override
    @JavascriptInterface
    public void pullToRefresh(String field) {
        BooklySafeArmor();
        try {
            JSONObject json = new JSONObject(field);
            // has() is checked so a call without the key does not overwrite an earlier callback
            // with "".
            if (json.has("callback")) {
                pullRefreshCallback = json.optString("callback");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the page's refresh-done data to the first tab found mid pull-to-refresh; when none is
     * refreshing, the call does nothing.
     */
    @Override
    @JavascriptInterface
    public void pullToRefreshFinished(String field) {
        TabManager tabManager = TabManager.getInstance();
        List<Fragment> tabs = tabManager.tabItems;
        NovelCommonWebTab webTab = null;
        // Only NovelTabBaseFragment items whose tab is a NovelCommonWebTab still refreshing
        // qualify; the loop stops at the first match.
        if (tabs != null && tabs.size() > 0) {
            for (Fragment tabItem : tabManager.tabItems) {
                if (tabItem instanceof NovelTabBaseFragment) {
                    NovelTab novelTab = ((NovelTabBaseFragment) tabItem).tab;
                    if (novelTab instanceof NovelCommonWebTab
                            && ((NovelCommonWebTab) novelTab).isPullRefreshing()) {
                        webTab = (NovelCommonWebTab) novelTab;
                        break;
                    }
                }
            }
        }
        if (webTab != null) {
            webTab.onPullRefreshFinished(field);
        }
    }

    /**
     * Opens the bean product purchase page, with the page's source and webdata packed into a
     * "data" URL parameter.
     */
    @Override
    @JavascriptInterface
    public void purchaseNovel(String field) {
        String webData = "";
        BooklySafeArmor();
        if (TextUtils.isEmpty(field)) {
            return;
        }
        String source = "";
        try {
            JSONObject json = new JSONObject(field);
            // getString throws when "source" is missing, which leaves both source and webdata as
            // "" because webdata is read after it.
            source = json.getString("source");
            webData = json.optString("webdata", "");
        } catch (JSONException e) {
        }
        // The format result ends in "caller=" and "web" is appended to it, so a host H gives
        // H/boxnovel/beanproduct?caller=web.
        String baseUrl = String.format("%s/beanproduct?caller=", NovelCommonUtils.getFeHostUrl() + "/boxnovel") + "web";
        String payData = NovelUtility.buildReaderParams("", "", source, "", webData, "");
        // "data" is appended to that URL, then the whole URL goes through UrlProcessor.
        String url = UrlProcessor.process(UrlHelper.getInstance().appendParam(baseUrl, "data", payData));
        Intent intent = new Intent(getContext(), NovelPayActivity.class);
        intent.putExtra("bdsb_light_start_url", url);
        intent.putExtra("bdsb_append_param", true);
        intent.putExtra("bdsb_wallet_appid", "YOUR_WALLET_APP_ID");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    /**
     * Replaces the base class web view, which decides where callbacks and getBoundWebView point.
     */
    public void bindWebView(ReaderEvent webView) {
        setWebView(webView);
    }

    /**
     * 描述：获取当前阅读书籍状态.
     */
    @Override
    @JavascriptInterface
    public String readInfo(String field) {
        // Passed to the proxy unchanged after the BooklySafeArmor call.
        BooklySafeArmor();
        return novelProxy.readInfo(field);
    }

    /**
     * Returns the account status for the book's autoBuy value, or "0" when the field is empty, the
     * gid is not positive, the book has no record or no autoBuy, the status is empty, or the JSON
     * is invalid.
     */
    @Override
    @JavascriptInterface
    public String readPurchaseStatus(String field) {
        BooklySafeArmor();
        if (TextUtils.isEmpty(field)) {
            return "0";
        }
        try {
            long gid = NovelUtility.parseLongOrDefault(new JSONObject(field).getString("gid"));
            if (gid <= 0L) {
                return "0";
            }
            BookEntry record = BookDatabase.getInstance().queryDownloadInfo(gid);
            // The status lookup runs only for a stored record with a non-empty autoBuy.
            if (record != null && !TextUtils.isEmpty(record.autoBuy)) {
                String status = NovelUtility.getAccountStatus(getContext(), record.autoBuy);
                if (TextUtils.isEmpty(status)) {
                    return "0";
                }
                return status;
            }
        } catch (JSONException e) {
        }
        // Every fall-through path, including a caught JSON exception, ends here with "0".
        return "0";
    }

    /**
     * Saves the purchase outcome and closes the page. A missing "result" key throws before finish,
     * so the page then stays open.
     */
    @Override
    @JavascriptInterface
    public void readPurchasedNovel(String args) {
        BooklySafeArmor();
        if (TextUtils.isEmpty(args)) {
            return;
        }
        try {
            String result = new JSONObject(args).getString("result");
            // "1" saves result 0 and "2" saves result 1; any other value saves nothing but still
            // closes the page.
            if (TextUtils.equals(result, "1")) {
                ConfigReader.getInstance(getContext()).setPurchaseResult(0);
            } else if (TextUtils.equals(result, "2")) {
                ConfigReader.getInstance(getContext()).setPurchaseResult(1);
            }
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Updates the detail page's existing bottom button data with the keys the page sends, then
     * posts a redraw. Keys that are absent keep their old values, and an empty field only triggers
     * a redraw.
     */
    @Override
    @JavascriptInterface
    public void refreshBottomButton(String field) {
        if (getContext() != null && getContext() instanceof DiscoveryNovelDetailActivity) {
            BottomButtonInfo info = ((DiscoveryNovelDetailActivity) getContext()).getBottomButtonInfo();
            if (info == null) {
                return;
            }
            // A parse failure partway through keeps any changes already applied to info, and the
            // redraw is still posted.
            if (!TextUtils.isEmpty(field)) {
                try {
                    JSONObject json = new JSONObject(field);
                    if (json.has("isGenuine")) {
                        info.isGenuine = json.optBoolean("isGenuine");
                    }
                    if (json.has("saveContent")) {
                        info.saveContent = json.optString("saveContent");
                    }
                    if (json.has("btnInfo")) {
                        JSONArray array = json.optJSONArray("btnInfo");
                        if (array != null && array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject button = array.optJSONObject(i);
                                if (button != null && !TextUtils.isEmpty(button.optString("btn_type"))) {
                                    NovelAdUtils2.applyButtonInfo(button.optString("btn_type"), info, button);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Redraws on the main thread with the same info object the activity returned, since
            // this method may run on another thread.
            CursorUtils.postToMainThread(new RefreshBottomButtonTask(this, info));
        }
    }

    /**
     * Turns native tab swiping on or off. Inside the novel home activity it goes to that activity;
     * anywhere else it sets the TabManager visibility flag.
     */
    @Override
    @JavascriptInterface
    public void setNativeTabSwipe(String field) {
        try {
            JSONObject obj = new JSONObject(field);
            boolean needScroll = obj.optBoolean("needscroll");
            // A missing "needscroll" reads as false, which turns swiping off.
            if (getContext() != null &&
                    getContext() instanceof NovelHomeActivity) {
                ((NovelHomeActivity) getContext()).setTabSwipeEnabled(needScroll);
            } else {
                TabManager.getInstance().setVisible(needScroll);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when at least one shelf book has content type 1; an empty shelf returns false at once.
     */
    @Override
    @JavascriptInterface
    public boolean shelfContainsOLNovel() {
        ArrayList<BookEntry> shelfBooks = BookDatabase.getInstance().getShelfBooks();
        if (shelfBooks.size() == 0) {
            return false;
        }
        ArrayList<BookEntry> onlineBooks = new ArrayList<>();
        for (BookEntry record : shelfBooks) {
            if (record.contentType == 1) {
                onlineBooks.add(record);
            }
        }
        // The collected list is used only for its size, so this is the same as asking whether any
        // shelf book has content type 1.
        return onlineBooks.size() != 0;
    }

    /**
     * Builds fresh bottom button data from the page JSON and posts it for display. A null field or
     * a parse failure posts null info instead of partial data.
     */
    @Override
    @JavascriptInterface
    public void showBottomButton(String field) {
        if (getContext() != null && getContext() instanceof DiscoveryNovelDetailActivity) {
            BottomButtonInfo info = null;
            // A null field skips parsing and leaves info null, while an empty non-null string
            // fails to parse and also ends as null.
            if (field != null) {
                try {
                    JSONObject json = new JSONObject(field);
                    info = new BottomButtonInfo();
                    info.isGenuine = json.optBoolean("isGenuine");
                    info.saveContent = json.optString("saveContent");
                    JSONArray array = json.optJSONArray("btnInfo");
                    if (array != null && array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject button = array.optJSONObject(i);
                            if (button == null || TextUtils.isEmpty(button.optString("btn_type"))) {
                                continue;
                            }
                            String buttonType = button.optString("btn_type");
                            // Type "1" builds the shelf button, "2" the rule button, and "3" the
                            // read button; other types are ignored. A repeated type replaces the
                            // button set before it.
                            switch (buttonType) {
                                case "1": {
                                    BottomButton shelfButton = new BottomButton();
                                    shelfButton.content = button.optString("btn_content");
                                    shelfButton.showTip = "1".equals(button.optString("tip_content"));
                                    JSONObject extInfo = button.optJSONObject("extInfo");
                                    if (extInfo != null) {
                                        shelfButton.bookName = extInfo.optString("bookName");
                                        shelfButton.author = extInfo.optString("author");
                                        shelfButton.coverImage = extInfo.optString("coverImage");
                                        shelfButton.inShelf = extInfo.optInt("isInShelf") == 1;
                                        shelfButton.lastChapterName = extInfo.optString("lastChapterName");
                                        shelfButton.gid = extInfo.optString("gid");
                                        extInfo.optString("cardData");
                                        extInfo.optBoolean("removeToast");
                                    }
                                    info.shelfButton = shelfButton;
                                    break;
                                }
                                case "2": {
                                    // A rule button is kept only when it has content; an empty one
                                    // leaves any earlier rule button in place.
                                    if (!TextUtils.isEmpty(button.optString("btn_content"))) {
                                        BottomButton ruleButton = new BottomButton();
                                        ruleButton.clickType = button.optString("clicktype");
                                        ruleButton.content = button.optString("btn_content");
                                        ruleButton.ruleDoc = button.optString("rule_doc");
                                        info.ruleButton = ruleButton;
                                    }
                                    break;
                                }
                                case "3": {
                                    BottomButton readButton = new BottomButton();
                                    readButton.content = button.optString("btn_content");
                                    readButton.showTip = "1".equals(button.optString("tip_content"));
                                    readButton.scheme = button.optString("scheme");
                                    JSONObject extInfo = button.optJSONObject("extInfo");
                                    if (extInfo != null) {
                                        readButton.bookName = extInfo.optString("bookName");
                                        readButton.author = extInfo.optString("author");
                                        readButton.coverImage = extInfo.optString("coverImage");
                                        readButton.lastChapterName = extInfo.optString("lastChapterName");
                                        readButton.gid = extInfo.optString("gid");
                                        extInfo.optString("cardData");
                                        extInfo.optBoolean("removeToast");
                                        readButton.cid = extInfo.optString("cid");
                                        readButton.isLastChapter = extInfo.optInt("isLastChapter") == 1;
                                        readButton.chapter = extInfo.optString("chapter");
                                        readButton.free = extInfo.optInt("free");
                                        readButton.from = extInfo.optString("from");
                                        readButton.query = extInfo.optString("query");
                                        readButton.slog = extInfo.optString("slog");
                                        readButton.updateTime = extInfo.optString("updateTime");
                                        // fromAction comes from the read button's slog; an invalid
                                        // slog is logged and leaves fromAction unset without
                                        // dropping the button.
                                        try {
                                            if (!TextUtils.isEmpty(readButton.slog)) {
                                                JSONObject slogJson = new JSONObject(readButton.slog);
                                                info.fromAction = slogJson.optString("fromaction");
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // The read button is set even when extInfo is missing, and
                                    // then holds only content, tip and scheme.
                                    info.readButton = readButton;
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure anywhere drops all parsed buttons, so the screen never shows a
                    // half-built set.
                    info = null;
                }
            }
            // Posted even when info is null, so the display task must handle the no-data case.
            CursorUtils.postToMainThread(new ShowBottomButtonTask(this, info));
        }
    }

    /**
     * Passes the field on with the fixed "detail" origin.
     */
    @Override
    @JavascriptInterface
    public void showNewUserBonus(String field) {
        NovelUtility.showNewUserBonus(field, "detail");
    }

    /**
     * Uses the non-fullscreen path, so the guide appears only on the novel detail page.
     */
    @Override
    @JavascriptInterface
    public void showShelfPositionGuide() {
        tryShowShelfGuide(false);
    }

    /**
     *  type : toast动画类型：默认normal，普通有背景，highlight，文本高亮
     *  message : 提示信息
     */
    @Override
    @JavascriptInterface
    public void toastWithTypes(String field) {
        if (!TextUtils.isEmpty(field)) {
            try {
                JSONObject json = new JSONObject(field);
                String type = json.has("type") ? json.getString("type") : "normal";
                String message = json.has("message") ? json.getString("message") : "";
                // A missing "type" means "normal", which is shown with show(false); "highlight"
                // uses show(); any other type shows nothing.
                if (type.equals("normal")) {
                    ToastHelper.makeText(getContext(),
                            message)
                            .show(false);
                } else if (type.equals("highlight")) {
                    ToastHelper.makeText(getContext(), message).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 描述：阅读器常规统计时间.
     */
    @Override
    @JavascriptInterface
    public void ubcTimeReport(String field){
        // Order matters: the old flow ends with the old source before updateUbcSource may adopt a
        // new source and start a new flow, and then the collector reports the field.
        BooklySafeArmor();
        stopTimeReport();
        updateUbcSource(field);
        NovelReportCollector.getInstance().report(field);
    }

    /**
     * Records entry to a detail page. An unknown gid gets a new record with the current access
     * time; a known gid only has its access time refreshed. Both feed getRecentAccessRecords.
     */
    @Override
    @JavascriptInterface
    public void updateEnterDetailPageTime(String field) {
        String notFree = "0";
        BooklySafeArmor();
        try {
            JSONObject json = new JSONObject(field);
            if (json.has("gid")) {
                long gid = NovelUtility.parseLongOrDefault(json.getString("gid"));
                // A missing "gid" key skips everything; a present but bad gid is parsed to the
                // default value and looked up as is.
                if (BookDatabase.getInstance().getBookById(gid, false) == null) {
                    String type = json.optString("type");
                    String name = json.getString("name");
                    String author = json.optString("author");
                    String image = json.optString("image");
                    String free = !TextUtils.equals(json.optString("free"), "0") ? "1" : notFree;
                    BookEntry record = new BookEntry();
                    record.gid = gid;
                    record.name = name;
                    record.author = author;
                    record.coverUrl = image;
                    record.free = free;
                    // Stamped with the current time, so the new record falls inside the 30-day
                    // recent window.
                    record.accessTime = System.currentTimeMillis();
                    record.contentType = type != null && type.equals("third") ? 2 : 1;
                    BookDatabase.getInstance().addRecord(record);
                } else {
                    // Restores a book hidden by deleteAccessRecord, whose access time was 0, to
                    // the recent list.
                    BookDatabase.getInstance().updateAccessTime(System.currentTimeMillis(), gid);
                }
            }
        } catch (Exception e) {
            Log.d("NovelCoreJavaScripInterface",
                    StringUtils.newBuilder("updateEnterDetailPageTime error:").append(e.getMessage()).toString());
        }
    }

    /**
     * Refreshes the purchase status when the field is non-empty and the network is up. The return
     * value is always false, so the page cannot use it to tell whether a refresh ran.
     */
    @Override
    @JavascriptInterface
    public boolean updatePurchaseStatus(String field) {
        BooklySafeArmor();
        if (TextUtils.isEmpty(field)) {
            return false;
        }
        if (NetworkUtils.isNetworkAvailable()) {
            getContext();
            NovelAdUtils2.updatePurchaseStatus();
        }
        return false;
    }

    /**
     * Opens the novel home activity on its home fragment, with a right-to-left slide transition.
     */
    @LintSuppress("PrivateResource")
    public final void startNovelHome() {
        Intent intent = new Intent(getContext(), NovelHomeActivity.class);
        // CLEAR_TOP makes an existing home activity in the task come to the front, closing the
        // activities above it, instead of a second copy starting.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("invoke_fragment", "DiscoveryNovelHomeFragment");
        intent.putExtra("key_novel_from_params", "0_0");
        getContext().startActivity(intent);
        // The four animations set the enter and exit slides; the order of the arguments follows
        // TransitionHelper.overrideTransition.
        TransitionHelper.overrideTransition(R.anim.slide_in_from_right,
                R.anim.slide_out_to_left, R.anim.slide_in_from_left,
                R.anim.slide_out_to_right);
    }

    /**
     * Returns the name saved by pullToRefresh, or null if the page never sent one.
     */
    public String getPullRefreshCallback() {
        return pullRefreshCallback;
    }

    /**
     * Declares no methods; pageVisibility casts an instance to NovelWebTab$b before using it.
     */
    public interface PageVisibilityListener {

    }
}
