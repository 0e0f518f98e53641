/*
 * Answers actions that a web page sends to the novel reader through a JS bridge. handleNovelAction
 * reads the action name and first tries exact camel-case names, then the lowercased name in a
 * second switch. Each action either replies through the RequestInfo, starts an activity, or hands
 * off to one of the helper methods below. The transcoded-site reader works as a round trip:
 * transreaderopen opens a book through openHijackBook, the reader asks the page for data with
 * BridgeHost.callJs (getMenu, getMenuGroup, getContent, mapUrlToMenu), and the page's answers come
 * back as transreadermessage, which handleContentCallback matches by id against
 * BridgeHost.callbacks. That flow relies on shared static state: ReaderDataManager.instance
 * (current book, menu page type, preload flag, pending content request), ReaderCacheManager
 * (cached catalog or chapter data and its type), and NovelJsBridge statics (callback names, last
 * access time).
 */
package com.lanmelor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.novel.view.activity.NovelAdJiliVideoActivity;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.baidu.searchbox.story.piratedwebsite.NovelPiratedDialogActivity;
import com.example.novelaarmerge.R;

import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import novel.reader.data.model.BookInfo;
import novel.sdk.core.config.ConfigReader;
import app.log.NovelShelfManager;
import logging.core.api.level.type.LogLevel;
import novel.novel.sdk.business.common.ad.AdExtras;
import novel.novel.sdk.business.common.ad.AdModel;
import novel.novel.sdk.business.common.ad.AdVideoParams;
import app.novel.history.SaveLastReadBookTask;
import app.reader.chapter.ChapterInfo;
import novel.reader.sdk.ui.widget.toast.ToastHelper;

/**
 * Stateless apart from the static fields, so any instance can serve any call; the real per-request
 * state lives in the RequestInfo, the CacheEntryListener and the shared singletons.
 */
public class NovelBridgeHandler implements BridgeHandler {
    /**
     * Set by showPiratedDialog just before it starts the dialog activity, and read back in the
     * same method when a book is saved at once. It is static so code outside this instance can
     * reach the callback while the dialog is shown.
     */
    public static PiratedDialogCallback pendingDialogCallback;
    public static final String TAG;

    static {
        TAG = "Ua";
        NovelBridgeConfig.delegate = new DefaultBridgeDelegate();
        new BridgeInitializer();
        new NovelJsBridge(null, null);
        new NovelInitializer();
        new AppUtils2();
        new ShelfInitializer();
    }

    /**
     * Static entry point that lets callers holding a handler run the same-host check in
     * isUntrustedUrl.
     */
    public static boolean checkUntrustedUrl(NovelBridgeHandler handler, String a, String b) {
        return handler.isUntrustedUrl(a, b);
    }

    /**
     * Handles the getMenu reply when the menu page type is 2 (grouped). Titled entries become
     * CatalogEntry items and are wrapped with the menu url into a map that Gson serialises. The
     * result is either sent to the reader as updateCatalogGroupChildInfo or, for a justRequest
     * call, parked in ReaderCacheManager. In both cases the current book's catalogUrl moves to
     * nextUrl.
     */
    public final void pushCatalogList(JSONObject response, String menuUrl, boolean justRequest) throws JSONException {
        JSONArray list = response.optJSONArray("list");
        String nextUrl = response.optString("nextUrl", "");
        // A missing or empty list returns here, before any event or cache write, so the book's
        // catalogUrl is not advanced and the next getMenu asks for the same page again.
        if (list == null || list.length() == 0) return;

        List updates = new ArrayList();
        for (int i = 0; i < list.length(); i++) {
            // Null elements are skipped; each kept element contributes only its title and url.
            JSONObject entry = (JSONObject) list.get(i);
            if (entry != null) {
                CatalogEntry item = new CatalogEntry();
                item.title = entry.optString("title");
                item.url = entry.optString("url");
                // Entries without a title are dropped, while an empty url is kept, so a chapter
                // with title "Ch 1" and no url still appears in the list.
                if (!TextUtils.isEmpty(item.title)) {
                    updates.add(item);
                }
            }
        }

        Map map = new HashMap();
        map.put("menuUrl", menuUrl);
        map.put("catalogList", updates);

        // Gson writes the map as an object with the keys menuUrl and catalogList, the latter an
        // array of title/url objects.
        String json = new com.google.gson.Gson().toJson(map);
        if (!justRequest) {
            ConfigReader.getInstance(null).sendEvent("updateCatalogGroupChildInfo", json);
        } else {
            // Type 1 tags this cache slot as a grouped catalog; handleContentCallback uses 0 for a
            // plain catalog and 2 for a chapter object, so readers of cacheData must check the
            // type first.
            ReaderCacheManager.getInstance().cacheDataType = 1;
            ReaderCacheManager.getInstance().cacheData = json;
        }

        BookInfo book = ReaderDataManager.instance.currentBook;
        if (book != null) {
            // nextUrl defaults to "", so on the last page catalogUrl becomes empty, and a later
            // getMenu from updateMenuState is sent with an empty url.
            book.catalogUrl = nextUrl;
        }
    }

    public final boolean isUntrustedUrl(String a, String b) {
        try {
            boolean diff = true;
            String hostA = "";
            if (!TextUtils.isEmpty(a)) {
                // b is parsed only when a is non-empty; a malformed a or b throws
                // MalformedURLException, and the catch below turns that into true.
                hostA = new URL(a).getHost();
                String hostB = new URL(b).getHost();
                if (TextUtils.equals(hostA, hostB)) {
                    diff = false;
                }
            }
            // The list is rebuilt on every call and holds a single host, so it can only clear an a
            // whose host matches that entry exactly (sub-domains do not match).
            List trustedHosts = new ArrayList();
            trustedHosts.add("boxnovel.baidu.com");
            if (trustedHosts.contains(hostA)) {
                diff = false;
            }
            return diff;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Returns true when the action was taken up, even if nothing was sent back, and false for a
     * missing action, an unknown action or an open/opensubpage that built no intent. Exact-case
     * names are tried first; anything that falls out of that switch is lowercased, so "OpenReader"
     * and "openreader" both reach the same case.
     */
    public boolean handleNovelAction(Context context, RequestInfo call, CacheEntryListener callback) {
        String action = null;
        if (call.request != null) {
            action = call.request.getAction(false);
        }
        // A missing action is logged only if the call has not answered yet, but code 201 is always
        // sent back.
        if (TextUtils.isEmpty(action)) {
            if (!call.isResponded()) {
                CursorUtils.logWarn(call.getCallbackId(), "no action");
            }
            call.respond(CursorUtils.buildEventJson(201));
            return false;
        }
        switch (action) {
            case "qaOpenNovelBookDetail": {
                // In this group of cases, unparsable params end the call with true and no
                // response, so the page's callback is never invoked.
                JSONObject json = CursorUtils.parseParamJson(call);
                if (json == null) return true;
                String gid = json.optString("gid");
                if (TextUtils.isEmpty(gid)) return true;
                // The gid is put into the fixed scheme template as given, in place of the
                // GID_PLACEHOLDER token, and the result is opened in the reader.
                AdNavigator.openUrlInReader("baiduboxapp://novel/opensubpage?title=%E5%B0%8F%E8%AF%B4%E8%AF%A6%E6%83%85&url=https%3A%2F%2Fboxnovel.baidu.com%2Fboxnovel%2Fdetail%3F&method=post&needParams=1&pagetype=1&args=data%3D%7B%22gid%22%3A%22GID_PLACEHOLDER%22%2C%22fromaction%22%3A%22heiyan.com_content%22%7D&slidable=0&toolbaricons=%7B%22toolids%22%3A%5B%223%22%5D%7D&bartype=show_share"
                        .replace("GID_PLACEHOLDER", gid));
                return true;
            }
            case "transReaderPreload": {
                JSONObject json = CursorUtils.parseParamJson(call);
                if (json == null) return true;
                String gidStr = json.optString("gid");
                String cid = json.optString("cid");
                // gid and cid fall back to "" through optString, so the download page may be
                // opened with empty ids.
                DownloadDialogHelper.openDownloadPage(gidStr, cid);
                return true;
            }
            case "showAddShelfSuccessAlert": {
                JSONObject json = CursorUtils.parseParamJson(call);
                if (json == null) return true;
                String gid = json.optString("gid");
                int type = json.optInt("type");
                // Without a foreground activity there is nothing to start the guide from, so the
                // call is accepted silently.
                if (CursorUtils.getCurrentActivity() == null) return true;
                JSONObject info = new JSONObject();
                // Only type 1 marks the book as legal; 0, a missing value or any other number
                // gives isLegal false.
                boolean legal = type == 1;
                try {
                    info.put("isLegal", legal);
                    info.put("gid", gid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The guide activity gets the gid and legality as a JSON string extra; after it
                // starts, a show stat for the detail page is sent with that gid.
                Intent intent = new Intent(CursorUtils.getCurrentActivity(), NovelFloatGuideActivity.class);
                intent.putExtra("guide_type", "add_to_book_shelf_success_4_web_dlg");
                intent.putExtra("is_fullscreen", true);
                intent.putExtra("badd_to_book_shelf_success_json", info.toString());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                CursorUtils.getCurrentActivity().startActivity(intent);
                CursorUtils.sendStatWithGidCid("novel", "show", "detail", "addedtoshelf", null, gid, null);
                return true;
            }
            case "openNovelTab": {
                JSONObject json = CursorUtils.parseParamJson(call);
                if (json == null) return true;
                String fromAction = json.optString("fromaction");
                int tabId = json.optInt("tab");
                // The tab defaults to the bookshelf and any unmapped id keeps it: tab 1003 opens
                // RANK, while 1005 or a missing tab (0) opens BOOKSHELF.
                NovelHomeActivity.a tab = NovelHomeActivity.a.BOOKSHELF;
                switch (tabId) {
                    case 1001:
                        tab = NovelHomeActivity.a.MALE;
                        break;
                    case 1002:
                        tab = NovelHomeActivity.a.FEMALE;
                        break;
                    case 1003:
                        tab = NovelHomeActivity.a.RANK;
                        break;
                    case 1004:
                        tab = NovelHomeActivity.a.SORT;
                        break;
                    case 1006:
                        tab = NovelHomeActivity.a.RECOMMEND;
                        break;
                    case 1007:
                        tab = NovelHomeActivity.a.FREE;
                        break;
                    case 1008:
                        tab = NovelHomeActivity.a.PERSON;
                        break;
                    case 1009:
                        tab = NovelHomeActivity.a.VIP;
                        break;
                }
                NovelHomeActivity.launch(AppContext.getInstance(), fromAction, tab);
                return true;
            }
            case "openMultiDownload": {
                DownloadDialogHelper.openMultiDownload(context, call);
                return true;
            }
            // These two actions are accepted with true so they do not fall through to the 302
            // reply, but they do nothing and send no response.
            case "openNovelVipPanel": {
                return true;
            }
            case "callNovelBaidudu": {
                return true;
            }
            case "showNovelToast": {
                JSONObject json = CursorUtils.parseParamJson(call);
                if (json == null) return true;
                String text = json.optString("title");
                String btnText = json.optString("button");
                String scheme = json.optString("scheme");
                // toastData carries the gid and cid from ubcParams and goes both to the toast's
                // action listener and to the show stat below, so both report the same ids.
                Map<String, String> toastData = new HashMap<>();
                String ubcId = null;
                String ubcValue = null;
                String ubcFrom = null;
                String ubcSource = null;
                String ubcPage = null;
                try {
                    // ubcParams is optional; without it every ubc field stays null and no show
                    // stat is sent.
                    JSONObject ubc = json.optJSONObject("ubcParams");
                    if (ubc != null) {
                        ubcId = ubc.optString("ubcId");
                        ubcFrom = ubc.optString("from");
                        ubcPage = ubc.optString("page");
                        ubcSource = ubc.optString("source");
                        ubcValue = ubc.optString("value");
                        toastData.put("gid", ubc.optString("gid"));
                        toastData.put("cid", ubc.optString("cid"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ToastHelper toast = ToastHelper.makeText(CursorUtils.getCurrentActivity(), text);
                toast.actionText = btnText;
                // ToastEvent receives the scheme, the title and every stat field, so the action
                // button can open the scheme and report its click with the same values as the show
                // event.
                toast.setDuration(1).setGravity(3).onActionListener = new ToastEvent(scheme, text, ubcId, ubcPage, ubcSource, ubcFrom,
                        ubcValue, toastData);
                toast.show();
                // The show stat needs a stat id; a toast without ubcId is still shown but not
                // reported.
                if (!TextUtils.isEmpty(ubcId)) {
                    CursorUtils.sendStatEvent(ubcId, "show", ubcPage, ubcSource, ubcFrom, ubcValue, toastData);
                }
                return true;
            }
            case "qaSelectSearchboxNovelTab": {
                // Always opens the bookshelf tab, with "reader" as the from-action.
                NovelHomeActivity.launch(AppContext.getInstance(), "reader", NovelHomeActivity.a.BOOKSHELF);
                return true;
            }
            case "offlineInfo": {
                boolean hasData = false;
                JSONObject json = CursorUtils.parseParamJson(call);
                if (json != null) {
                    String gid = json.optString("gid");
                    // The gid must be non-empty, all digits and above zero before the download
                    // table is asked. Example: "123" checks task 123, while "0", "12a" or "" leave
                    // hasData false, and the page still gets an answer.
                    if (!TextUtils.isEmpty(gid) && TextUtils.isDigitsOnly(gid)) {
                        long gidVal = NovelUtility.parseLongOrDefault(gid);
                        if (gidVal > 0) hasData = BookDatabase.getInstance().isDownloadComplete(BookDatabase.getInstance().findDownloadTask(gidVal));
                    }
                }
                call.respond(CursorUtils.sendResponse(callback, call, DownloadDialogHelper.buildOfflineInfo(hasData)));
                return true;
            }
            case "getShelfUpdateBookCount": {
                // The shelf count is worked out off this call by ShelfUpdateCountTask, which holds
                // the call and listener to answer later; nothing is sent back here.
                CursorUtils.postTask(new ShelfUpdateCountTask(callback, call), "getShelfUpdateBookCount", 3);
                return true;
            }
            case "ttsABTest": {
                JSONObject result = new JSONObject();
                try {
                    // The reply is {"tts_abtest":1} when the TTS manager reports ready and 0
                    // otherwise; if the check throws, the key is left out but a success result is
                    // still sent.
                    int enabled = TtsEntityManager.getInstance().isReady(true) ? 1 : 0;
                    result.put("tts_abtest", enabled);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                call.respond(CursorUtils.sendResponse(callback, call, PluginResults.create(result, 0)));
                return true;
            }
            default:
                break;
        }

        // Read once here because the open and opensubpage cases and the shared intent dispatch
        // below all use the same map.
        HashMap params = call.getParams();
        String actionLower = action.toLowerCase();
        Intent intent;
        switch (actionLower) {
            // Opens an encoded book in the reader. It reads the page's book fields, records the
            // stat source and page, makes sure a download-table row exists, and then picks the
            // start chapter from the request and the stored read position.
            case "openwisetonareader": {
                HashMap reqParams = call.getParams();
                if (reqParams != null) {
                    String paramJson = (String) reqParams.get("param");
                    if (!TextUtils.isEmpty(paramJson)) {
                        Logger3.logDebug(TAG, "openLiteReader:" + paramJson);
                        try {
                            JSONObject json = new JSONObject(paramJson);
                            String cid = json.optString("cid");
                            String name = json.optString("name");
                            String gid = json.optString("gid");
                            String freeFlag = json.optString("free");
                            String slog = json.optString("slog");
                            String cpSource = json.optString("cpsrc");
                            String cover = json.optString("image");
                            String author = json.optString("author");
                            String chapterIndexStr = json.optString("chapterIndex");
                            // clickTimestamp from the page wins; without it the current time is
                            // stored as the last access time.
                            NovelJsBridge.lastAccessTime = json.optLong("clickTimestamp", System.currentTimeMillis());
                            NovelStatsReporter.setSource("novel_encode");
                            String source = "";
                            if (!TextUtils.isEmpty(slog)) {
                                source = NovelUtility.parseSlogSource(slog, "novel_encode");
                            }
                            // The page stat uses the slog source when one was parsed, else the
                            // fixed "novelhijack" page.
                            String page = TextUtils.isEmpty(source) ? "novelhijack" : source;
                            NovelStatsReporter.reportPage(page);
                            if (TextUtils.isEmpty(slog)) {
                                json.put("slog", slog);
                            }
                            NovelStatsReporter.reportGidSlog("" + gid, slog);
                            BookInfo book = new BookInfo(gid, name, 1, freeFlag, -1, "", -1.0f, cid, json.toString());
                            if (!TextUtils.isEmpty(chapterIndexStr)) {
                                try {
                                    // A non-numeric chapterIndex is logged and ignored, so the
                                    // index set by the constructor stays in place.
                                    book.chapterIndex = Integer.parseInt(chapterIndexStr);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                            NovelAdRepository.INSTANCE.setSearchQuery(json.optString("query"));
                            long bookId = NovelUtility.parseLongOrDefault(gid);
                            // A missing row is created with the page's name, author, cover, source
                            // and free flag and book type 2, so later reads of extraInfo and
                            // lastReadChapterId have an entry to work on.
                            BookEntry existing = BookDatabase.getInstance().queryDownloadInfo(bookId);
                            if (existing == null) {
                                existing = new BookEntry();
                                existing.gid = bookId;
                                existing.name = name;
                                existing.category = "";
                                existing.cpSource = cpSource;
                                existing.coverUrl = cover;
                                existing.bookDesc = "";
                                existing.freeFlag = freeFlag;
                                existing.author = author;
                                existing.bookType = 2;
                                BookDatabase.getInstance().insertIfAbsent2(existing);
                            }
                            String extra = existing.extraInfo;
                            String[] split = null;
                            int lastChapterIndex = -1;
                            String lastChapterId = null;
                            // extraInfo holds the last read position as "rps:<index>_<position>"
                            if (!TextUtils.isEmpty(extra) && extra.startsWith("rps:")) {
                                String raw = extra.substring("rps:".length());
                                split = raw.split("_");
                                // Only a value with exactly two parts is used: "rps:12_abc" gives
                                // index 12 and id "abc", while "rps:12" or "rps:1_2_3" keep -1 and
                                // null, and a non-numeric index is logged with both left unset.
                                if (split != null && split.length == 2) {
                                    try {
                                        lastChapterIndex = Integer.parseInt(split[0]);
                                        lastChapterId = split[1];
                                    } catch (NumberFormatException e) {
                                        Logger3.logException(e);
                                    }
                                }
                            }
                            // The fallback chapter name used whenever no stored chapter id
                            // applies.
                            String defaultCid = "0:0:0";
                            // Four cases. With a url and an index, the url is kept and the stored
                            // id is reused only when the indexes match. Without an index but with
                            // a stored chapter, reading resumes there. With an index but no url,
                            // the stored chapter is used only when the indexes match. Otherwise
                            // reading starts at the stored index or 0. Example: stored "rps:5_x"
                            // and a request at index 5 gives chapter name "x", while index 7 gives
                            // "0:0:0".
                            if (!TextUtils.isEmpty(book.url) && book.chapterIndex >= 0) {
                                if (book.chapterIndex != lastChapterIndex) {
                                    book.chapterName = defaultCid;
                                } else {
                                    book.chapterName = TextUtils.isEmpty(lastChapterId) ? defaultCid : lastChapterId;
                                }
                            } else if (book.chapterIndex < 0 && !TextUtils.isEmpty(existing.lastReadChapterId)) {
                                // max(...,0) keeps the index from going negative when no stored
                                // position was parsed (-1 becomes 0).
                                book.chapterIndex = Math.max(lastChapterIndex, 0);
                                book.url = existing.lastReadChapterId;
                                book.chapterName = TextUtils.isEmpty(lastChapterId) ? defaultCid : lastChapterId;
                            } else if (book.chapterIndex >= 0) {
                                if (book.chapterIndex == lastChapterIndex && !TextUtils.isEmpty(existing.lastReadChapterId)) {
                                    book.url = existing.lastReadChapterId;
                                    book.chapterName = TextUtils.isEmpty(lastChapterId) ? defaultCid : lastChapterId;
                                }
                            } else {
                                if (!TextUtils.isEmpty(existing.lastReadChapterId)) {
                                    book.url = existing.lastReadChapterId;
                                }
                                book.chapterIndex = Math.max(lastChapterIndex, 0);
                                book.chapterName = TextUtils.isEmpty(lastChapterId) ? defaultCid : lastChapterId;
                            }
                            ReaderSession.getInstance().openReader(AppContext.getInstance(), book, false);
                        } catch (JSONException e) {
                            Logger3.logException(e);
                        }
                    }
                }
                return true;
            }
            case "transreaderopen": {
                applyHijackSettings(call, callback);
                return true;
            }
            case "transreadermessage":
                handleContentCallback(call);
                return true;
            case "transreaderfollow":
                showPiratedDialog(context, call, callback);
                return true;
            case "transreadershelfinfo": {
                getBookFollowStatus(call, callback);
                return true;
            }
            case "transreadergetsetting": {
                syncHijackSwitch(call, callback);
                return true;
            }
            case "openreader": {
                // The book opens directly only when this runs in the app's main process (its
                // process name equals the application's); in any other process the params are
                // bundled and handed to DelegateActivity instead.
                String processName = NovelRuntime.getAppContext().getApplicationInfo().processName;
                String current = ProcessNameUtils.getProcessName();
                if (processName != null && current != null && TextUtils.equals(processName, current)) {
                    String paramJson = (String) params.get("param");
                    boolean isSwan = false;
                    if (!TextUtils.isEmpty(paramJson)) {
                        try {
                            JSONObject json = new JSONObject(paramJson);
                            // isSwan is true when fromswan is 1 or when the slog's fromaction is
                            // "baike_detail". If slog is not a JSON string the parse throws after
                            // fromswan was read, so that earlier result is kept.
                            isSwan = json.optInt("fromswan", 0) == 1;
                            JSONObject slog = new JSONObject(json.optString("slog"));
                            if ("baike_detail".equals(slog.optString("fromaction"))) {
                                isSwan = true;
                            }
                            NovelLogger2.isSwitchOpen();
                            String fromAction = slog.optString("fromaction");
                            String page = slog.optString("page");
                            // The page stat prefers the slog's page and falls back to its
                            // fromaction.
                            NovelStatsReporter.reportPage(!TextUtils.isEmpty(page) ? page : fromAction);
                        } catch (Exception e) {
                            Logger3.logException(e);
                        }
                    }
                    NovelUtility.openBookFromParams(context, params, isSwan);
                } else {
                    CursorUtils.startDelegateActivity(context, AdHelper.createDelegationBundle(params), DelegateActivity.class);
                }
                // Success code 0 is sent in both the direct and the delegated branch, before the
                // book has actually opened.
                call.respond(CursorUtils.buildParamsJson(callback, call, 0));
                return true;
            }
            case "prepareevamaterial": {
                showInterstitialAd(call, callback);
                return true;
            }
            case "opennewuser": {
                NovelUtility.logFeedEvent(call.getParam("param"), "feed");
                call.respond(CursorUtils.sendResponse(callback, call, PluginResults.create(null, 0)));
                return true;
            }
            case "lastreadbook": {
                JSONObject last;
                // A fresh cached last-read book is written straight to preferences; when the cache
                // is expired or empty, SaveLastReadBookTask rebuilds it off this call. Either way
                // success is sent right away.
                if (!LastReadCache.expired && (last = LastReadCache.lastReadBook) != null) {
                    AppUtils2.saveStringPref(context, "com.baidu.channel.novel.lastreadbook", last.toString());
                } else {
                    CursorUtils.postTask(new SaveLastReadBookTask(context), "NovelLastReadBook", 1);
                }
                CursorUtils.sendResponse(callback, call, PluginResults.create(null, 0));
                return true;
            }
            case "openevapage": {
                showEncourageVideoAd(call, callback);
                return true;
            }
            case "command":
                forwardParam(call);
                return true;
            case "novelopendetail": {
                removeShelfBook(call);
                return true;
            }
            case "transreadercallback":
                updateMenuState(call);
                return true;
            case "usercentersyncshelfbooks": {
                handleAdAction(call, callback);
                return true;
            }
            case "tracereport":
                handleFeedEvent(context, call, callback);
                return true;
            case "novelopentxt": {
                openTxtReader(call);
                return true;
            }
            case "recharge": {
                // This action reads the "params" key, not "param"; the product id, description,
                // price and app code go to prePay together with two callbacks that hold this
                // handler, the call and the listener.
                String p = (String) call.getParams().get("params");
                try {
                    JSONObject json = new JSONObject(p);
                    NovelCommonUtils.prePay(
                            json.optString("product_id"),
                            json.optString("desc"),
                            Float.valueOf(json.optString("price")),
                            json.optString("app_code"),
                            new PayCallbackA(this, call, callback),
                            new PayCallbackB(this, call, callback)
                    );
                } catch (JSONException e) {
                    Logger3.logException(e);
                }
                return true;
            }
            // open and opensubpage only build an intent and break out to the shared dispatch after
            // the switch, unlike the other cases, which return here.
            case "open":
                intent = new Intent();
                intent.setComponent(new ComponentName(context.getApplicationContext(), NovelHomeActivity.class));
                intent.putExtra("param", call.getParam("param"));
                break;
            case "opensubpage":
                intent = NovelUtility.buildIntentFromParams(context, params);
                break;
            case "transreaderfetch":
                fetchPrivateNovel(callback, call);
                return true;
            case "fetchbooksandgroups": {
                // Builds the page's shelf snapshot: every group for the current cuid plus each
                // shelf book that has no local file path and is not type 3.
                List<ShelfBook> books = BookDeleteRecorder.getInstance().getShelfBooks(AppContext.getInstance());
                JSONObject result = new JSONObject();
                // With no shelf books the reply is an empty object, still sent with success code
                // 0.
                if (books != null && books.size() != 0) {
                    JSONArray groups = new JSONArray();
                    List<ShelfGroup> groupList = ShelfDatabase.getInstance().getAllGroupsByUid(NovelUtility.getCuid());
                    if (groupList != null) {
                        try {
                            if (groupList.size() != 0) {
                                for (ShelfGroup group : groupList) {
                                    JSONObject groupJson = new JSONObject();
                                    groupJson.put("group_id", group.groupId);
                                    groupJson.put("group_name", group.groupName);
                                    // Edit time is sent in seconds: 1234567 ms becomes 1234.
                                    groupJson.put("edit_time", group.getEditTime() / 1000L);
                                    groups.put(groupJson);
                                }
                            }
                                HashMap<String, String> groupIds = NovelUtility.getGroupIdMap();
                                JSONArray bookArray = new JSONArray();
                                for (ShelfBook book : books) {
                                    if (TextUtils.isEmpty(book.filePath) && book.bookType != 3) {
                                        JSONObject bookJson = new JSONObject();
                                        bookJson.put("gid", String.valueOf(book.gid));
                                        // offlineId below zero means not downloaded ("0"); zero or
                                        // more sends "1".
                                        bookJson.put("offline_done", book.offlineId < 0L ? "0" : "1");
                                        float progress = book.progress;
                                        // Non-positive progress is sent as "0"; otherwise as the
                                        // float's string, e.g. 0.5 becomes "0.5".
                                        bookJson.put("book_progress", progress <= 0.0F ? "0" : String.valueOf(progress));
                                        bookJson.put("title", book.title);
                                        bookJson.put("cover_url", book.coverUrl);
                                        bookJson.put("author", book.author);
                                        // Only book type 1 is reported as "content"; every other
                                        // kept type is "third".
                                        bookJson.put("book_type", book.bookType == 1 ? "content" : "third");
                                        bookJson.put("recent_access_time", String.valueOf(book.recentAccessTime));
                                        bookJson.put("last_read_time", String.valueOf(book.lastReadTime));
                                        bookJson.put("operate_time", String.valueOf(book.operateTime));
                                        bookJson.put("readed", book.lastReadTime > 0L ? "1" : "0");
                                        bookJson.put("show_new_icon", book.showNewIcon ? "1" : "0");
                                        // Books are matched to groups through a map keyed by the
                                        // gid as a string; a book with no entry is sent without
                                        // group_id.
                                        String groupId = groupIds.get(String.valueOf(book.gid));
                                        if (!TextUtils.isEmpty(groupId)) {
                                            bookJson.put("group_id", groupId);
                                        }
                                        bookArray.put(bookJson);
                                    }
                                }
                                // groups and books are added only after both loops finish, so a
                                // JSON error in either loop leaves the reply without both keys.
                                result.put("groups", groups);
                                result.put("books", bookArray);
                        } catch (Exception e) {
                            Logger3.logException(e);
                        }
                    }
                }
                call.respond(CursorUtils.sendResponse(callback, call, PluginResults.create(result, 0)));
                return true;
            }
            // Opens a transcoded-site book from a shelf or card entry. The site url and JS params
            // come from the nested web_params JSON, and openHijackBook is called with empty
            // catalog, next, prev and content values and with no callback or listener.
            case "opentranstonareader": {
                HashMap reqParams = call.getParams();
                if (reqParams != null) {
                    String paramJson = (String) reqParams.get("param");
                    if (!TextUtils.isEmpty(paramJson)) {
                        Logger3.logDebug(TAG, "openLiteReader:" + paramJson);
                        try {
                            JSONObject json = new JSONObject(paramJson);
                            String provider = json.optString("category");
                            String webParams = json.optString("web_params");
                            String jsParam = "";
                            String url = "";
                            if (!TextUtils.isEmpty(webParams)) {
                                JSONObject webJson = new JSONObject(webParams);
                                jsParam = webJson.optString("hijack_jsparam");
                                url = webJson.optString("hijack_website_url");
                            }
                            String cover = json.optString("logo");
                            String author = json.optString("author");
                            String title = json.optString("bookname");
                            String gid = json.optString("gid");
                            String lastChapterId = json.optString("last_read_chapter_id");
                            String lastChapterTitle = json.optString("last_read_chapter_name");
                            String slog = json.optString("slog");
                            NovelStatsReporter.setSource("novel_hijack");
                            String slogSource = "";
                            if (!TextUtils.isEmpty(slog)) {
                                slogSource = NovelUtility.parseSlogSource(slog, "novel_hijack");
                            }
                            String page = TextUtils.isEmpty(slogSource) ? "novelhijack" : slogSource;
                            NovelStatsReporter.reportPage(page);
                            if (!TextUtils.isEmpty(slog)) {
                                json.put("slog", slog);
                            }
                            // The stored last-read chapter id takes the chapterUrl slot, so the
                            // reader starts there unless openHijackBook finds a stored position
                            // for a personal-shelf slog.
                            openHijackBook(gid, title, lastChapterId, cover, author, provider, url, "", jsParam, slog, lastChapterTitle, "", "", "", "", null);
                        } catch (JSONException e) {
                            Logger3.logException(e);
                        }
                    }
                }
                return true;
            }
            default:
                // No case in either switch matched: code 302 is sent and false returned.
                if (!call.isResponded()) {
                    CursorUtils.logWarn(call.getCallbackId(), "unkown action");
                }
                call.respond(CursorUtils.buildEventJson(302));
                return false;
        }

        // Shared tail for open and opensubpage; a null intent from buildIntentFromParams is
        // answered with 202.
        if (intent == null) {
            call.respond(CursorUtils.buildEventJson(202));
            return false;
        }
        // If something already answered the call, the intent is not dispatched a second time.
        if (call.isResponded()) {
            return true;
        }
        // The param string is built from the call first, then every param is copied into the
        // intent by both map helpers before the intent is dispatched.
        String paramValue = CursorUtils.buildParamsString(call, params);
        CursorUtils.putMapToIntentAlt(params, intent);
        CursorUtils.putMapToIntent(params, intent);
        CursorUtils.dispatchIntent(context, paramValue, intent);
        // finishCallback runs only if the dispatch did not answer the call, and success code 0 is
        // sent at the end in every case.
        if (!call.isResponded()) {
            CursorUtils.finishCallback(call.getWebViewId(), call.getCallbackId());
        }
        call.respond(CursorUtils.buildParamsJson(callback, call, 0));
        return true;
    }

    /**
     * Handles transreaderopen: the page sends the first chapter it scraped. The method stores the
     * ad switch, report id and crawl frequency, binds the hijack id to the gid, reports the page
     * stat, opens the book through openHijackBook with the page's callback name and the listener,
     * and then records that the switch is on. Any missing layer (call, params, raw string, JSON)
     * ends it silently with no reply.
     */
    public void applyHijackSettings(RequestInfo call, CacheEntryListener callback) {
        if (call == null) return;
        HashMap params = call.getParams();
        if (params == null) return;
        String raw = (String) params.get("params");
        if (TextUtils.isEmpty(raw)) return;

        JSONObject json = null;
        try {
            json = new JSONObject(raw);
        } catch (JSONException e) {
            Logger3.logException(e);
        }
        if (json == null) return;

        boolean titleHasFilter = json.optBoolean("titlehasfilter");
        String jsParam = json.optString("jsParams");
        String chapterUrl = json.optString("url");
        String bookName = json.optString("bookname");
        String cover = json.optString("logo");
        String siteUrl = json.optString("webSiteUrl");
        String category = json.optString("category");
        String author = json.optString("author");
        String nextUrl = json.optString("nextUrl");
        String prevUrl = json.optString("prevUrl");
        String content = json.optString("content");
        String chapterTitle = json.optString("title");
        String catalogUrl = json.optString("menuUrl");
        String slog = json.optString("slog");
        // A missing crawlFreq is stored as 0, and lastCallTime is reset on every open;
        // openHijackBook later reads the frequency back from BridgeHost into the BookInfo.
        int crawlFreq = json.optInt("crawlFreq");
        boolean enableHyperText = json.optBoolean("showAd");
        NovelAdDataManager.getInstance().saveHypertextAdEnabled(enableHyperText);
        String reportId = json.optString("hijackSlog");
        if (!TextUtils.isEmpty(reportId)) {
            ReaderCacheManager.getInstance().bookId = reportId;
        }
        BridgeHost host = BridgeHost.getInstance();
        host.crawlFreq = crawlFreq;
        host.lastCallTime = 0L;
        NovelJsBridge.lastAccessTime = json.optLong("clickTimestamp", System.currentTimeMillis());

        String gid = json.optString("gid");
        // Without a gid the book is opened under the fixed id "12345" and no hijack id is bound;
        // the callback object built here is not kept.
        if (TextUtils.isEmpty(gid)) {
            new NovelCoreReaderManagerCallbackImpl(AppContext.getInstance());
            gid = "12345";
        } else {
            String hijackId = json.optString("hijackid");
            if (!TextUtils.isEmpty(hijackId)) {
                ReaderCacheManager.getInstance().bindHijackId(gid, hijackId);
            }
        }

        NovelStatsReporter.setSource("novel_hijack");
        String page = "novelhijack";
        try {
            // The slog's page replaces "novelhijack" only when present; an empty or non-JSON slog
            // throws, is printed, and keeps the default.
            JSONObject slogJson = new JSONObject(slog);
            String slogPage = slogJson.optString("page");
            if (!TextUtils.isEmpty(slogPage)) {
                page = slogPage;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        NovelStatsReporter.reportPage(page);

        openHijackBook(gid, bookName, chapterUrl, cover, author, category, siteUrl,
                catalogUrl, jsParam, slog, chapterTitle, nextUrl, prevUrl,
                titleHasFilter ? "******" : content, (String) params.get("callback"), callback);

        // Written after the book is opened, so the next transreadergetsetting reports the switch
        // as 1.
        SpManager.getInstance("NOVEL_SP_READER").putBoolean("key_novel_hijack_switch_is_open", true);
    }

    /**
     * Handles tracereport: feedShow, feedQuit and feedDuration values are parsed and stored on
     * BookLookup.pluginState; other names are ignored and nothing is sent back. Example:
     * feedDuration "12.5" stores 12.5f, while "abc" or "" stores 0.
     */
    public final void handleFeedEvent(Context context, RequestInfo call, CacheEntryListener callback) {
        if (call == null) return;
        HashMap params = call.getParams();
        if (params == null) return;
        JSONObject json = null;
        String param = (String) params.get("param");
        try {
            json = new JSONObject(param);
        } catch (JSONException e) {
            Logger3.logException(e);
        }
        if (json == null) return;

        String eventName = json.optString("eventName", "");
        String eventValue = json.optString("eventValue", "");
        json.optString("eventAction", "");
        ReaderSettings reader = BookLookup.pluginState;
        // With no plugin state there is nowhere to record the event, so it is dropped.
        if (reader == null) return;

        if ("feedShow".equals(eventName)) {
            long showTime = 0;
            try {
                if (!TextUtils.isEmpty(eventValue)) {
                    showTime = Long.valueOf(eventValue);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            reader.setFeedShowTime(showTime);
        } else if ("feedQuit".equals(eventName)) {
            long quitTime = 0;
            try {
                if (!TextUtils.isEmpty(eventValue)) {
                    quitTime = Long.valueOf(eventValue);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            reader.setFeedQuitTime(quitTime);
        } else if ("feedDuration".equals(eventName)) {
            float duration = 0.0f;
            try {
                if (!TextUtils.isEmpty(eventValue)) {
                    duration = Float.valueOf(eventValue);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            reader.setFeedDuration(duration);
        }
    }

    /**
     * Builds a type 2 BookInfo for a transcoded site and opens it in the reader. For a slog page
     * of personal_shelf or personal_card_shelf, the chapter, title, JS params and site url come
     * from the stored row's extraJson, each falling back to the passed value when the stored one
     * is empty. currentBook is set before openReader because the reader's later menu and content
     * requests read it from ReaderDataManager (updateMenuState stops when it is null).
     */
    public final void openHijackBook(String gid, String bookName, String chapterUrl, String cover, String author, String category, String siteUrl, String catalogUrl,
                                     String jsParam, String slog, String chapterTitle, String nextUrl, String prevUrl, String content, String callback, CacheEntryListener listener) {
        // Source 1 is the default; only the personal-shelf branch below switches it to 0.
        ShelfHijackHelper.setSource(1);
        String chapterId = chapterUrl;
        String websiteUrl = siteUrl;
        String readerJsParam = jsParam;
        String currentTitle = chapterTitle;
        if (!TextUtils.isEmpty(slog)) {
            try {
                JSONObject slogJson = new JSONObject(slog);
                // books opened from the personal shelf resume from the stored hijack position
                if (TextUtils.equals(slogJson.optString("page"), "personal_shelf")
                        || TextUtils.equals(slogJson.optString("page"), "personal_card_shelf")) {
                    ShelfHijackHelper.setSource(0);
                    BookEntry book = BookDatabase.getInstance().queryDownloadInfo(NovelUtility.parseLongOrDefault(gid));
                    // A missing row or empty extraJson leaves every passed value in place; bad
                    // stored JSON is caught below with the same result.
                    if (book != null && !TextUtils.isEmpty(book.extraJson)) {
                        JSONObject extra = new JSONObject(book.extraJson);
                        String storedChapterId = extra.optString("hijack_chapter_id");
                        chapterId = !TextUtils.isEmpty(storedChapterId) ? storedChapterId : chapterUrl;
                        String storedTitle = extra.optString("hijack_current_chapter_title");
                        currentTitle = !TextUtils.isEmpty(storedTitle) ? storedTitle : chapterTitle;
                        String storedJsParam = extra.optString("hijack_jsparam");
                        readerJsParam = !TextUtils.isEmpty(storedJsParam) ? storedJsParam : jsParam;
                        String storedWebsiteUrl = extra.optString("hijack_website_url");
                        websiteUrl = !TextUtils.isEmpty(storedWebsiteUrl) ? storedWebsiteUrl : siteUrl;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The crawl frequency stored by applyHijackSettings is read back here, so that method must
        // set it before calling this one.
        BookInfo book = new BookInfo(gid, bookName, 2, "1", chapterId, -1,
                BridgeHost.getInstance().getCrawlFreq(), cover, author, category, websiteUrl, catalogUrl, readerJsParam, slog);
        UrlInfo urlInfo = new UrlInfo();
        urlInfo.setType("1");
        urlInfo.setUrl(chapterId);
        urlInfo.setTitle(currentTitle);
        urlInfo.setChapterId(chapterId);
        urlInfo.setDatapath(chapterId);
        // UrlInfo's setters carry this chapter's data: the source holds the next url, the file
        // name the prev url, the description the catalog url and the cid the chapter text.
        urlInfo.setSource(nextUrl);
        urlInfo.setFileName(prevUrl);
        urlInfo.setDescription(catalogUrl);
        urlInfo.setCid(content);

        ReaderDataRepository repo = ReaderDataManager.instance;
        // The pirated catalog is built from the parsed gid, the book and the first chapter before
        // the reader opens, and BridgeHost keeps the page's callback name and the listener for
        // later replies.
        repo.buildPiratedCatalog(NovelUtility.parseLongOrDefault(book.gid), book, urlInfo);
        BridgeHost.getInstance().setCacheSlog(callback);
        BridgeHost.getInstance().setListener(listener);
        repo.currentBook = book;
        ReaderSession.getInstance().openReader(AppContext.getInstance(), book, false);
    }

    /**
     * Handles transreadershelfinfo. It needs a callback id, looks up the gid in the download
     * table, and replies with the last transcoded chapter name and url from extraJson, a followed
     * flag (1 only when the stored row has book type 1) and, when a row exists, its last read
     * time.
     */
    public void getBookFollowStatus(RequestInfo call, CacheEntryListener callback) {
        if (call == null) return;
        HashMap params = call.getParams();
        if (params == null) return;

        JSONObject json = null;
        try {
            json = new JSONObject((String) params.get("params"));
        } catch (JSONException e) {
            Logger3.logException(e);
        }
        if (json == null) return;

        String gidStr = json.optString("gid", "");
        long gid = NovelUtility.parseLongOrDefault(gidStr);
        String callbackId = (String) params.get("callback");
        if (TextUtils.isEmpty(callbackId)) return;

        BookEntry book = new BookEntry();
        book.gid = gid;
        boolean isFollowed = false;
        // For a gid of zero or below the fresh entry is kept, so the reply has followed 0, empty
        // chapter fields and that entry's lastReadTime; a positive gid with no row replaces it
        // with null and lastReadTime is left out.
        if (gid > 0) {
            book = BookDatabase.getInstance().queryDownloadInfo(gid);
            if (book != null && book.bookType == 1) {
                isFollowed = true;
            }
        }

        JSONObject response;
        try {
            String chapterName = "";
            String chapterUrl = "";
            if (book != null && !TextUtils.isEmpty(book.extraJson)) {
                try {
                    JSONObject extra = new JSONObject(book.extraJson);
                    chapterName = extra.optString("hijack_current_chapter_title", "");
                    chapterUrl = extra.optString("hijack_chapter_id", "");
                } catch (JSONException e) {
                    // A bad extraJson is logged and the reply still goes out with empty chapter
                    // fields.
                    Logger3.logStackTrace(TAG);
                }
            }
            response = new JSONObject();
            response.put("lastChapterName", chapterName);
            response.put("lastChapterUrl", chapterUrl);
            response.put("followed", isFollowed ? 1 : 0);
            if (book != null) {
                response.put("lastReadTime", book.lastReadTime);
            }
            CursorUtils.sendResponse(callback, call, PluginResults.create(response, 0));
        } catch (JSONException e) {
            Logger3.logStackTrace(TAG);
        }
    }

    /**
     * Handles usercentersyncshelfbooks: an anonymous cuid is answered with code 1001 and nothing
     * else. Otherwise a shelf fetch task runs with AdActionCallback as its result holder, which
     * keeps this handler, the listener and the call, and a shelf sync is requested right after the
     * task is started.
     */
    public final void handleAdAction(RequestInfo call, CacheEntryListener callback) {
        if (TextUtils.equals(NovelUtility.getCuid(), "anonymous")) {
            CursorUtils.sendResponse(callback, call, CursorUtils.buildEventJson(1001));
            return;
        }
        AdActionCallback cb = new AdActionCallback(this, callback, call);
        NovelBaseTask task = new BookShelfGetTask(false, "usercenter", false);
        task.cache = cb;
        task.execute();
        ShelfSync.onSyncRequested();
    }

    /**
     * Handles openevapage: parses the ad JSON in adData into AdVideoParams and starts the reward
     * video activity. Every failure on the way shows the video-fail toast and returns without a
     * reply, except an unsupported template, which shows the parse-fail toast and sends a failure
     * stat.
     */
    public void showEncourageVideoAd(RequestInfo call, CacheEntryListener callback) {
        if (call == null) return;
        HashMap params = call.getParams();
        if (params == null) {
            ToastHelper.makeText(AppContext.getInstance(), R.string.novel_ad_video_fail).show(false);
            return;
        }

        JSONObject json = null;
        try {
            json = new JSONObject((String) params.get("params"));
        } catch (JSONException e) {
            ToastHelper.makeText(AppContext.getInstance(), R.string.novel_ad_video_fail).show(false);
            Logger3.logException(e);
        }
        if (json == null) {
            ToastHelper.makeText(AppContext.getInstance(), R.string.novel_ad_video_fail).show(false);
            return;
        }

        String signAdReward = json.optString("exitAlertTitle");
        String adData = json.optString("adData");
        String ubcValue = json.optString("ubcValue");
        // These three values are read and dropped; only the exit title, adData, ubcValue and
        // callback reach the activity.
        json.optInt("videoJudgeTime");
        json.optInt("videoSound");
        json.optInt("closeTime");
        String callbackId = (String) params.get("callback");

        AdVideoParams videoParams = null;
        try {
            JSONObject adJson = new JSONObject(adData);
            String rewardTag = null;
            List<AdItem> items = null;
            try {
                adJson.optString("id");
                JSONArray extras = adJson.optJSONArray("extra");
                if (extras != null) {
                    // The reward tag is the "v" of the first extra whose extraParam is non-empty;
                    // later matches are ignored.
                    for (int i = 0; i < extras.length(); i++) {
                        JSONObject extra = extras.optJSONObject(i);
                        if (extra != null && !TextUtils.isEmpty(extra.optString("extraParam"))) {
                            rewardTag = extra.optString("v");
                            break;
                        }
                    }
                }
                JSONArray materials = adJson.getJSONArray("material");
                items = new ArrayList<>();
                // Each material becomes an AdItem and only the first is used below; if a later
                // material fails to parse, the catch keeps the items already added.
                for (int idx = 0; idx < materials.length(); idx++) {
                    JSONObject mat = materials.getJSONObject(idx);
                    items.add(new AdItem(mat));
                }
            } catch (JSONException e) {
            }

            if (items == null || items.size() <= 0) {
                ToastHelper.makeText(AppContext.getInstance(), R.string.novel_ad_video_fail).show(false);
                return;
            }

            AdItem ad = items.get(0);
            if (ad == null || ad.detail == null) {
                ToastHelper.makeText(AppContext.getInstance(), R.string.novel_ad_video_fail).show(false);
                return;
            }

            AdModel.Detail detail = ad.getAdDetail();
            if (detail == null) {
                ToastHelper.makeText(AppContext.getInstance(), R.string.novel_ad_video_fail).show(false);
                return;
            }

            videoParams = new AdVideoParams();
            // The video params get a fixed 3000 ms timeout; the template style comes from the
            // detail's spec, and the spec value is copied from that style.
            videoParams.timeoutMs = 3000;
            videoParams.templateSpec = (videoParams.templateStyle = detail.spec).value;
            AdModel.Attrs attrs = detail.attrs;
            videoParams.adType = attrs.type;
            videoParams.adTitle = attrs.title;
            videoParams.adKey = attrs.key;
            AdExtras adExtras = detail.extras;
            if (adExtras != null) {
                videoParams.iconUrl = adExtras.iconUrl;
                videoParams.iconRes = adExtras.iconRes;
            }
            // extraData starts as "" so it is never null when the detail has no extra info.
            videoParams.extraData = "";
            AdModel.ExtraInfo extraInfo = detail.extraInfo;
            if (extraInfo != null) {
                videoParams.ownerId = extraInfo.ownerId;
                videoParams.adUrl = extraInfo.adUrl;
                videoParams.dataSource = extraInfo.dataSource;
                videoParams.extraData = extraInfo.extraData;
                videoParams.templateId = extraInfo.templateId;
            }
            if (!TextUtils.isEmpty(rewardTag)) {
                videoParams.rewardTag = rewardTag;
            }
            // fill runs after the explicit fields are set, and the click url, when present, is
            // applied after it as the page url.
            videoParams.fill(detail);
            String clickUrl = ad.clickUrl;
            if (clickUrl != null) {
                videoParams.pageUrl = clickUrl;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (videoParams == null) {
            ToastHelper.makeText(AppContext.getInstance(), R.string.novel_ad_video_fail).show(false);
            return;
        }

        if (!AdUtils.isSupportedTemplate(videoParams.templateId)) {
            ToastHelper.makeText(AppContext.getInstance(), R.string.novel_ad_video_parse_fail).show(false);
            String type = videoParams.rawType;
            // The failure stat uses the raw type, falling back to the sign when the raw type is
            // empty.
            String sign = TextUtils.isEmpty(type) ? videoParams.sign : type;
            AdStatsReporter.logAdFailure(videoParams.rewardTag, sign);
            return;
        }

        // Started from the application context, so FLAG_ACTIVITY_NEW_TASK is required; the video
        // params and the callback id travel as extras.
        Intent intent = new Intent(AppContext.getInstance(), NovelAdJiliVideoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("sign_ad_reward", signAdReward);
        intent.putExtra("ubcValue", ubcValue);
        intent.putExtra("callback", callbackId);
        intent.putExtra("no_ad_invoke_encourage_video_data_info", videoParams);
        intent.putExtra("source_invoke_encourage_video", 3000);
        AppContext.getInstance().startActivity(intent);
    }

    /**
     * Handles transreadergetsetting in three independent steps: it answers at once with the stored
     * hijack switch (1 by default), then asks for the filter list with a conditional GET when the
     * device is online, then refreshes the switch when its stored expiry has passed. A failure in
     * one step does not stop the next.
     */
    public final void syncHijackSwitch(RequestInfo call, CacheEntryListener callback) {
        if (call == null) return;
        boolean enabled = true;
        SharedPreferences prefs = SpManager.getInstance("NOVEL_SP_READER").preferences;
        if (prefs != null) {
            enabled = prefs.getBoolean("key_novel_hijack_switch_is_open", true);
        }
        try {
            JSONObject json = new JSONObject();
            int value = enabled ? 1 : 0;
            json.put("value", value);
            CursorUtils.sendResponse(callback, call, PluginResults.create(json, 0));
        } catch (JSONException e) {
            Logger3.logStackTrace(TAG);
        }

        try {
            RequestBuilder3 builder = RequestFactory.getInstance().newRequest(AppContext.getInstance());
            String lastModified = "";
            SharedPreferences prefs2 = SpManager.getInstance("NOVEL_SP_READER").preferences;
            if (prefs2 != null) {
                // The stored last-modified value goes into If-Modified-Since, so an unchanged list
                // can come back without a body; with nothing stored the header is sent empty.
                lastModified = prefs2.getString("key_huangfan_fiter_last_modified", "");
            }
            builder.addHeader("If-Modified-Since", lastModified);
            // 5 s to connect and 3 s each to read and write; HuangfanCallback handles the response
            // off this thread.
            builder.connectTimeout(5000).readTimeout(3000).writeTimeout(3000)
                    .url("https://novelapi.baidu.com/boxnovel/huangfan.txt");
            if (NovelCommonUtils.isNetworkConnected()) {
                builder.build().enqueue(new HuangfanCallback());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        long expire = -1;
        SharedPreferences prefs3 = SpManager.getInstance("NOVEL_SP_READER").preferences;
        if (prefs3 != null) {
            expire = prefs3.getLong("key_novel_hijack_switch_expire", -1);
        }
        // The expiry is stored in seconds and compared in milliseconds: an expiry of 1700000000 is
        // checked as 1700000000000 ms. The default -1 gives -1000, so without a stored expiry the
        // refresh task always runs.
        if (System.currentTimeMillis() > expire * 1000L) {
            new SwitchExpireTask().execute();
        }
    }

    /**
     * Handles novelopendetail: removes the gid from the shelf, saves a status 0 type 2 entry,
     * sends the book info, shows a network toast when offline, and runs a RedirectTask whose
     * result goes to NovelRedirectTask with the source page.
     */
    public final void removeShelfBook(RequestInfo call) {
        if (call == null) return;
        HashMap params = call.getParams();
        if (params == null) return;
        String paramJson = (String) params.get("param");
        if (TextUtils.isEmpty(paramJson)) return;

        try {
            JSONObject json = new JSONObject(paramJson);
            String gidStr = json.optString("gid");
            // A non-numeric gid throws NumberFormatException, which the catch below logs, so
            // nothing is removed.
            long gid = Long.parseLong(gidStr);
            String source = "personal_shelf";
            JSONObject slog = json.optJSONObject("slog");
            if (slog != null) {
                // The source defaults to "personal_shelf" only when slog is absent or not an
                // object; an slog object without fromaction gives "".
                source = slog.optString("fromaction");
            }

            // The delete mark is applied even for gid 0, but only a non-zero gid gets the
            // replacement entry and the book info send.
            BookDatabase.getInstance().markDeleted(gid, true, false);
            if (gid != 0) {
                BookEntry book = new BookEntry();
                book.status = 0;
                book.gid = gid;
                book.type = 2;
                BookDatabase.getInstance().saveAsync(book);
                BookDeleteRecorder.getInstance().sendBookInfo(AppContext.getInstance(), gid);
            }

            AppContext.getInstance();
            // Offline only adds a toast; the redirect task below still runs.
            if (!NovelCommonUtils.isNetworkConnected()) {
                String msg = AppContext.getInstance().getResources().getString(R.string.novel_net_error);
                ToastHelper.makeText(AppContext.getInstance(), msg).show(false);
            }

            NovelBaseTask task = new RedirectTask(gid);
            task.cache = new NovelRedirectTask(this, source);
            task.execute();
        } catch (JSONException | NumberFormatException e) {
            Logger3.logStackTrace(TAG);
        }
    }

    /**
     * Handles transreaderfollow. Every required field (url, site url, gid, name, author, cover,
     * follow flag, JS params, needToast, checksum, callback) must be non-empty, or it returns with
     * no reply. With follow "1" the book is saved to the local shelf and, when needToast is "1"
     * and the save worked, the tip is shown in place of the dialog; otherwise the dialog activity
     * starts.
     */
    public void showPiratedDialog(Context context, RequestInfo call, CacheEntryListener callback) {
        if (call == null) return;
        HashMap params = call.getParams();
        if (params == null) return;

        JSONObject json = null;
        try {
            json = new JSONObject((String) params.get("params"));
        } catch (JSONException e) {
            Logger3.logException(e);
        }
        if (json == null) return;

        String url = json.optString("url", "");
        if (TextUtils.isEmpty(url)) return;

        String siteUrl = json.optString("webSiteUrl", "");
        if (TextUtils.isEmpty(siteUrl)) return;

        String gid = json.optString("gid", "");
        if (TextUtils.isEmpty(gid)) {
            if (Logger3.loggingEnabled) {
                Logger3.logWithLevel(LogLevel.DEBUG, TAG,
                        "\u52a0\u5165\u4e66\u67b6\u5931\u8d25\uff0cGID\u4e3a\u7a7a", null);
            }
            return;
        }

        String hijackId = json.optString("hijackid");
        if (!TextUtils.isEmpty(hijackId)) {
            // The hijack id is bound as soon as the gid is known, before the remaining checks, so
            // the binding stays even if a later field is missing.
            ReaderCacheManager.getInstance().bindHijackId(gid, hijackId);
        }
        // Parsed before the other checks; this long is the gid extra the dialog finally receives.
        long gidValue = NovelUtility.parseLongOrDefault(gid);
        String name = json.optString("name", "");
        if (TextUtils.isEmpty(name)) return;

        String author = json.optString("author", "");
        if (TextUtils.isEmpty(author)) return;

        String cover = json.optString("image", "");
        if (TextUtils.isEmpty(cover)) return;

        String followFlag = json.optString("follow", "");
        if (TextUtils.isEmpty(followFlag)) return;

        String jsParams = json.optString("jsParams", "");
        if (TextUtils.isEmpty(jsParams)) return;

        String needToast = json.optString("needToast", "");
        if (TextUtils.isEmpty(needToast)) return;

        String checksum = json.optString("checksum", "");
        if (TextUtils.isEmpty(checksum)) return;

        String callbackId = (String) params.get("callback");
        if (TextUtils.isEmpty(callbackId)) return;

        // the page signs gid + site url + cover + follow flag; verify it before showing the dialog
        String raw = gid + siteUrl + cover + followFlag;
        boolean matches;
        try {
            // The check URL-encodes the joined string as UTF-8, Base64-encodes it, swaps every "V"
            // for "@" and "F" for "$", takes the MD5 hex and compares it exactly with the
            // checksum; any mismatch returns without a reply.
            String encoded = URLEncoder.encode(raw, "UTF-8");
            if (TextUtils.isEmpty(encoded)) return;

            // Flag 2 is Base64.NO_WRAP, so no line breaks enter the hash; the URL-encoded text is
            // plain ASCII, so the default charset of getBytes does not change it.
            String base64 = Base64.encodeToString(encoded.getBytes(), 2);
            if (TextUtils.isEmpty(base64)) return;

            matches = TextUtils.equals(checksum,
                    NovelCommonUtils.toMd5Hex(base64.replace("V", "@").replace("F", "$").getBytes(), false));
        } catch (Exception e) {
            Logger3.logStackTrace(TAG);
            return;
        }
        if (!matches) return;

        // The callback name and pendingDialogCallback are set before the follow branch, so the
        // save-at-once path below can dismiss the callback directly.
        NovelJsBridge.lastChapterCallback = callbackId;
        Intent intent = new Intent(context, NovelPiratedDialogActivity.class);
        intent.putExtra("gid", gid);
        intent.putExtra("need_toast", needToast);
        pendingDialogCallback = new PiratedDialogCallback(this, followFlag, callback, call);

        if (TextUtils.equals(followFlag, "1")) {
            intent.putExtra("dec_type", "1");
            BookInfo book = new BookInfo();
            // The chained assignments give the id, source and site fields the same value: bookId
            // and gid both take the gid, uid and free both "1", and the hijack chapter id, source
            // url and url all take the page url.
            book.bookId = book.gid = gid;
            book.name = name;
            book.uid = book.free = "1";
            book.coverUrl = cover;
            book.author = author;
            book.isHijack = true;
            book.hijackJsparam = book.jsParams = jsParams;
            book.hijackWebsiteUrl = book.webSiteUrl = siteUrl;
            book.hijackChapterId = book.sourceUrl = book.url = url;
            book.catalogUrl = "";
            long gidLong = NovelUtility.parseLongOrDefault(gid);
            // The chapter title is the one stored in the existing row's extra data under
            // hijack_current_chapter_title, not a value from the page.
            book.hijackChapterTitle = book.chapterTitle = ShelfHijackHelper.getExtraValue(BookDatabase.getInstance().queryDownloadInfo(gidLong),
                    "hijack_current_chapter_title");
            // When the save fails or needToast is not "1", control falls through and the dialog
            // starts with dec_type "1".
            if (NovelShelfManager.getInstance(context).saveLocalBook(book)
                    && "1".equals(needToast)) {
                PiratedDialogCallback dialogCallback = pendingDialogCallback;
                if (dialogCallback != null) {
                    dialogCallback.onDismiss();
                }
                BookShelfAddTip.showAddToShelfTip(false, book.isHijack ? "novel_hijack" : "novel_encode", "detail", null, gid, null);
                return;
            }
        } else if (TextUtils.equals(followFlag, "0")) {
            intent.putExtra("dec_type", "0");
            long gidLong = NovelUtility.parseLongOrDefault(gid);
            // A follow of "0" needs a positive gid; other follow values skip both branches and
            // open the dialog without dec_type.
            if (gidLong <= 0) return;
            intent.putExtra("gid", gidLong);
        }

        // The dialog gets type 2 and the book name, and this last put stores the gid as the parsed
        // long under the "gid" key.
        intent.putExtra("dialog_type", 2);
        intent.putExtra("book_name", name);
        intent.putExtra("gid", gidValue);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Handles prepareevamaterial: with valid params it asks the ad repository for the default ads
     * and lets InterstitialCallback, which holds showCount, the listener and the call, answer the
     * page when loading ends. Bad or missing params return with no reply.
     */
    public void showInterstitialAd(RequestInfo call, CacheEntryListener callback) {
        if (call == null) return;
        HashMap params = call.getParams();
        if (params == null) return;

        JSONObject json = null;
        try {
            json = new JSONObject((String) params.get("params"));
        } catch (JSONException e) {
            Logger3.logException(e);
        }
        if (json == null) return;

        String fromAction = json.optString("fromaction");
        String from = json.optString("from");
        int showCount = json.optInt("showCount");
        // The page's reward ("eva") video material: the default reward ad request answers how many are ready.
        final InterstitialCallback answer = new InterstitialCallback(this, showCount, callback, call);
        // The same callback object is passed twice: as the load listener and, through the
        // onFinished method reference, as the completion action.
        NovelAdRepository.INSTANCE.loadDefaultAds(answer, answer::onFinished);
    }

    /**
     * Handles novelopentxt: only read types 4 and 5 with a non-empty txtsrc open the text reader.
     * A readtype that does not parse, including "", counts as 4, so a bare txtsrc still opens; "6"
     * does nothing.
     */
    public final void openTxtReader(RequestInfo call) {
        if (call == null) return;
        HashMap params = call.getParams();
        if (params == null) return;
        String paramJson = (String) params.get("param");
        if (TextUtils.isEmpty(paramJson)) return;

        try {
            JSONObject json = new JSONObject(paramJson);
            json.optString("gid");
            json.optString("slog");
            String readTypeStr = json.optString("readtype");
            json.optString("txtid");
            String txtSrc = json.optString("txtsrc");
            int readType = 4;
            try {
                readType = Integer.parseInt(readTypeStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (readType == 4 || readType == 5) {
                if (!TextUtils.isEmpty(txtSrc)) {
                    DownloadPolicy.openTxt(txtSrc, readType);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles transreaderfetch: with a non-empty url it posts PrivateNovelTask with the filter
     * flag, headers, timeout, redirect, encoding and callback id, and PrivateNovelCallback
     * (holding this handler, the listener and the call) receives the result. Missing pieces return
     * silently.
     */
    public void fetchPrivateNovel(CacheEntryListener callback, RequestInfo call) {
        if (call == null) return;
        HashMap params = call.getParams();
        if (params == null) return;

        String callbackId = (String) params.get("callback");
        String raw = (String) params.get("params");
        if (TextUtils.isEmpty(raw)) return;

        JSONObject json = null;
        try {
            json = new JSONObject(raw);
        } catch (JSONException e) {
            Logger3.logException(e);
        }
        if (json == null) return;

        try {
            boolean getFilters = json.optBoolean("getFilters");
            String chapterUrl = json.optString("url");
            // A missing timeout or encoding reaches the task as 0 or "".
            int timeout = json.optInt("timeout");
            String encoding = json.optString("encoding");
            String headerJson = json.optString("headers");
            String redirectUrl = json.optString("redirect");
            if (TextUtils.isEmpty(chapterUrl)) return;

            PrivateNovelCallback cb = new PrivateNovelCallback(this, callback, call);
            CursorUtils.postTask(new PrivateNovelTask(this, getFilters, chapterUrl, headerJson, timeout, redirectUrl, encoding, callbackId, cb, call), "priatedNovel", 3);
        } catch (Exception e) {
            Logger3.logException(e);
        }
    }

    /**
     * Handles command: the param string is opened as a url or scheme through openUrlCompat; an
     * empty param does nothing.
     */
    public final void forwardParam(RequestInfo call) {
        if (call == null) return;
        HashMap params = call.getParams();
        if (params == null) return;
        String param = (String) params.get("param");
        if (TextUtils.isEmpty(param)) return;
        NovelUtility.openUrlCompat(AppContext.getInstance(), param);
    }

    /**
     * Stores the menu settings sent by the page and asks it for the catalog and any pending chapter.
     */
    public void updateMenuState(RequestInfo call) {
        // Menu type 1 (plain catalog) is the default when params are missing or do not parse; type
        // 2 asks for the grouped catalog.
        int page = 1;
        boolean preload = false;

        if (call == null) return;
        HashMap params = call.getParams();
        if (params == null) return;

        String raw = (String) params.get("params");
        if (!TextUtils.isEmpty(raw)) {
            try {
                JSONObject json = new JSONObject(raw);
                // bookhasfilter is stored as preloadEnabled, which handleContentCallback reads to
                // mask every chapter it receives.
                preload = json.optBoolean("bookhasfilter");
                page = json.optInt("menuType");
            } catch (Exception e) {
                e.printStackTrace();
                page = 1;
            }
        }

        ReaderDataRepository repo = ReaderDataManager.instance;
        // The page type and flag are stored and the callback name saved even when no book is open,
        // so a later reply is read with these settings.
        repo.currentPage = page;
        repo.preloadEnabled = preload;
        NovelJsBridge.lastChapterCallback = (String) params.get("callback");

        BookInfo book = repo.currentBook;
        if (book == null) return;

        NovelJsBridge.pendingRefresh = true;
        // Type 2 asks the page for the grouped catalog; any other type asks for the plain catalog
        // at the book's catalogUrl, which each getMenu reply moves on to its nextUrl.
        if (page == 2) {
            BridgeHost.getInstance().callJs("getMenuGroup", null, null);
        } else {
            BridgeHost.getInstance().callJs("getMenu", book.catalogUrl, null);
        }

        // A content request queued earlier is sent once here with preloadChapter false, so its
        // reply resolves the reader's pending content request, and the name is then cleared.
        if (!TextUtils.isEmpty(NovelJsBridge.pendingCallbackName)) {
            JSONObject extra = new JSONObject();
            try {
                extra.put("preloadChapter", false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            BridgeHost.getInstance().callJs("getContent", NovelJsBridge.pendingCallbackName, extra.toString());
            NovelJsBridge.pendingCallbackName = null;
        }
    }

    /**
     * Handles the page's answer to an earlier catalog, chapter or menu request.
     */
    public void handleContentCallback(RequestInfo call) {
        if (call == null) return;
        HashMap params = call.getParams();
        if (params == null) return;
        JSONObject json = null;

        try {
            json = new JSONObject((String) params.get("params"));
        } catch (JSONException e) {
            Logger3.logException(e);
        }
        if (json == null) return;

        // The id selects the stored request in BridgeHost.callbacks, whose JSON names the request
        // in "actions", its url in "url" and options in "data". Example:
        // {"actions":"getContent","url":"u","data":"{\"preloadChapter\":false}"}.
        String id = json.optString("id");
        if (TextUtils.isEmpty(id)) return;

        BridgeHost host = BridgeHost.getInstance();
        Integer key = Integer.valueOf(id);
        String raw = host.callbacks.get(key);
        if (TextUtils.isEmpty(raw)) return;

        JSONObject info = null;
        boolean justRequest = false;
        // Unless the stored options say otherwise, the reply is delivered to the reader
        // (justRequest false) and treated as a preload (preloadChapter true).
        boolean preloadChapter = true;
        String urlFromActions = "";
        String actionUrl = "";

        try {
            JSONObject wrapper = new JSONObject(raw);
            actionUrl = wrapper.optString("actions");
            urlFromActions = wrapper.optString("url");
            String dataStr = wrapper.optString("data");
            if (!TextUtils.isEmpty(dataStr)) {
                try {
                    JSONObject dataObj = new JSONObject(dataStr);
                    justRequest = dataObj.optBoolean("justRequest", false);
                    preloadChapter = dataObj.optBoolean("preloadChapter", true);
                } catch (Exception e) {
                    Logger3.logError(e.toString());
                }
            }

            String data = json.optString("data", "");
            // An empty data field means the page had nothing to return, and nothing is changed.
            if (TextUtils.isEmpty(data)) return;
            info = new JSONObject(data);
            String reportId = info.optString("hijackSlog");
            if (!TextUtils.isEmpty(reportId)) {
                ReaderCacheManager.getInstance().bookId = reportId;
            }
        } catch (JSONException e) {
            Logger3.logException(e);
        }
        if (info == null) return;

        // Plain catalog reply. With page type 2 it goes to pushCatalogList instead; otherwise
        // titled entries go to the reader as updateCatalogInfo and the book's catalogUrl moves to
        // nextUrl.
        if (actionUrl.equals("getMenu")) {
            try {
                if (ReaderDataManager.instance.currentPage == 2) {
                    pushCatalogList(info, urlFromActions, justRequest);
                    return;
                }

                JSONArray list = info.optJSONArray("list");
                String nextUrl = info.optString("nextUrl", "");
                if (list == null || list.length() == 0) return;

                List catalogList = new ArrayList();
                for (int i = 0; i < list.length(); i++) {
                    JSONObject entry = (JSONObject) list.get(i);
                    if (entry != null) {
                        CatalogEntry item = new CatalogEntry();
                        item.title = entry.optString("title");
                        item.url = entry.optString("url");
                        if (!TextUtils.isEmpty(item.title)) {
                            catalogList.add(item);
                        }
                    }
                }

                String catalogJson = new com.google.gson.Gson().toJson(catalogList);
                if (!justRequest) {
                    ConfigReader.getInstance(AppContext.getInstance()).sendEvent("updateCatalogInfo", catalogJson);
                    BookInfo book = ReaderDataManager.instance.currentBook;
                    if (book != null) {
                        book.catalogUrl = nextUrl;
                    }
                    // On the last page (empty nextUrl) a second updateCatalogInfo with a null
                    // payload follows the list.
                    if (TextUtils.isEmpty(nextUrl)) {
                        ConfigReader.getInstance(AppContext.getInstance()).sendEvent("updateCatalogInfo", null);
                    }
                } else {
                    // A justRequest reply is parked as type 0 without touching catalogUrl.
                    ReaderCacheManager.getInstance().cacheDataType = 0;
                    ReaderCacheManager.getInstance().cacheData = catalogJson;
                }
            } catch (JSONException e) {
                Logger3.logException(e);
            }
        } else if (actionUrl.equals("getContent")) {
            ReaderDataRepository repo = ReaderDataManager.instance;
            JsCallback2 pendingContent = repo.pendingContentRequest;

            boolean filtered = info.optBoolean("titlehasfilter");
            // A book-level filter turns every chapter into the masked form, whatever the chapter's
            // own flag says.
            if (repo != null && repo.preloadEnabled) {
                filtered = true;
            }

            String title = info.optString("title");
            String body = info.optString("content");
            String prevUrl = info.optString("prevUrl");
            String nextUrl = info.optString("nextUrl");
            String actionUrlFromData = info.optString("url");
            ChapterInfo.TextLink icon = null;
            JSONObject operate = info.optJSONObject("operate");
            if (operate != null) {
                String androidUrl = operate.optString("android_url");
                String pic = operate.optString("pic");
                String picNight = operate.optString("pic_night");
                String text = operate.optString("text");
                icon = new ChapterInfo.TextLink();
                icon.androidUrl = androidUrl;
                icon.pic = pic;
                icon.picNight = picNight;
                icon.text = text;
            }

            ChapterInfo chapter = new ChapterInfo();
            // The chapter source prefers the stored request's url, then the url in the reply; for
            // a masked chapter the reply's url replaces it.
            if (!TextUtils.isEmpty(urlFromActions)) {
                chapter.setSource(urlFromActions);
            } else if (!TextUtils.isEmpty(actionUrlFromData)) {
                chapter.setSource(actionUrlFromData);
            }

            chapter.setTitle(title);
            chapter.setContent(filtered ? "******" : body);
            chapter.setNextUrl(nextUrl);
            chapter.setPrevUrl(prevUrl);
            chapter.setCashbackIcon(icon);
            if (filtered) {
                // Masked chapters get status -3 along with the "******" text.
                chapter.setStatus(-3);
                if (!TextUtils.isEmpty(actionUrlFromData)) {
                    chapter.setSource(actionUrlFromData);
                }
            }

            // A delivered chapter is always cached. When it is not a preload it also answers the
            // reader's pending request: no chapterInfo there gives error 2, otherwise the merged
            // chapter is cached and passed on once, with isCallbackMark turning any repeat into
            // error 0. Adjacent chapters are then preloaded from the hint.
            if (!justRequest) {
                ReaderCacheManager.getInstance().cacheChapter(chapter);
                if (!preloadChapter) {
                    if (pendingContent != null) {
                        if (pendingContent.chapterInfo == null) {
                            pendingContent.listener.onError(2, "fe return chapter is null");
                        } else {
                            ResourceSpec merged = NovelUtility.rebuildDownloadInfo(pendingContent.chapterInfo, chapter);
                            ReaderCacheManager.getInstance().cacheChapter(merged);
                            if (!pendingContent.flag.isCallbackMark) {
                                pendingContent.listener.onSuccess(merged);
                                pendingContent.flag.isCallbackMark = true;
                            } else {
                                pendingContent.listener.onError(0, "isHijackCallbackMark");
                            }
                        }
                    }
                    ReaderCacheManager.getInstance().preloadAdjacentChapters(chapter.getHint());
                }
            } else {
                // Type 2 keeps the ChapterInfo object itself rather than JSON, unlike the two
                // catalog types.
                ReaderCacheManager.getInstance().cacheDataType = 2;
                ReaderCacheManager.getInstance().cacheData = chapter;
            }
        } else if (actionUrl.equals("getMenuGroup")) {
            // Grouped catalog reply: titled entries go to the reader as updateCatalogGroupInfo,
            // catalogUrl moves on only when nextUrl is non-empty, and the page is then asked to
            // map the current book url to its menu.
            try {
                JSONArray list = info.optJSONArray("list");
                String nextUrl = info.optString("nextUrl", "");
                if (list == null || list.length() == 0) return;

                List catalogList = new ArrayList();
                for (int i = 0; i < list.length(); i++) {
                    JSONObject entry = (JSONObject) list.get(i);
                    if (entry != null) {
                        CatalogEntry item = new CatalogEntry();
                        item.title = entry.optString("title");
                        item.url = entry.optString("url");
                        if (!TextUtils.isEmpty(item.title)) {
                            catalogList.add(item);
                        }
                    }
                }

                String catalogJson = new com.google.gson.Gson().toJson(catalogList);
                ConfigReader.getInstance(AppContext.getInstance()).sendEvent("updateCatalogGroupInfo", catalogJson);
                BookInfo book = ReaderDataManager.instance.currentBook;
                if (book != null && !TextUtils.isEmpty(nextUrl)) {
                    book.catalogUrl = nextUrl;
                }
                if (book != null) {
                    BridgeHost.getInstance().callJs("mapUrlToMenu", book.url, null);
                }
            } catch (JSONException e) {
                Logger3.logException(e);
            }
        } else if (actionUrl.equals("mapUrlToMenu")) {
            // The page's mapped url is requested with getMenu only while the reader config has an
            // active entry; with page type 2 that reply returns here and is passed to
            // pushCatalogList.
            try {
                String mapUrl = info.optString("url");
                if (!TextUtils.isEmpty(mapUrl) && ConfigReader.getInstance(AppContext.getInstance()).active != null) {
                    if (!TextUtils.isEmpty(mapUrl)) {
                        BridgeHost.getInstance().callJs("getMenu", mapUrl, null);
                    }
                }
            } catch (Exception e) {
                Logger3.logError(e.toString());
            }
        }
    }
}
