package com.baidu.searchbox.story;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;
import com.baidu.searchbox.lightbrowser.view.LightBrowserWebView;
import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserWebViewWarpper;
import com.baidu.searchbox.noveladapter.videoplayer.NovelBaseVideoPlayer;
import com.lanmelor.AdCountdownManager;
import com.lanmelor.AdEventFlusher;
import com.lanmelor.BookEntry;
import com.lanmelor.AdProvider;
import com.lanmelor.AdSettings;
import com.lanmelor.AdSourceBase;
import com.lanmelor.AdStateHolder;
import com.lanmelor.AppContext;
import com.lanmelor.BaseReaderCallback;
import com.lanmelor.BookShelfEntity;
import com.lanmelor.BridgeHost;
import com.lanmelor.CacheReleaser;
import com.lanmelor.ContextAware;
import com.lanmelor.EmptyAdListener;
import com.lanmelor.HijackCallback;
import com.lanmelor.ImageLoader5;
import com.lanmelor.NotificationCoverCallback;
import com.lanmelor.NovelAdDataManager;
import com.lanmelor.NovelAdRepository;
import com.lanmelor.NovelAdUtils;
import com.lanmelor.NovelAdUtils2;
import com.lanmelor.NovelDownloadDataManager;
import com.lanmelor.NovelJsBridge;
import com.lanmelor.NovelLogger;
import com.lanmelor.NovelShelf;
import com.lanmelor.NovelSpeechHelper;
import com.lanmelor.NovelTtsHelper;
import com.lanmelor.NovelUtility;
import com.lanmelor.NovelUtils2;
import com.lanmelor.ReadFlowManager;
import com.lanmelor.ReaderAdHelper;
import com.lanmelor.ReaderDataManager;
import com.lanmelor.ReaderEvent;
import com.lanmelor.ReaderVoiceManager;
import com.lanmelor.ReaderWebViewClient;
import com.lanmelor.SpManager;
import com.lanmelor.UrlParamsHelper;
import com.lanmelor.VideoAdHolder;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import org.json.JSONException;
import org.json.JSONObject;
import novel.novel.reader.model.BookExtra;
import novel.novel.reader.ui.cache.store.store.ReaderCacheManager;
import novel.reader.data.model.BookInfo;
import novel.novel.reader.data.ReaderConfig;

public class NovelCoreReaderManagerCallbackImpl extends BaseReaderCallback implements AdProvider {

    public static final boolean DEBUG = AppContext.DEBUG;
    public static boolean isSpeechReady = false;
    public int lastStatus;
    public PayPreviewManager fallbackPayPreviewManager;
    public NovelJsBridge novelBridge;
    public PayPreviewManager payPreviewManager;
    public BroadcastReceiver receiver;
    public ReaderEvent bookView;
    public ViewGroup containerView;
    public BookInfo bookInfo = null;
    public BookShelfEntity speechController = null;
    public Context appContext;


    /**
     * Redraws the play notification only when there is a first book, a new cover or a new status.
     * It returns early for a null book or one not on the shelf.
     */
    public void showPlayNotification(BookInfo bookInfo, int status) {
        if (bookInfo == null) {
            return;
        }
        BookShelfEntity idsEntity = NovelDownloadDataManager.getInstance().getShelfBook(bookInfo.id);
        if (idsEntity == null) {
            return;
        }
        String novelImgUrl = idsEntity.coverUrl;
        boolean needChange = false;
        if (speechController == null) {
            if (DEBUG) {
                Log.d("ReaderManagerCallbackImpl", " bookInfo changed , will show notification");
            }
            needChange = true;
            speechController = idsEntity;
        } else {
            // The cached entity is replaced only when its cover differs from the shelf cover. A
            // cached entity with a null cover is kept.
            if (speechController.coverUrl != null && !speechController.coverUrl.equals(novelImgUrl)) {
                if (DEBUG) {
                    Log.d("ReaderManagerCallbackImpl", " bookInfo , will show notification");
                }
                needChange = true;
                speechController = idsEntity;
            }
        }

        // Status and the cached entity are recorded before the empty-cover check below. So a call
        // with an empty cover still uses up the change, and a repeat call with the same status
        // shows nothing.
        if (lastStatus != status) {
            if (DEBUG) {
                Log.d("ReaderManagerCallbackImpl", " status changed , will show notification");
            }
            needChange = true;
            lastStatus = status;
        }

        if (TextUtils.isEmpty(novelImgUrl) || !needChange) {
            return;
        }

        if (DEBUG) {
            Log.d("ReaderManagerCallbackImpl", "show play Notification ");
        }
        // The notification is built in the callback once the cover has loaded, so it appears
        // asynchronously and never without a cover.
        ImageLoader5.getInstance().loadImage(appContext, novelImgUrl, new NotificationCoverCallback(this, bookInfo, status));
    }

    @Override
    public void forwardReaderAction(BookInfo bookInfo, HijackCallback callback) {

        if (bookInfo == null) {
            return;
        }

        String novelUrl = bookInfo.novelUrl;
        String appList = bookInfo.appList;
        String ext = bookInfo.ext;
        String alias = bookInfo.alias;
        String lum = bookInfo.lum;

        ReaderDataManager.INSTANCE.forwardAction(novelUrl, appList, ext, alias, lum, callback);

    }

    /**
     * Position 0 blocks type 4 and type 0 books, and any other type unless it has a download and
     * getThemeName() is empty. Position 1 blocks only type 0, and every other position returns
     * false without reading bookInfo, so bookInfo must be non-null only for positions 0 and 1.
     */
    @Override
    public boolean shouldBlockChapter(int position, BookInfo bookInfo) {
        String url;
        if (position == 0) {
            if (bookInfo.type == 4) {
                return true;
            } else if (bookInfo.type != 0) {
                boolean useInstalledAppFlag;
                long id = NovelUtility.parseBookId(bookInfo.id);
                // Any exception from the download lookup counts as "no local file", so a book with
                // no download record takes the URL checks below.
                try {
                    useInstalledAppFlag = !TextUtils.isEmpty(
                            NovelDownloadDataManager.getInstance().getDownloadInfo(id).localPath);
                } catch (Exception e) {
                    useInstalledAppFlag = false;
                    NovelLogger.logError("ReaderManagerCallbackImpl");
                }

                // a download link from any source counts like a downloaded book
                boolean hasDownloadUrl = useInstalledAppFlag;
                // URL sources are tried in order: the ext download intent, then the stored book's
                // downloadUri, then a bare "download_url" key in extJson. A later source is read
                // only when the earlier ones gave nothing.
                if (!useInstalledAppFlag) {
                    BookExtra readerExtras = new BookExtra(null, null, 0, null, null);
                    readerExtras.parseExt(bookInfo.extJson);
                    if (!TextUtils.isEmpty(readerExtras.downloadIntentUri)) {
                        try {
                            // Intent.parseUri throws on a malformed URI; that is treated the same
                            // as an absent download_url extra.
                            Intent intent = Intent.parseUri(readerExtras.downloadIntentUri, 0);
                            url = intent.getStringExtra("download_url");
                        } catch (Exception e) {
                            if (DEBUG) {
                                e.printStackTrace();
                            }
                            url = null;
                        }
                    } else {
                        url = null;
                    }
                    boolean isDetailPage = false;
                    if (TextUtils.isEmpty(url)) {
                        long id2 = NovelUtility.parseBookId(bookInfo.id);
                        try {
                            AdSourceBase baseEntity = NovelDownloadDataManager.getInstance().getBook(id2);
                            if (baseEntity != null && !TextUtils.isEmpty(baseEntity.downloadUri)) {
                                Intent intent = Intent.parseUri(baseEntity.downloadUri, 0);
                                url = intent.getStringExtra("download_url");
                            }
                        } catch (Exception e) {
                            if (DEBUG) {
                                e.printStackTrace();
                            }
                        }

                        String extJson = bookInfo.extJson;
                        // A non-empty "download_url" in extJson counts as a download even though
                        // no URL is taken from it. Malformed JSON leaves isDetailPage false.
                        if (TextUtils.isEmpty(url) && !TextUtils.isEmpty(extJson)) {
                            try {
                                JSONObject jsonObject = new JSONObject(extJson);
                                isDetailPage = !TextUtils.isEmpty(jsonObject.optString("download_url", ""));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    hasDownloadUrl = !TextUtils.isEmpty(url) || isDetailPage;
                }
                // A download alone does not unblock the chapter; the theme name must also be
                // empty, otherwise control falls through to return true.
                if (hasDownloadUrl && TextUtils.isEmpty(getThemeName())) {
                    return false;
                }
            }
            return true;
        } else if (position == 1) {
            if (bookInfo.type == 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDetach(Context context) {
        // Nulling the receiver after unregistering keeps a second detach from unregistering it
        // again, which Android rejects with an exception.
        if (receiver != null) {
            appContext.unregisterReceiver(receiver);
            receiver = null;
        }
        cancelVoiceNotification();
        // TTS is released only when neither player is active, so reading aloud continues after the
        // reader view detaches.
        if (!ReaderVoiceManager.getInstance().isPlaying && !NovelTtsHelper.isSpeaking()) {
            onResume();
            NovelTtsHelper.release();
        }
        if (fallbackPayPreviewManager != null) {
            fallbackPayPreviewManager = null;
        }
        if (payPreviewManager != null) {
            payPreviewManager.release();
            payPreviewManager = null;
        }
        ReadFlowManager gi = ReadFlowManager.getInstance();
        gi.readListener = null;
        gi.flowCallback = null;
        ReadFlowManager.sActive = false;
        gi.reset();
        AdSettings.getInstance().clear();
        NovelAdRepository.INSTANCE.clear();
        if (ReaderAdHelper.getInstance().adLoader != null) {
            ReaderAdHelper.getInstance().adLoader.cancel();
        }
        // The timer is cancelled before the singleton is dropped; once sInstance is null nothing
        // here can reach the running timer.
        AdCountdownManager countdownManager = AdCountdownManager.sInstance;
        if (countdownManager != null) {
            CountDownTimer countDownTimer = countdownManager.countDownTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
        AdCountdownManager.sInstance = null;
        ReaderAdHelper.sShowing = false;
        if (ReaderAdHelper.sPendingRequest != null) {
            ReaderAdHelper.sPendingRequest = null;
        }
        // These report flags are static, so they are reset here; otherwise their values would
        // carry into the next reader session.
        AdEventFlusher.isOpenReported = false;
        AdEventFlusher.isCloseReported = false;
        AdEventFlusher.isShowReported = false;
        AdEventFlusher.isClickReported = false;
        AdEventFlusher.isLoadReported = false;
        AdEventFlusher.isFailReported = false;
        AdEventFlusher.isSkipReported = false;
        AdEventFlusher.isCompleteReported = false;
        AdEventFlusher.isRewardReported = false;
        AdEventFlusher.isExposeReported = false;

        NovelAdRepository.INSTANCE.clear();
        NovelAdDataManager.getInstance().adCache.clear();
        NovelAdDataManager.getInstance().requestCache.clear();
        NovelAdDataManager.getInstance().currentAd = null;
        ReaderCacheManager.getInstance(AppContext.getAppContext()).clear();
    }

    @Override
    public void attachBookView(Context context, BookInfo bookInfo, LinearLayout layout) {

        // Any null argument makes this a no-op, leaving containerView, bookView and novelBridge as
        // they were.
        if (layout != null && bookInfo != null && context != null) {

            containerView = layout;

            NovelLightBrowserWebViewWarpper novelLightBrowserWebViewWarpper = new NovelLightBrowserWebViewWarpper(context);
            bookView = novelLightBrowserWebViewWarpper.getBrowserView();

            novelBridge = null;
            novelBridge = new NovelJsBridge(context, bookView);
            BridgeHost bridgeHost = BridgeHost.getInstance();
            // The host keeps only a weak reference to the newest bridge, and the old reference is
            // cleared first so the previous bridge is not reachable through it.
            Reference bridgeRef = bridgeHost.jsBridgeRef;
            if (bridgeRef != null && bridgeRef.get() != null) {
                bridgeHost.jsBridgeRef.clear();
            }
            bridgeHost.jsBridgeRef = new WeakReference<>(novelBridge);

            ReaderWebViewClient webViewClient = new ReaderWebViewClient(this);

            // Page scripts reach the bridge under this exact name; renaming it breaks every call
            // from the page.
            bookView.addJavascriptInterface(novelBridge, "Bdbox_android_novel");

            AppContext.getInstance().setupWebViewClient(novelLightBrowserWebViewWarpper, webViewClient, 2);
            AppContext.getInstance().setupWebChromeClient(novelLightBrowserWebViewWarpper, webViewClient, null);

            ContextAware manager = AppContext.getInstance().webViewManager;
            if (manager != null) {
                LightBrowserWebView webView = novelLightBrowserWebViewWarpper.getWebView();
                ((CacheReleaser) manager).bindWebView(webView);
            }

            // The view is in the container before any URL loads. With empty queryParams it stays
            // attached but blank.
            containerView.addView(bookView.rootView);
            String extraInfo = bookInfo.queryParams;

            if (TextUtils.isEmpty(extraInfo)
                    || TextUtils.isEmpty("https://novel-reader.example/transdk")
            ) {
                return;
            }
            String commonParams = UrlParamsHelper.commonParams;
            // commonParams is appended with no separator, so it must carry its own; e.g. extraInfo
            // "a=1" and commonParams "&b=2" give ".../transdk?a=1&b=2".
            bookView.loadUrl("https://novel-reader.example/transdk?" + extraInfo + commonParams);
        }

    }

    @Override
    public void onBookEntered(BookInfo bookInfo) {
        if (bookInfo == null) {
            return;
        }
        long bid = NovelUtility.parseBookId(bookInfo.id);
        // Ids that parse to zero or less are ignored entirely, with no shelf, ad or speech setup.
        if (bid <= 0) {
            return;
        }
        // Types 4 and 5 do not update the shelf's last-read time.
        if (bookInfo.type != 4 && bookInfo.type != 5) {
            NovelShelf.getInstance().updateLastReadTime(appContext, bid, false);
        }
        NovelUtility.onReaderEnter(appContext);

        AdSettings.getInstance().setCallback(null);
        AdSettings.getInstance().reload();

        ReaderConfig config = ReaderConfig.getInstance(AppContext.getAppContext());
        // While an ad is showing, a playing ad video is paused. A prepared but idle one is muted,
        // moved into its banner or chapter container, and started.
        if (config != null && TextUtils.equals("1", config.getValue("is_ad_showing"))) {
            NovelAdUtils.resetAdState();
            if (NovelUtility.isVideoAdEnabled()) {
                NovelBaseVideoPlayer novelBaseVideoPlayer = VideoAdHolder.videoPlayer;
                if (novelBaseVideoPlayer != null) {
                    if (novelBaseVideoPlayer.isPlaying()) {
                        VideoAdHolder.videoPlayer.pause();
                    } else if (VideoAdHolder.videoPlayer.isPrepared()) {
                        VideoAdHolder.videoPlayer.setMuted(true);
                        NovelAdUtils2.removeFromParent(VideoAdHolder.videoPlayer.getPlayerView());
                        VideoAdHolder.videoPlayer.getPlayerView();
                        VideoAdHolder.videoPlayer.attachTo(NovelAdUtils2.findBannerContainer(VideoAdHolder.rootLayout, VideoAdHolder.adModel));
                        VideoAdHolder.videoPlayer.start();
                    }
                }

                NovelBaseVideoPlayer player2 = AdStateHolder.videoPlayer;
                if (player2 != null) {
                    if (player2.isPlaying()) {
                        AdStateHolder.videoPlayer.pause();
                    } else if (AdStateHolder.videoPlayer.isPrepared()) {
                        AdStateHolder.videoPlayer.setMuted(true);
                        NovelAdUtils2.removeFromParent(AdStateHolder.videoPlayer.getPlayerView());
                        AdStateHolder.videoPlayer.getPlayerView();
                        AdStateHolder.videoPlayer.attachTo(NovelAdUtils2.findChapterContainer(AdStateHolder.rootLayout, AdStateHolder.adModel));
                        AdStateHolder.videoPlayer.start();
                    }
                }
            }
        }

        ReaderAdHelper.getInstance().setEnabled(false);

        AdCountdownManager.getInstance().reset();

        NovelUtils2.postEvent(new EmptyAdListener());

        SpManager im = SpManager.getInstance("NOVEL_SP_READER");
        // A null preferences object reads as "not rewarded". The flag is cleared once seen, so it
        // applies to a single entry.
        boolean isRewarded = im.preferences == null ? false : im.preferences.getBoolean("key_reward_enter_action", false);
        if (isRewarded) {
            String key = String.valueOf(bid);
            SpManager.getInstance("NOVEL_SP_READER").putBoolean("key_reward_enter_action", false);
        }

        // The flag is static and never reset here, so speech is initialised only with the first
        // book entered in the process.
        if (!isSpeechReady) {
            isSpeechReady = true;
            NovelSpeechHelper.init(appContext, bookInfo.id, bookInfo.bookSource);
        }
    }

    @Override
    public void updateEnterDetailTime(BookInfo bookInfo) {

        if (bookInfo == null) {
            return;
        }

        BookExtra bookExtras = new BookExtra(bookInfo);
        bookExtras.parseExt(bookInfo.extJson);
        try {
            // Books with no id and type 4 books get no detail record.
            if (TextUtils.isEmpty(bookExtras.id) || bookExtras.type == 4) {
                return;
            }
            long id = NovelUtility.parseBookId(bookExtras.id);
            // The first visit inserts a full record; later visits only refresh enterDetailTime.
            // Any failure is logged and swallowed.
            if (NovelDownloadDataManager.getInstance().getDetailRecord(id, false) == null) {
                String name = bookExtras.name;
                String author = bookExtras.author;
                String coverUrl = bookExtras.coverUrl;
                String category = bookExtras.category;
                BookEntry novelEntity = new BookEntry();
                novelEntity.id = id;
                novelEntity.name = name;
                novelEntity.author = author;
                novelEntity.coverUrl = coverUrl;
                novelEntity.category = category;
                novelEntity.enterDetailTime = System.currentTimeMillis();
                NovelDownloadDataManager.getInstance().insertDetailRecord(novelEntity);
            } else {
                NovelDownloadDataManager.getInstance().updateDetailTime(System.currentTimeMillis(), id);
            }
        } catch (Exception e) {
            Log.d("ReaderManagerCallbackImpl", "updateEnterDetailPageTime error:" + e.getMessage());
        }
    }

    @Override
    public void refreshPlayNotification() {
        // Uses the bookInfo field, not a parameter, and always re-shows with status 1.
        if (bookInfo != null) {
            showPlayNotification(bookInfo, 1);
        }
    }
}
