package com.baidu.searchbox.story;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.novel.core.app.NotificationCompat$Builder;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;
import com.baidu.searchbox.reader.view.ReaderMenu;
import com.example.novelaarmerge.R;
import com.lanmelor.AdManager;
import com.lanmelor.NovelAdRepository;
import com.lanmelor.NovelJsBridge;
import com.lanmelor.AdDataModel;
import com.lanmelor.NovelCommonUtils;
import com.lanmelor.AdDisplayManager;
import com.lanmelor.ReadFlowManager;
import com.lanmelor.PayClickListener;
import com.lanmelor.AdViewHost;
import com.lanmelor.ResourceSpec;
import com.lanmelor.AppContext;
import com.lanmelor.ReaderOwner;
import com.lanmelor.BrightnessPanel;
import com.lanmelor.DataHelper;
import com.lanmelor.StatisticsManager;
import com.lanmelor.AdController;
import com.lanmelor.JsBridge;
import com.lanmelor.ReaderStats;
import com.lanmelor.ReaderFlags;
import com.lanmelor.ReaderInitializer;
import com.lanmelor.BookEntry;
import com.lanmelor.PreferenceHelper;
import com.lanmelor.StatsReporter;
import com.lanmelor.LabeledCount;
import com.lanmelor.ChapterRepository;
import com.lanmelor.LogUtil;
import com.lanmelor.NovelDownloadDataManager;
import com.lanmelor.ReaderDataManager;
import com.lanmelor.ReadRecord;
import com.lanmelor.BookDetail;
import com.lanmelor.NovelUtils2;
import com.lanmelor.LintSuppress;
import com.lanmelor.PlaybackCoordinator;
import com.lanmelor.BaseReaderCallback;
import com.lanmelor.AsyncLoader;
import com.lanmelor.NovelLogger;
import com.lanmelor.NovelUtility;
import com.lanmelor.SessionState;
import com.lanmelor.BookDatabase;
import com.lanmelor.AdStatistics;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.log.ReaderMenuManager;
import novel.ad.banner.AdContainerBannerView;
import novel.reader.data.model.BookInfo;
import novel.novel.reader.model.ActionHandler;

public class NovelCoreReaderManagerCallbackImpl extends BaseReaderCallback
        implements AdController {
    /**
     * Built once when the class loads, so a later change to the novel base URL does not reach this
     * constant.
     */
    public static final String DETAIL_URL =
            NovelCommonUtils.getBoxnovelUrl() + "/detail?action=novel&type=detail";
    /**
     * These flags are static, so every instance shares them; init() resets them at the start of
     * each reader session.
     */
    public static boolean hasShownBanner = false;
    public static boolean hasShownDownloadPrompt = false;
    public static boolean isSpeechReady = false;
    public PayPreviewManager fallbackPayPreviewManager;
    public NovelJsBridge jsBridge;
    public Context appContext;
    public DataHelper dataHelper;

    public static class EmptyReaderCallback implements AdDataModel {
        public EmptyReaderCallback(ReaderOwner moda) {
        }
    }

    /**
     * Clears the ad cache and the chapter cache on the calling thread before the posted task runs,
     * so the new book never sees chapters left over from the previous one.
     */
    public void startReader(final Intent startIntent) {
        ReaderStats.markReaderStart();
        NovelAdRepository.INSTANCE.clearCache();
        ChapterRepository chapterRepository = ReaderDataManager.chapterRepository;
        chapterRepository.cachedChapters.clear();
        chapterRepository.currentChapter = null;
        chapterRepository.pendingChapter = null;
        // Preloading is switched off here; the posted task starts a preload only once a valid book
        // has been found.
        chapterRepository.setPreloadEnabled(false);
        NovelUtils2.postTask(new Runnable() {
            @Override
            public void run() {
                NovelLogger.logDebug("ReaderStart", "s1:onReaderStart()");
                    Serializable bookJson;
                // A null intent, a plain VIEW action, a missing book or a gid of zero or below all
                // end the task without loading anything.
                if (startIntent != null) {
                    BookInfo bookInfo = null;
                    String action = startIntent.getAction();
                    if ("com.baidu.searchbox.reader.action.VIEW_WITH_JSON".equals(action)) {
                        bookJson =startIntent.getStringExtra("book_json_info");
                        // The JSON action carries the book as a string extra; every other action
                        // except VIEW expects a serialized BookInfo under "book_info".
                        bookInfo = BookInfo.fromJson((String) bookJson);
                    } else if (TextUtils.equals(action, "android.intent.action.VIEW")) {


                        return;
                    }else {
                        bookJson = startIntent.getSerializableExtra("book_info");
                        if (bookJson != null && (bookJson instanceof BookInfo)) {
                            bookInfo = (BookInfo) bookJson;
                        }
                    }
                    if (bookInfo == null) {
                        return;
                    }

                        long gid = NovelUtility.parseLongOrDefault(bookInfo.gid);
                        if (gid <= 0) {
                            return;
                        }
                    int type = bookInfo.type;
                    long lastUpdateTime = NovelUtility.getLastUpdateTime(bookInfo);
                    // Failures while setting the source or preloading are only logged, so a bad
                    // book cannot crash the posted task.
                    try {
                        NovelCoreReaderManagerCallbackImpl.setCurrentSource(
                                NovelCoreReaderManagerCallbackImpl.this, bookInfo.gid);
                        NovelLogger.logWarning("NovelPerformanceUbc", " onReaderStart" + (System.currentTimeMillis() - ReaderStats.readerStartTime));
                        DataServiceCallbackImpl.preloadChapter2(gid, type, "preload", lastUpdateTime, null);
                    } catch (Exception e) {
                        NovelLogger.logWarning("ReaderManagerCallbackImpl", LogUtil.newBuilder("onReaderStart").append(e.getMessage()).toString());
                    }
                }
            }
        }, "onReaderStart", 1);
    }

    @Override
    public void openDetailPage(BookInfo bookInfo) {
        if (bookInfo == null) {
            return;
        }
        Context privateAppContext = appContext;
        final Intent intent = new Intent(privateAppContext, DiscoveryNovelDetailActivity.class);
        JSONObject postData = new JSONObject();
        try {
            postData.put("gid", bookInfo.gid);
            postData.put("fromaction", "reader");
            postData.put("frombox", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The detail page receives the post body as a form field, e.g.
        // data={"gid":"123","fromaction":"reader","frombox":true}.
        String dataStr = LogUtil.newBuilder("data=").append(postData.toString()).toString();
        String title = bookInfo.bookTitle;
        intent.putExtra("key_request_url", DETAIL_URL);
        intent.putExtra("key_request_method", "post");
        intent.putExtra("key_request_postdata", dataStr);
        intent.putExtra("key_novel_title", title);
        intent.putExtra("key_need_params", true);
        JSONObject toolbaricons = new JSONObject();
        JSONArray icons = new JSONArray();
        icons.put("3");
        try {
            toolbaricons.put("toolids", icons);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        intent.putExtra("toolbaricons", toolbaricons.toString());
        // Starting an activity from a non-Activity context needs Intent.FLAG_ACTIVITY_NEW_TASK, or
        // Android throws at startActivity.
        if (!(appContext instanceof Activity)) {
            intent.addFlags(268435456);
        }
        appContext.startActivity(intent);
        PlaybackCoordinator.getInstance().notifyDetailOpened();
    }

    @Override
    public void init(Context context, Bundle bundle) {
        // One no-op callback object is shared by both listeners, which replaces any listener left
        // from an earlier session.
        EmptyReaderCallback emptyCallback = new EmptyReaderCallback(null);
        AsyncLoader.getInstance().listener = emptyCallback;
        BrightnessPanel.getInstance().listener = emptyCallback;
        hasShownDownloadPrompt = false;

        ReaderInitializer.init(context);
        hasShownBanner = true;
        // Releases the ad callback and drops any pending ad task before ads are disabled for the
        // new session.
        if (AdManager.getInstance().callback != null) {
            AdManager.getInstance().callback.release();
        }
        AdManager.enabled = false;
        if (AdManager.pendingTask != null) {
            AdManager.pendingTask = null;
        }
        AdStatistics.logEvent("unclick");
        NovelUtility.rewardCallback = null;
        isSpeechReady = false;
    }

    @Override
    public boolean isNightMode() {
        // Night mode is off whenever the preference store is unavailable.
        PreferenceHelper helper = PreferenceHelper.getInstance("NOVEL_SP_APP");
        if (helper.prefs != null) {
            return helper.prefs.getBoolean("key_night_mode", false);
        }
        return false;
    }

    @Override
    public String getThemeName() {
        return ReaderFlags.currentThemeKey;
    }

    @Override
    public View createPanelView(boolean isPanelVisible) {
        return new AdContainerBannerView(true);
    }

    @Override
    public int getBackgroundColor() {
        JsBridge bridge = JsBridge.getInstance();
        return bridge.backgroundColor;
    }

    @LintSuppress({"NewApi", "PrivateResource"})
    public final Notification buildNotification(Context context, BookInfo bookInfo, int tFlag,
                                           Bitmap cachedState) {
        NotificationCompat$Builder clickIntent = new NotificationCompat$Builder(context);
        // The notification is built twice over from the same book and state: a compact layout here
        // and an expanded one below.
        clickIntent.d(bookInfo.title).a(System.currentTimeMillis());
        clickIntent.b(R.drawable.novel_notification_icon_m);
        RemoteViews remoteViews = createVoiceNotificationViews(context, bookInfo, tFlag,
                cachedState, R.layout.novel_voice_play_notification_v14);
        clickIntent.a(2);
        clickIntent.a(remoteViews);
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        // Intent.FLAG_ACTIVITY_NEW_TASK plus Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED, so a tap
        // brings up the app task from outside any activity.
        intent.addFlags(268435456);
        intent.addFlags(2097152);
        intent.setComponent(new ComponentName(appContext,
                "com.baidu.searchbox.SplashActivity"));
        PendingIntent clickPendingIntent =
                PendingIntent.getActivity(appContext, 0, intent, 134217728 | 67108864);
        clickIntent.a(clickPendingIntent);
        Notification notification = clickIntent.a();
        // Set after the builder has produced the notification, so these views are the ones shown.
        notification.contentView = remoteViews;
        RemoteViews bigRemoteViews = createVoiceNotificationViews(context, bookInfo, tFlag,
                cachedState, R.layout.novel_voice_play_notification);
        // Notification.PRIORITY_MAX.
        notification.priority = 2;
        notification.bigContentView = bigRemoteViews;
        return notification;
    }

    /**
     * 0 asks the user to switch to online speech, 1 says the mode cannot change without a network,
     * and any other value gives an empty string.
     */
    public final String getNoNetTip(int errorType) {
        switch (errorType) {
            case 0:
                Context appContext = AppContext.getAppContext();
                String toastText =
                        appContext.getString(R.string.novel_tts_change_to_online_better);
                return toastText;
            case 1:
                String toastText2 =
                        AppContext.getAppContext().getString(
                                R.string.novel_tts_no_net_cannot_change_mode);
                return toastText2;
            default:
                return "";
        }
    }

    @Override
    public View.OnClickListener createClickListener(final Context context,
                                               final ActionHandler actionHandler,
                                               final BookInfo book, final ResourceSpec resource) {
        return new PayClickListener(this, actionHandler, context, resource, book);
    }

    @Override
    public boolean needShowPay(Context context, BookInfo bookInfo) {
        return false;
    }

    @Override
    public boolean handleReaderTail(final String url) {
        NovelUtility.onReaderAction(appContext, url, "readertail");
        return true;
    }

    @Override
    public void onStatistics(String appId, String eb, String content, String error,
                             String errorCode, String retry, final HashMap<String, String> params) {
        StatsReporter.logStatEvent(appId, eb, content, error, errorCode, retry, params);
    }

    @Override
    public ReaderMenu getReaderMenu(BookInfo bookInfo) {
        ReaderMenuManager manager = ReaderMenuManager.getInstance(appContext);
        return manager.buildMenu(bookInfo);
    }

    @Override
    public void startReadFlow(long flowInfo, boolean allowLogin, String flowType) {
        ReadFlowManager newInstance = ReadFlowManager.getInstance();
        newInstance.startFlow(flowInfo, allowLogin, flowType);
    }

    @Override
    public JSONObject getReadFlowJson() {
        JSONObject requestedBgColor = new JSONObject();
        new SessionState();
        new SessionState();
        long flowGid = ReadFlowManager.getInstance().startTime;
        NovelLogger.logDebug("ReadFlow", "prepare to get read history from db ,gid =" + flowGid);
        // The download record is queried once more if the first lookup returns null; if both fail,
        // the reading history stays at zero.
        BookEntry novelDetail = BookDatabase.getInstance().queryDownloadInfo(flowGid);
        if (novelDetail == null) {
            NovelLogger.logDebug("ReadFlow", "get read history from db fail!!!" + novelDetail);
            novelDetail = BookDatabase.getInstance().queryDownloadInfo(flowGid);
            if (novelDetail == null) {
                NovelLogger.logDebug("ReadFlow", "get read history from db fail again!!!" + novelDetail);
            }
        }
        long accountRead = 0;
        long localRead = 0;
        if (novelDetail != null) {
            NovelLogger.logDebug("ReadFlow",
                    LogUtil.newBuilder("get read history from db succeed!!!").append(
                            novelDetail.extraInfo).toString());
            String readDetail = novelDetail.extraInfo;
            if (!TextUtils.isEmpty(readDetail)) {
                // A parse failure is only printed, so the durations keep whatever values had been
                // read before it, or zero.
                try {
                    JSONArray arr = new JSONArray(readDetail);
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject singleObj = arr.getJSONObject(i);
                        String account = singleObj.getString("account");
                        if (TextUtils.equals(null, account)) {
                            accountRead = singleObj.optLong("history_duration");
                            localRead = singleObj.optLong("new_duration");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Total history is the sum of both durations, e.g. 120 + 30 = 150.
        long requestedCommand = accountRead + localRead;
        try {
            requestedBgColor.put("history", requestedCommand);
            NovelLogger.logDebug("ReadFlow",
                    new StringBuilder().append("get read history from db:").append(
                            accountRead).append(localRead).append("s").toString());
            ReadRecord readFlowResponse = ReadFlowManager.getInstance().prepareReadRecord();
            LabeledCount readLimit = ReadFlowManager.getInstance().getReadLimit();
            // Without a read record only "history" is returned.
            if (readFlowResponse != null) {
                requestedBgColor.put("week_readtime", readFlowResponse.weekReadTime);
                if (readLimit != null) {
                    int serMaxExcRt = readLimit.count;
                    // A nonzero server limit replaces the weekly read time taken from the record;
                    // zero keeps the record's value.
                    if (serMaxExcRt != 0) {
                        requestedBgColor.put("week_readtime", serMaxExcRt);
                    }
                }
                requestedBgColor.put("max_exchanged_readtime", readFlowResponse.maxExchangedReadTime);
                requestedBgColor.put("floating_congrat_bg", readFlowResponse.floatingCongratBg);
                requestedBgColor.put("floating_carnival_bg", readFlowResponse.floatingCarnivalBg);
                requestedBgColor.put("default_img", readFlowResponse.defaultImg);
                requestedBgColor.put("acts", readFlowResponse.acts);
                requestedBgColor.put("cmd", readFlowResponse.cmd);
            }
        } catch (Exception e) {
            Log.e("get history flow error", e.getMessage());
        }
        return requestedBgColor;
    }

    @Override
    public boolean isFeatureEnabled(String cgi, String params) {
        return NovelDownloadDataManager.checkChapterDownloaded(cgi, params);
    }

    @Override
    public void sendCommand(String settings, BookDetail novel) {
        NovelDownloadDataManager.handleCommand(settings, novel);
    }

    @Override
    public String getRuntimeFlag(String key) {
        // Switching on a String throws NullPointerException for a null key.
        switch (key) {
            case "ad_mode":
                // "1" means an ad value is stored for the last account id, and "0" means none is
                // stored.
                if (TextUtils.isEmpty(
                        NovelAdRepository.INSTANCE.getAdValue(
                                String.valueOf(NovelUtility.getLastAccountId())))) {
                    return "0";
                }
                return "1";
            case "freezeState":
                if (AdDisplayManager.flagEnabled.get()) {
                    return "1";
                }
                return "0";
            case "auto_buy":
                // Called only for its side effect; "auto_buy" always returns null.
                NovelUtility.resolveCatalogTitle(NovelUtility.getLastAccountId());
                return null;
            default:
                return null;
        }
    }

    @Override
    public void sendStatisticLog(String loggerId, long flags, String content) {
        try {
            // Wraps the text as {"content": ...}; if wrapping fails, the raw text is sent instead.
            JSONObject logJson = new JSONObject();
            logJson.put("content", content);
            content = logJson.toString();
        } catch (JSONException e) {
            NovelLogger.logError(e.toString());
        }
        String logContent = content;
        if (StatisticsManager.getInstance() != null) {
            StatisticsManager.getInstance().logEvent(flags, null, logContent, loggerId);
        }
    }

    @Override
    public View getView(String s, String s1, String s2) {
        return AdViewHost.getInstance().getAdView(s, s1, s2);
    }
}
