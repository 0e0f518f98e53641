/*
 * Static helpers for the reader's ad features, stat logging and a few reader actions. The current
 * ad is found by taking PageState's currentKey, loading that ad entry, and walking to its first
 * slot's first item group. The view refresh methods read a per-key cache and post display tasks to
 * the main thread. The log methods collect book, chapter and source ids from
 * ReaderDataManager.instance, with a separate branch for hijacked books, and pass them to
 * NovelAdUtils2.logStatEvent or close a FlowReporter. The remaining helpers add a desktop
 * shortcut, start loading reader data, show the share and reward dialogs, and map the reader theme
 * to a background color.
 */
package com.lanmelor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.novel.ad.inner.widget.NovelAdInnerJiliTextView;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.example.novelaarmerge.R;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import novel.sdk.core.report.event.constants.ActionType;
import app.actionbar.TranslucentBar;
import novel.sdk.reader.common.theme.ThemeMode;
import novel.reader.data.model.BookInfo;
import novel.sdk.core.config.ConfigReader;
import app.novel.share.NovelShareInfo;
import novel.sdk.core.stat.event.constants.ElementId;
import novel.sdk.core.stat.event.constants.PageId;
import novel.reader.sdk.ui.widget.toast.ToastHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so the class works as a holder and nothing here creates an instance of
 * it.
 */
public abstract class ReaderFlags {

    // Static variables
    public static boolean adFlag;
    public static String adSourceTag;
    public static String currentAdKey;
    /** Set when the add-to-shelf guide is asked for from inside the reader. */
    public static boolean isFromReader;

    // ========== Analytics & Tracking Methods ==========

    public static void sendNoAdLog(String adId, String action, String source) {
        // Logs event id "1022" with the fixed values "noad" and "novel" placed between the
        // caller's action and source, and with no extra params map.
        NovelAdUtils2.logStatEvent("1022", adId, action, "noad", "novel", source, null);
    }

    /**
     * Fills the default params, then closes the flow. The params are handed to the reporter before
     * endFlow, so they are present when the flow ends.
     */
    public static void reportAdRequestTime(FlowReporter flowReporter) {
        HashMap<String, String> params = new HashMap<>();
        params.put("source", "adrequesttime");
        params.put("page", "reader");
        params.put("from", "novel");
        params.put("value", NovelStatsReporter.sourceValue);
        JSONObject ext = new JSONObject();
        try {
            ext.put("bookid", String.valueOf(NovelUtility.getLastAccountId()));
            // The duration is the time elapsed since the flow started. For example, a start time
            // of 1000 ms and a current time of 1350 ms gives 350. A JSONException is only printed,
            // and the ext object is still added with whatever keys were set before it.
            ext.put("duration", System.currentTimeMillis() - flowReporter.flow.getStartTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("ext", ext.toString());
        flowReporter.putDefaultParams(params);
        flowReporter.endFlow();
    }

    /**
     * Collects each non-empty "click_url" from the monitorUrls array of the current first ad item.
     * Array entries that are not JSON objects are skipped, and if there is no ad item or no array,
     * the list stays null.
     */
    public static void trackClickUrls() {
        JSONArray trackUrls;
        List<String> clickUrls = null;
        if (getFirstAdItem() != null && (trackUrls = getFirstAdItem().monitorUrls) != null) {
            clickUrls = new ArrayList<>();
            for (int i = 0; i < trackUrls.length(); i++) {
                JSONObject urlObj = trackUrls.optJSONObject(i);
                if (urlObj != null) {
                    String url = urlObj.optString("click_url");
                    if (!TextUtils.isEmpty(url)) {
                        clickUrls.add(url);
                    }
                }
            }
        }
        if (clickUrls != null && clickUrls.size() > 0) {
            // The collected URLs are not dispatched here.
            for (String url : clickUrls) {
            }
        }
    }

    /**
     * Does the same walk as trackClickUrls but reads the "show_url" key of each monitor entry.
     */
    public static void trackShowUrls() {
        JSONArray trackUrls;
        List<String> showUrls = null;
        if (getFirstAdItem() != null && (trackUrls = getFirstAdItem().monitorUrls) != null) {
            showUrls = new ArrayList<>();
            for (int i = 0; i < trackUrls.length(); i++) {
                JSONObject urlObj = trackUrls.optJSONObject(i);
                if (urlObj != null) {
                    String url = urlObj.optString("show_url");
                    if (!TextUtils.isEmpty(url)) {
                        showUrls.add(url);
                    }
                }
            }
        }
        if (showUrls != null && showUrls.size() > 0) {
            // The collected URLs are not dispatched here.
            for (String url : showUrls) {
            }
        }
    }

    /**
     * Resolves the current ad entry, then its first item group, and returns that group's first
     * item. It returns null when any step is missing or the item list is empty.
     */
    public static AdItem getFirstAdItem() {
        if (getCurrentAdEntry() != null && findFirstAdSlot(getCurrentAdEntry()) != null) {
            List<AdItem> items = findFirstAdSlot(getCurrentAdEntry()).items;
            if (items != null && items.size() != 0) {
                return items.get(0);
            }
        }
        return null;
    }

    /**
     * The ad id used for logging is the version string of the first item group of the current ad
     * entry.
     */
    public static String getCurrentAdId() {
        if (getCurrentAdEntry() != null && findFirstAdSlot(getCurrentAdEntry()) != null) {
            return findFirstAdSlot(getCurrentAdEntry()).version;
        }
        return null;
    }

    public static AdInfo getCurrentAdInfo() {
        // An empty or null currentKey returns null without looking anything up. getCurrentAdEntry
        // uses the same guard.
        String key = PageState.getInstance().currentKey;
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return PageState.getInstance().getAdInfo(key);
    }

    public static AdData2 getCurrentAdEntry() {
        String key = PageState.getInstance().currentKey;
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return PageState.getInstance().getAdByKey(key);
    }

    // ========== UI Update Methods ==========

    public static void refreshAdView(String adKey, View contentView) {
        if (contentView != null) {
            // The container's children are reset before the host is checked, so old ad views are
            // cleared even when no chapter-tail host exists.
            NovelAdUtils2.resetAdChildView((ViewGroup) contentView.findViewById(R.id.ad_view_container));
        }
        ChapterTailAdHost host = AdViewHost.getInstance().mCurrentChapterAd;
        if (host == null) {
            return;
        }
        boolean isLegal = host.isLegalContent;
        // The reward text view is re-laid out only when the host marks its content as legal. This
        // happens whether or not a cached ad is found later.
        if (isLegal && contentView != null) {
            NovelAdInnerJiliTextView jiliTextView = (NovelAdInnerJiliTextView) contentView.findViewById(R.id.ad_jili_text_view);
            if (jiliTextView != null) {
                jiliTextView.updateLayout();
            }
        }
        ConcurrentHashMap<String, AdData2> cache = ChapterAdCache.getInstance().cache;
        // A missing cache map is treated the same as a missing entry: the method stops after the
        // reset.
        AdData2 adData = cache == null ? null : cache.get(adKey);
        if (adData == null) {
            return;
        }
        AdInfo adInfo = adData.getAdInfo();
        if (adInfo == null || TextUtils.isEmpty(adInfo.templateType)) {
            return;
        }
        String adType = adInfo.templateType;
        // Only the two horizontal large-video templates go on to a display task. Any other
        // template returns here.
        if ("largeVideo".equals(adType) || "largeVideoDownload".equals(adType)) {
            ClickTarget view = host.videoAdPresenter;
            if (view != null) {
                if (TextUtils.isEmpty(adKey) || contentView == null) {
                    return;
                }
                // The cache is read again, and matchedInfo is set only if the entry still holds a
                // horizontal video template. Otherwise the task is posted with a null info.
                AdInfo matchedInfo = null;
                ConcurrentHashMap<String, AdData2> currentCache = ChapterAdCache.getInstance().cache;
                AdData2 currentAd = currentCache == null ? null : currentCache.get(adKey);
                if (currentAd != null) {
                    AdInfo currentInfo = currentAd.getAdInfo();
                    if (currentInfo != null) {
                        if ("largeVideo".equals(currentInfo.templateType) || "largeVideoDownload".equals(currentInfo.templateType)) {
                            matchedInfo = currentAd.getAdInfo();
                        }
                    }
                }
                // View work is handed to the main thread, so this method returns before the ad is
                // displayed.
                CursorUtils.postToMainThread(new DisplayAdTask(view, matchedInfo, contentView));
            }
        }
    }

    /**
     * Works like refreshAdView but reads PageState's adCache and the current ad-state processor,
     * and it also handles the vertical video templates.
     */
    public static void refreshVideoAdView(String adKey, View contentView) {
        if (contentView != null) {
            NovelAdUtils2.resetAdChildView((ViewGroup) contentView.findViewById(R.id.ad_view_container));
        }
        AdViewProcessor processor = AdViewHost.getInstance().mCurrentAdState;
        if (processor == null) {
            return;
        }
        ConcurrentHashMap<String, AdData2> adCache = PageState.getInstance().adCache;
        AdData2 adData = adCache == null ? null : adCache.get(adKey);
        if (adData == null) {
            return;
        }
        AdInfo adInfo = adData.getAdInfo();
        if (adInfo == null || TextUtils.isEmpty(adInfo.templateType)) {
            return;
        }
        String adType = adInfo.templateType;
        // Horizontal video templates go through the display manager with the info that PageState
        // holds for this key.
        if ("largeVideo".equals(adType) || "largeVideoDownload".equals(adType)) {
            AdDisplayManager displayManager = processor.adDisplayManager;
            if (displayManager == null) {
                return;
            }
            if (!TextUtils.isEmpty(adKey) && contentView != null) {
                AdInfo currentAdInfo = PageState.getInstance().getAdInfo(adKey);
                CursorUtils.postToMainThread(new DisplayAdTask(displayManager, currentAdInfo, contentView));
            }
        } else if (!"largeVideoVertical".equals(adType) && !"largeVideoDownloadVertical".equals(adType)) {
            return;
        } else {
            AdStateHolder holder = processor.videoProcessor;
            if (holder == null) {
                return;
            }
            if (!TextUtils.isEmpty(adKey) && contentView != null) {
                // Vertical templates use the processor's video holder. The info is passed only if
                // the cached entry is still a vertical video template, otherwise null.
                AdInfo matchedInfo = null;
                ConcurrentHashMap<String, AdData2> currentCache = PageState.getInstance().adCache;
                AdData2 currentAd = currentCache == null ? null : currentCache.get(adKey);
                if (currentAd != null) {
                    AdInfo currentInfo = currentAd.getAdInfo();
                    if (currentInfo != null) {
                        if ("largeVideoVertical".equals(currentInfo.templateType) || "largeVideoDownloadVertical".equals(currentInfo.templateType)) {
                            matchedInfo = currentAd.getAdInfo();
                        }
                    }
                }
                CursorUtils.postToMainThread(new ViewTask(holder, matchedInfo, contentView));
            }
        }
        // Both video branches reach this call, even when no task was posted because the key was
        // empty or the view was null.
        processor.applyTheme(ServiceLocator.hasPendingEvents());
    }

    // ========== Ad Event Logging ==========

    public static void logReaderAdEvent(String eventType, String value) {
        // Event type "show" sends an empty page value, and every other type sends "encodereader".
        // A null eventType throws here.
        String page = eventType.equals("show") ? "" : "encodereader";
        HashMap<String, String> params = new HashMap<>();
        BookInfo book = ReaderDataManager.instance.currentBook;
        ResourceSpec chapter = ReaderDataManager.instance.currentChapter;
        ConfigData2 extra = ReaderDataManager.instance.getCurrentChapterExtra();
        String chapterId = "";
        // The chapter id stays "" unless the current chapter and its decoder are both present.
        if (chapter != null && chapter.decoder != null) {
            chapterId = chapter.decoder.cid;
        }
        String cpid = "";
        if (extra != null) {
            cpid = extra.subtitle;
        }
        String bookId = "novel_encode";
        String from = NovelStatsReporter.sourceValue;
        if (book != null) {
            // For a hijacked book, the from value and book id tag change, and the book's own cid
            // is used in place of the decoder's chapter id.
            if (book.hijacked) {
                from = "aladdin_zhuanma";
                bookId = "novel_hijack";
                String gid = book.gid;
                if (TextUtils.isEmpty(gid)) {
                    // When the book has no gid, one is built from its bookId and sourceId.
                    gid = new NovelCoreReaderManagerCallbackImpl(AppContext.getContext()).buildPiratedId(book.bookId, book.sourceId);
                }
                params.put("gid", gid);
                params.put("cid", book.cid);
            } else {
                params.put("cid", chapterId);
                params.put("gid", book.gid);
            }
            // cpid comes from the chapter extra's subtitle, or "" when there is none. With no
            // current book, the params map is sent empty.
            params.put("cpid", cpid);
        }
        NovelAdUtils2.logStatEvent("1024", eventType, value, page, bookId, from, params);
    }

    /**
     * Builds the same id pair as logReaderAdEvent and logs it under event id "932" with page
     * "encodereader".
     */
    public static void logEncodeReaderEvent(String eventType) {
        HashMap<String, String> params = new HashMap<>();
        BookInfo book = ReaderDataManager.instance.currentBook;
        ResourceSpec chapter = ReaderDataManager.instance.currentChapter;
        String chapterId = "";
        if (chapter != null && chapter.decoder != null) {
            chapterId = chapter.decoder.cid;
        }
        String gid = "";
        if (book != null) {
            gid = book.gid;
        }
        String from = "novel_encode";
        String from2 = NovelStatsReporter.sourceValue;
        // For a hijacked book, the built or stored gid replaces gid, and book.cid replaces the
        // decoder chapter id.
        if (book != null && book.hijacked) {
            from2 = "aladdin_zhuanma";
            from = "novel_hijack";
            String gid2 = gid;
            if (TextUtils.isEmpty(gid2)) {
                NovelCoreReaderManagerCallbackImpl callback = new NovelCoreReaderManagerCallbackImpl(AppContext.getContext());
                gid2 = callback.buildPiratedId(book.bookId, book.sourceId);
            }
            String cid = book.cid;
            gid = gid2;
            chapterId = cid;
        }
        if (book != null) {
            // gid is added only when non-empty, but cid is always added when a book exists, even
            // as "".
            if (!TextUtils.isEmpty(gid)) {
                params.put("gid", gid);
            }
            String gidValue = chapterId;
            String gidKey = "cid";
            params.put(gidKey, gidValue);
        }
        NovelAdUtils2.logStatEvent("932", "", "encodereader", eventType, from, from2, params);
    }

    /**
     * Same flow-closing steps as reportAdRequestTime, but the page is "encodereader" and ext
     * carries gid and cid in place of the account-based bookid.
     */
    public static void reportEncodeReaderDuration(FlowReporter flowReporter) {
        HashMap<String, String> params = new HashMap<>();
        params.put("source", "adrequesttime");
        params.put("page", "encodereader");
        params.put("from", "novel_encode");
        params.put("value", NovelStatsReporter.sourceValue);
        BookInfo book = ReaderDataManager.instance.currentBook;
        ResourceSpec chapter = ReaderDataManager.instance.currentChapter;
        String chapterId = "";
        if (chapter != null && chapter.decoder != null) {
            chapterId = chapter.decoder.cid;
        }
        JSONObject ext = new JSONObject();
        try {
            // gid and cid are written only when a current book exists, while duration is always
            // written.
            if (book != null) {
                String gid = book.gid;
                ext.put("gid", gid);
                String cid = chapterId;
                ext.put("cid", cid);
            }
            ext.put("duration", System.currentTimeMillis() - flowReporter.flow.getStartTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("ext", ext.toString());
        flowReporter.putDefaultParams(params);
        flowReporter.endFlow();
    }

    public static void logReadPageEvent(String pageUrl, String eventType, String value) {
        // Logs event id "1022" with the page URL as the first value and "readpage" as the page.
        NovelAdUtils2.logStatEvent("1022", pageUrl, "readpage", eventType, "novel", value, null);
    }

    public static void logReaderEvent(String eventType) {
        HashMap<String, String> params = new HashMap<>();
        // bookid defaults to the last account id. It is replaced by the gid only for hijacked
        // books.
        String bookId = String.valueOf(NovelUtility.getLastAccountId());
        String from = "novel";
        String from2 = NovelStatsReporter.sourceValue;
        BookInfo book = ReaderDataManager.instance.currentBook;
        if (book != null && book.hijacked) {
            from = "novel_hijack";
            from2 = "aladdin_zhuanma";
            // gid starts from the book's gid, so the built id is used only when that string is
            // empty.
            String gid = book.gid;
            if (TextUtils.isEmpty(gid)) {
                NovelCoreReaderManagerCallbackImpl callback = new NovelCoreReaderManagerCallbackImpl(AppContext.getContext());
                gid = callback.buildPiratedId(book.bookId, book.sourceId);
            }
            bookId = gid;
        }
        params.put("bookid", bookId);
        NovelAdUtils2.logStatEvent("932", "", "reader", eventType, from, from2, params);
    }

    public static void logAdCategoryEvent(ActionType category, PageId pageId, ElementId elementId, String adVersion, String flag, String slideType, String direction, String sceneType) {
    }

    @Deprecated
    public static void logAdEventLegacy(ActionType eventType, PageId pageId, ElementId elementId, String adVersion, String flag, String slideType, String direction, String sceneType) {
    }

    public static void logNovelDetailImage(ActionType eventType) {
        // Reports with the current ad's version as the ad id and null for every optional flag.
        logAdEventLegacy(eventType, PageId.NOVELDETAIL, ElementId.IMAGE, getCurrentAdId(), null, null, null, null);
    }

    // ========== Ad Interaction Methods ==========

    public static void handleRewardResult(String reward) {
        // The reward string must split on ':' into at least four fields, and the fourth is the
        // position. For example, "a:b:c:5" checks the chapter ad at position 5 for the last
        // account id. A non-numeric fourth field throws NumberFormatException out of this method.
        if (!TextUtils.isEmpty(reward) && reward.split(":").length >= 4) {
            String[] parts = reward.split(":");
            String bookId = String.valueOf(NovelUtility.getLastAccountId());
            int position = Integer.valueOf(parts[3]);
            NovelAdUtils.checkChapterAd(NovelAdRepository.INSTANCE.getAdByPosition(bookId, position));
        }
    }

    public static void onAdClick(PageId pageId, ElementId elementId, String clickUrl, boolean isClicked, List<String> params) {
        // Config mode 2 gives flag 1 and "0" as the flag string, and any other mode gives "1". The
        // scene type is always "0".
        int flag = ConfigReader.getInstance(AppContext.getContext()).mode == 2 ? 1 : 0;
        String ft = flag != 0 ? "0" : "1";
        logAdEventLegacy(ActionType.CLICK, pageId, elementId, clickUrl, ft, null, null, "0");
        // When the caller has already clicked, its URL list is reported directly. Otherwise the
        // current ad's monitor click URLs are collected.
        if (isClicked) {
            AdStatsReporter.reportClickUrls(params);
        } else {
            trackClickUrls();
        }
    }

    public static void createDesktopShortcut(Context context) {
        String businessId = "\u767e\u5ea6\u5c0f\u8bf4";
        Bitmap bitmap = null;
        Intent intent = null;
        try {
            // Flag 1 is Intent.URI_INTENT_SCHEME. If parsing fails, intent stays null and nothing
            // else in the method runs.
            intent = Intent.parseUri("baiduboxapp://appTab/select?item=home&upgrade=0&params=%7B%22channel%22%3A%2232%22%2C%22ceiling%22%3A%221%22%2C%22tab_info%22%3A%7B%22id%22%3A%2232%22%2C%22name%22%3A%22%E5%B0%8F%E8%AF%B4%22%2C%22canDelete%22%3A%221%22%2C%22canDegrade%22%3A%221%22%2C%22canTTS%22%3A%220%22%2C%22rnInfo%22%3A%7B%22bundleId%22%3A%22box.rnplugin.feedhn%22%2C%22moduleName%22%3A%22Novel%22%7D%7D%2C%22tab_extend_info%22%3A%22%7B%5C%22fromaction%5C%22%3A%5C%22novel_reader%5C%22%7D%22%7D&next=baiduboxapp%3a%2f%2fnovel%2fopenNovelTab%3fparam%3d%257b%2522fromaction%2522%253a%2522shortcut%2522%252c%2522tab%2522%253a1000%257d", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (intent != null) {
            Drawable image = context.getResources().getDrawable(R.drawable.novel_add_to_desktop_icon);
            if (image != null) {
                int width = image.getIntrinsicWidth();
                int height = image.getIntrinsicHeight();
                // Drawables without an intrinsic size report a width or height of -1 or 0, which
                // leaves bitmap null. The guide activity still opens, but no shortcut task is
                // posted.
                if (width > 0 && height > 0) {
                    // An opacity of -1 is PixelFormat.OPAQUE, so opaque icons use RGB_565 and
                    // icons with transparency keep ARGB_8888.
                    Bitmap.Config config = image.getOpacity() != -1 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
                    try {
                        bitmap = Bitmap.createBitmap(width, height, config);
                        if (bitmap != null) {
                            Canvas canvas = new Canvas(bitmap);
                            image.setBounds(0, 0, width, height);
                            image.draw(canvas);
                        }
                    } catch (Exception | OutOfMemoryError e) {
                        e.printStackTrace();
                    }
                }
            }
            TranslucentBar.setPendingAnimations(0, 0, 0, 0);
            // The guide activity is started before the shortcut task is posted, and it uses the
            // application context.
            Intent guideIntent = new Intent(AppContext.getContext(), NovelFloatGuideActivity.class);
            guideIntent.putExtra("guide_type", "add_shelf_short_cut_result_unknown");
            guideIntent.putExtra("is_fullscreen", false);
            NovelCommonUtils.startActivityExternal(AppContext.getContext(), guideIntent);
            if (bitmap != null && !TextUtils.isEmpty(businessId)) {
                // Shortcut creation runs as a posted task, so this method returns before the
                // shortcut exists.
                CursorUtils.postTask(new ShortcutTask(context, businessId, bitmap, intent), "novel_add_to_shelf", 3);
            }
        }
    }

    @LintSuppress("PrivateResource")
    public static final void openNovelPageOrError() {
        AppContext.getContext();
        // With no network, a toast is shown and no reader data load starts.
        if (!NovelCommonUtils.isNetworkConnected()) {
            ToastHelper.makeText(AppContext.getContext(), R.string.novel_net_error).show(false);
            return;
        }
        // The loaded reader data is delivered to a new ReaderLoadCallback.
        NovelPayManager.INSTANCE.loadReaderDataWithCallback(new ReaderLoadCallback());
    }

    public static boolean showShareDialog(Activity context, NovelShareInfo shareInfo) {
        try {
            // Builds the share JSON from shareInfo's fields. A null shareInfo throws
            // NullPointerException here, which the JSONException catch does not handle.
            JSONObject shareData = new JSONObject();
            shareData.put("title", shareInfo.title);
            shareData.put("type", "1");
            shareData.put("content", shareInfo.content);
            shareData.put("linkUrl", shareInfo.linkUrl);
            shareData.put("iconUrl", Uri.parse(shareInfo.imageUrl));
            if (TextUtils.isEmpty(shareData.toString())) {
                return false;
            }
            ShareData data = new ShareData();
            // JSONObject.put with a null value removes the key, so a null linkUrl makes optString
            // return "" and the method returns false.
            data.shareUrl = shareData.optString("linkUrl");
            if (TextUtils.isEmpty(data.shareUrl)) {
                return false;
            }
            ThemeMode themeMode = ThemeMode.LIGHT;
            // A missing channel is set to "none" before the task is posted.
            if (TextUtils.isEmpty(data.channel)) {
                data.channel = "none";
            }
            ActivityAdBinder adBinder = new ActivityAdBinder(context);
            if (context == null) {
                return false;
            }
            // Returns true as soon as the share task is queued on the main thread, not when the
            // dialog appears.
            CursorUtils.postToMainThread(new ShareTask(context, data, adBinder));
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static Bundle createDelegationBundle(HashMap<String, String> params) {
        Bundle bundle = new Bundle();
        // HashMap is Serializable, so the whole map is stored under the single key
        // "DELEGATION_BUNDLE".
        bundle.putSerializable("DELEGATION_BUNDLE", params);
        return bundle;
    }

    public static final void showRewardDialog(boolean useCallback, app.novel.ad.data.model.AdData rewardInfo) {
        // Nothing is shown when there is no current activity.
        if (CursorUtils.getCurrentActivity() == null) {
            CursorUtils.getCurrentActivity();
        } else {
            Context activity = CursorUtils.getCurrentActivity();
            String content = "";
            String price = "";
            if ("time".equals(rewardInfo.type)) {
                try {
                    // The value is divided by 60 with integer division. For example, "300" gives
                    // "5" and "90" gives "1". A non-numeric value leaves content and price as "".
                    String minutes = String.valueOf(Integer.parseInt(rewardInfo.value) / 60);
                    content = activity.getString(R.string.novel_ad_reward_dig_content_freetime, minutes);
                    price = activity.getString(R.string.novel_text_free_time, minutes);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("chapter".equals(rewardInfo.type)) {
                content = activity.getString(R.string.novel_ad_reward_dig_content_freechapter, rewardInfo.value);
                price = activity.getString(R.string.novel_text_free_chapter, rewardInfo.value);
            }
            ReaderSettings settings = ReaderState3.instance.settings;
            // In settings mode 1, empty content opens the full-screen rule guide as a new task and
            // skips the dialog. Non-empty content is replaced by the merged rule text built from
            // price.
            if (settings != null && settings.mode == 1) {
                if (content == null || content.length() == 0) {
                    if (CursorUtils.getCurrentActivity() != null) {
                        Intent intent = new Intent(CursorUtils.getCurrentActivity(), NovelFloatGuideActivity.class);
                        intent.putExtra("guide_type", "buy_free_ad_auth_rule_dlg");
                        intent.putExtra("is_fullscreen", true);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        CursorUtils.getCurrentActivity().startActivity(intent);
                    }
                    return;
                }
                content = activity.getString(R.string.novel_dialog_rule_content_merge, price);
            }
            Context appContext = AppContext.getContext();
            // The dialog's title and button texts come from the application context, while the
            // dialog is attached to the current activity. The action receives the reward info and
            // the callback flag.
            new ConfirmDialog(activity, appContext.getString(R.string.novel_ad_reward_dig_title), content,
                    appContext.getString(R.string.novel_ad_reward_dig_btn), 0, null, 0,
                    appContext.getString(R.string.novel_ad_reward_watch_video_btn), 0, null,
                    null, new AdDialogAction(rewardInfo, useCallback)).show();
        }
    }

    // ========== Other Helper Methods ==========

    public static AdItemGroup findFirstAdSlot(AdData2 adData) {
        if (adData == null) {
            return null;
        }
        AdContainer container = adData.container;
        if (container == null) {
            return null;
        }
        List<AdSlot2> slots = container.slots;
        if (slots == null || slots.size() == 0) {
            return null;
        }
        AdSlot2 slot = slots.get(0);
        if (slot == null) {
            return null;
        }
        List<AdItemGroup> groups = slot.itemGroups;
        if (groups == null || groups.size() == 0) {
            return null;
        }
        return groups.get(0);
    }

    public static int getReaderBackgroundColor(Context context) {
        try {
            ConfigReader configReader = ConfigReader.getInstance(context);
            // The theme name is fetched through the config reader's "getReaderTheme" call. A
            // result that is not a String throws ClassCastException, which the catch turns into
            // -1.
            String theme = (String) configReader.invoke("getReaderTheme", new Object[0]);
            if (theme == null) {
                return -1;
            }
            ConfigReader configReader2 = ConfigReader.getInstance(context);
            int themeColor = configReader2.getThemeColor();
            // "defaultDark" is checked before the theme list and always gives black, whatever the
            // stored theme color is.
            if (theme.equalsIgnoreCase("defaultDark")) {
                return Color.BLACK;
            }
            // Names are compared ignoring case. Any name not in the list falls back to -1, and a
            // listed name returns the stored theme color.
            if (!theme.equalsIgnoreCase("simple") && !theme.equalsIgnoreCase("gray") && !theme.equalsIgnoreCase("parchment") && !theme.equalsIgnoreCase("darkyellow") && !theme.equalsIgnoreCase("eye_friendly") && !theme.equalsIgnoreCase("memory") && !theme.equalsIgnoreCase("simple") && !theme.equalsIgnoreCase("lite_gray") && !theme.equalsIgnoreCase("lite_yellow") && !theme.equalsIgnoreCase("lite_brown") && !theme.equalsIgnoreCase("lite_green") && !theme.equalsIgnoreCase("lite_pick")) {
                return -1;
            }
            return themeColor;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

}
