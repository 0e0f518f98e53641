package com.baidu.searchbox.story;

import novel.reader.sdk.ui.widget.toast.ToastHelper;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;
import com.example.novelaarmerge.R;
import com.lanmelor.AdDataCallback;
import com.lanmelor.StatsCollector;
import com.lanmelor.NovelJsBridge;
import com.lanmelor.ChapterLoadListener;
import com.lanmelor.NovelUtils;
import com.lanmelor.NovelConstants;
import com.lanmelor.ReaderCallbackTask;
import com.lanmelor.CacheReleaser;
import com.lanmelor.NovelCommonUtils;
import com.lanmelor.ReaderCacheManager;
import com.lanmelor.ServiceLocator;
import com.lanmelor.AppContext;
import com.lanmelor.DownloadCompleteEvent;
import com.lanmelor.ReaderDownloadEvent;
import com.lanmelor.ErrorReporter;
import com.lanmelor.DataHelper;
import com.lanmelor.NovelAdDataManager;
import com.lanmelor.ReaderEventBus;
import com.lanmelor.AdProvider;
import com.lanmelor.BridgeHost;
import com.lanmelor.SpeechFlags;
import com.lanmelor.ContextAware;
import com.lanmelor.ReaderStats;
import com.lanmelor.ReaderEvent;
import com.lanmelor.SessionLoader;
import com.lanmelor.ReaderFlags;
import com.lanmelor.ReaderProcessHelper;
import com.lanmelor.BookEntry;
import com.lanmelor.PreferenceHelper;
import com.lanmelor.BaseBookInfo;
import com.lanmelor.SpeechDataCallback;
import com.lanmelor.ReaderDataRepository;
import com.lanmelor.AdSettings;
import com.lanmelor.StringUtils3;
import com.lanmelor.ReaderDataManager;
import com.lanmelor.CursorUtils;
import com.lanmelor.BookRecommendManager;
import com.lanmelor.BaseReaderCallback;
import com.lanmelor.Logger3;
import com.lanmelor.ReaderNotifier;
import com.lanmelor.NovelUtility;
import com.lanmelor.ReaderSession;
import com.lanmelor.BannerCountDownManager;
import com.lanmelor.BookDatabase;
import com.lanmelor.InstanceProvider;
import com.lanmelor.BookDeleteRecorder;
import com.lanmelor.RetryTask;
import com.lanmelor.AdSourceBase;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.novel.book.BaseReceiver;
import app.log.NovelShelfManager;
import novel.reader.data.model.BookInfo;
import novel.sdk.core.config.ConfigReader;
import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;
import androidx.core.app.NotificationCompat;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.reader.view.ReaderMenu;
import com.lanmelor.AdManager;
import com.lanmelor.NovelAdRepository;
import com.lanmelor.AdDataModel;
import com.lanmelor.AdDisplayManager;
import com.lanmelor.ReadFlowManager;
import com.lanmelor.PayClickListener;
import com.lanmelor.AdViewHost;
import com.lanmelor.ResourceSpec;
import com.lanmelor.ReaderOwner;
import com.lanmelor.BrightnessPanel;
import com.lanmelor.StatisticsManager;
import com.lanmelor.AdController;
import com.lanmelor.JsBridge;
import com.lanmelor.StatsReporter;
import com.lanmelor.LabeledCount;
import com.lanmelor.LogUtil;
import com.lanmelor.NovelDownloadDataManager;
import com.lanmelor.ReadRecord;
import com.lanmelor.BookDetail;
import com.lanmelor.LintSuppress;
import com.lanmelor.PlaybackCoordinator;
import com.lanmelor.AsyncLoader;
import com.lanmelor.SessionState;
import com.lanmelor.AdStatistics;
import java.util.HashMap;
import app.log.ReaderMenuManager;
import novel.ad.banner.AdContainerBannerView;
import reader.sdk.open.api.PayState;
import android.graphics.Color;
import android.media.session.PlaybackState;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.util.Base64Encoder;
import com.lanmelor.AdBannerManager;
import com.lanmelor.BookInfoLoader;
import com.lanmelor.CloseReaderTask;
import com.lanmelor.AppUtils2;
import com.lanmelor.HypertextAdCallback;
import com.lanmelor.HypertextAdRequest;
import com.lanmelor.NovelBaseTask;
import com.lanmelor.NovelGuideHelper;
import com.lanmelor.ProgressCloudPullRequest;
import com.lanmelor.ReadTimeHelper;
import com.lanmelor.ReadTimeStats;
import com.lanmelor.ReaderCloudProgressCallback;
import com.lanmelor.ReaderVoiceManager;
import com.lanmelor.ResourceManager;
import com.lanmelor.ResourceStore;
import com.lanmelor.ThemeViewTask;
import com.lanmelor.NovelRuntime;
import app.novel.book.NovelBookInfo;
import app.novel.ad.data.model.AdData;
import com.baidu.searchbox.lightbrowser.view.LightBrowserWebView;
import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserWebViewWarpper;
import com.baidu.searchbox.noveladapter.videoplayer.NovelBaseVideoPlayer;
import com.lanmelor.AdCountdownManager;
import com.lanmelor.AdEventFlusher;
import com.lanmelor.AdStateHolder;
import com.lanmelor.EmptyAdListener;
import com.lanmelor.HijackCallback;
import com.lanmelor.ImageLoader5;
import com.lanmelor.NotificationCoverCallback;
import com.lanmelor.NovelAdUtils;
import com.lanmelor.NovelAdUtils2;
import com.lanmelor.NovelSpeechHelper;
import com.lanmelor.NovelTtsHelper;
import com.lanmelor.ReaderAdHelper;
import com.lanmelor.ReaderWebViewClient;
import com.lanmelor.SpManager;
import com.lanmelor.UrlParamsHelper;
import com.lanmelor.VideoAdHolder;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import android.content.res.Resources;
import android.os.Build;
import com.lanmelor.CountFormatter;
import com.lanmelor.HudongCache;
import com.lanmelor.PayAdStatus;
import com.lanmelor.PayAdVideoData;
import com.lanmelor.ProviderRegistry;
import com.lanmelor.ReadTimeReporter;
import com.lanmelor.ReadTimeTask;
import com.lanmelor.ReaderState3;
import com.lanmelor.TtsJiliHelper;
import com.lanmelor.TtsResumeRunnable;
import com.lanmelor.VoiceEvents;
import java.lang.reflect.Method;
import java.util.Map;
import sdk.novel.business.reader.tts.reward.bean.Provider;
import novel.novel.reader.pay.tts.base.base.TtsJiliData;
import android.database.Cursor;
import android.widget.ImageView;
import com.baidu.searchbox.novel.ad.video.hv.NovelAdHvPlayer;
import com.baidu.searchbox.novel.common.widget.NovelImageView;
import com.lanmelor.AdViewProcessor;
import com.lanmelor.ChapterTailAdHost;
import com.lanmelor.ClickTarget;
import com.lanmelor.CommonActManager;
import com.lanmelor.ErrorReportTask;
import com.lanmelor.EventNotifier;
import com.lanmelor.EventSubmitter;
import com.lanmelor.ExpiryScheduler;
import com.lanmelor.HvPlayerHolder;
import com.lanmelor.NetworkUtils;
import com.lanmelor.NovelStatsReporter;
import com.lanmelor.PlayerState;
import com.lanmelor.ReadFlowHistoryTask;
import com.lanmelor.ReadStatManager;
import com.lanmelor.ReaderCache;
import com.lanmelor.ReaderEngine;
import com.lanmelor.RuntimeReset;
import com.lanmelor.ShowViewTask;
import com.lanmelor.StatRecord;
import com.lanmelor.TtsListener;
import com.lanmelor.TtsRolesHelper;
import com.lanmelor.TtsTrailDialogRunnable;
import com.lanmelor.VipToastView;
import app.reader.chapter.AdInfo;
import novel.data.db.download.schema.DownloadColumns;
import novel.novel.core.ui.tts.common.common.TtsMultiRolesInfo;
import com.baidu.searchbox.discovery.novel.view.lottie.BdReaderRewardLottieView;
import com.baidu.searchbox.novel.reader.tts.widget.VoiceMenuFloatView;
import com.baidu.searchbox.novel.reader.tts.widget.speed.SpeedMenuView;
import com.baidu.searchbox.novel.reader.tts.widget.tone.ToneMenuView;
import com.baidu.searchbox.novel.reader.widget.BookmarkMenuView;
import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfActionBarView;
import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfView;
import com.baidu.searchbox.novel.reader.widget.NovelReaderCatalogueCoverImageView;
import com.baidu.searchbox.novel.reader.widget.NovelReaderMultyRoleTtsTopView;
import com.lanmelor.DanmuConfig;
import com.lanmelor.WebViewSettings;
import com.lanmelor.ActionBarShelfAddListener;
import com.lanmelor.ReaderResumeEvent;
import com.lanmelor.NovelMessageHandler;
import com.lanmelor.ShelfItem;
import com.lanmelor.ToneMenuHolder;
import com.lanmelor.BookLookup;
import com.lanmelor.BookShelfAddListener;
import com.lanmelor.VoiceEventEntry;
import com.lanmelor.DanmuSendListener;
import com.lanmelor.ApiClient;
import com.lanmelor.SpeedMenuHolder;
import com.lanmelor.AnimationHost2;
import com.lanmelor.TaskOwner2;
import com.lanmelor.AdSwitch;
import com.lanmelor.SpeechTextHolder;
import com.lanmelor.PageState;
import com.lanmelor.AdEventListener4;
import com.lanmelor.RecordStatusChecker;
import com.lanmelor.LastPageHandler;
import app.danmu.core.DanmuManager;
import app.danmu.view.DanmuSendView;
import android.view.ViewParent;
import android.widget.RelativeLayout;
import com.baidu.searchbox.novel.common.ui.bdview.customs.view.BadgeView;
import com.lanmelor.BookShelfAddTip;
import com.lanmelor.ClearPageDanmuTask;
import com.lanmelor.ContainerHolder;
import com.lanmelor.DanmuPositionTask;
import com.lanmelor.PairKey;
import com.lanmelor.PopupHelper;
import com.lanmelor.ReaderNotifyCallback;
import com.lanmelor.ReaderState;
import com.lanmelor.RecentActionCache;
import com.lanmelor.VoiceController;
import com.lanmelor.FooterRefreshRunnable;
import com.lanmelor.ReaderBottomView;
import com.lanmelor.SaveBookRunnable;

/**
 * Keeps only an application context, so one instance can outlive the activities it serves; many
 * fields are public and are read or written by the helper tasks and listeners that receive this
 * instance.
 */
public class NovelCoreReaderManagerCallbackImpl extends BaseReaderCallback implements ReaderNotifyCallback {


    /**
     * Read once when the class loads, so later changes to AppContext.debugEnabled do not change
     * the debug logging here.
     */
    public static final boolean DEBUG = AppContext.debugEnabled;

    /**
     * Built once at class load from the host's base novel URL; openDetailPage posts its form data
     * to this address.
     */
    public static final String DETAIL_URL = NovelCommonUtils.getBoxNovelUrl() + "/detail?action=novel&type=detail";


    /**
     * Always the application context taken in the constructor, never an activity; methods that
     * start activities with it therefore add FLAG_ACTIVITY_NEW_TASK where needed.
     */
    public Context appContext;

    /**
     * Receives the progress intent that saveReadProgress builds and hands it on with the
     * application context.
     */
    public DataHelper dataHelper = new DataHelper();

    /**
     * Set by openBook; onReadingPause and onReadingStop pass it to the read-time statistics as the
     * book key.
     */
    public long bookId;

    /**
     * The book last passed to openBook; null until then, and onReadingStop, onReadingPause and
     * refreshPlayNotification do nothing while it is null.
     */
    public BookInfo bookInfo = null;

    /**
     * The database entry whose cover the voice notification last showed; showPlayNotification
     * compares its cover URL with the new entry's to decide whether to rebuild.
     */
    public AdSourceBase speechController = null;

    /**
     * The web reader view created by attachBookView; onCloseReader releases, destroys and nulls it
     * for a valid book.
     */
    public ReaderEvent bookView;

    public NovelJsBridge novelJsBridge;

    public PayPreviewManager payPreviewManager;

    public PayPreviewManager fallbackPayPreviewManager;

    /**
     * The layout the web view was added to in attachBookView; onCloseReader removes all its
     * children and drops it.
     */
    public ViewGroup containerView;

    /**
     * Static: init sets it true and onCloseReader sets it false; in the old pay-preview mode
     * getPayPreviewView creates the fallback manager only while it is true.
     */
    public static boolean hasShownBanner = false;

    public static boolean stateFlag = false;

    /**
     * Static and so shared by every instance: onBookOpened runs its first-entry fetch only once
     * until init clears this flag again.
     */
    public static boolean hasShownDownloadPrompt = false;

    /**
     * Set after either launch path of startReaderActivity has started the reader activity.
     */
    public static boolean hasStartedReader = false;

    /**
     * Set only through setReadPosition; onReadingStop feeds it to the read-time statistics next to
     * the book id.
     */
    public long chapterId;

    public int retryCount;

    /**
     * While true, ensureSpeechLib does not request models; it shows an installing toast and
     * reports an error event instead.
     */
    public static boolean isTtsLibInstalling = false;

    /**
     * Guards NovelSpeechHelper.init so onBookEntered runs it once per init cycle; init sets it
     * back to false.
     */
    public static boolean isSpeechReady = false;

    /**
     * One shared object registered with InstanceProvider on every ensureSpeechLib call.
     */
    public static final Object lock = new Object();

    /**
     * The gid of the book whose preload startReader started; written from the posted task through
     * setCurrentSource.
     */
    public String currentSource;

    public BroadcastReceiver readerReceiver;


    /**
     * Stops the banner countdown and marks the manager paused; leftTime is only read for the log,
     * so the remaining time stays in the manager. With no running timer only the banner listener
     * is cleared.
     */
    public static void pauseBannerCountdown() {
        // The listener is removed before the timer check, so it is cleared even when no countdown
        // is running.
        AdSettings.getInstance().setBannerListener(null);
        BannerCountDownManager manager = BannerCountDownManager.getInstance();
        CountDownTimer timer = manager.timer;
        if (timer != null) {
            timer.cancel();
            // paused is set only when a timer existed and was cancelled.
            manager.paused = true;
            Logger3.logDebug("bannerCountDown",
                    StringUtils3.builder("pause, leftTime =").append(manager.leftTime.get()).toString());
        }
    }


    // Static accessors used by helper classes.
    public static String setCurrentSource(NovelCoreReaderManagerCallbackImpl impl, String source) {
        // Returns the value it stored, so a caller can assign and use it in one expression.
        impl.currentSource = source;
        return source;
    }


    public static Context getAppContext(NovelCoreReaderManagerCallbackImpl impl) {
        return impl.appContext;
    }


    public static ReaderEvent getBookView(NovelCoreReaderManagerCallbackImpl impl) {
        return impl.bookView;
    }


    @Override
    public String getPageTag() {
        return ReaderFlags.adSourceTag;
    }


    /**
     * Reports whether the reader should treat the book as new. True when no book is current, when
     * the ids differ, or when the current book's type is not 4; so a current book of another type
     * counts as changed even for the same id. Example: current id "12" type 1, new id "12" gives
     * true; current id "12" type 4, new id "12" gives false.
     */
    public final boolean isBookChanged(BookInfo newBookInfo) {
        try {
            BookInfo currentBook = ReaderDataManager.instance.currentBook;
            if (currentBook == null) {
                return true;
            }
            return !TextUtils.equals(currentBook.id, newBookInfo.id) || currentBook.type != 4;
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception here, for example from a null argument, is printed and answered with
            // false, which callers read as no change.
            return false;
        }
    }


    /**
     * Reads the external-media night mode flag from the app preferences; a missing preferences
     * object counts as off. isNightMode reads a different key.
     */
    @Override
    public boolean isNightModeEnabled() {
        PreferenceHelper instance = PreferenceHelper.getInstance("NOVEL_SP_APP");
        SharedPreferences sharedPreferences = instance.prefs;
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean("key_external_media_night_mode", false);
        } else {
            return false;
        }
    }


    @Override
    public boolean shouldShowPayDialog(Context activity, BookInfo bookInfo) {
        return false;
    }


    @Override
    public void handleBannerAction(final String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        if (id.hashCode() == -1396342996) {
            id.equals("banner");
        }
    }


    @Override
    public boolean shouldInterceptScroll(float paramFloat1, float paramFloat2) {
        return false;
    }


    /**
     * Flushes the stats collector first so pending events belong to the previous book, then
     * records the book and its id for the pause and stop callbacks.
     */
    @Override
    public void openBook(long bookId, BookInfo bookInfo, String url, String type) {
        StatsCollector.getInstance().flush();
        this.bookInfo = bookInfo;
        this.bookId = bookId;
        // A new chapter-load listener bound to this book id is added on every call.
        ReaderEventBus.getInstance().addListener(new ChapterLoadListener(this, bookId));
        ReaderEventBus.getInstance().reportBookOpen(bookId, bookInfo.currentChapter, url, type);
        // Status 3 equals PlaybackState.STATE_PLAYING, which createVoiceNotificationViews shows
        // with the pause button.
        showPlayNotification(bookInfo, 3);

        // Speech starts only when it has not started yet; a paused session resumes instead of
        // starting over.
        if (!SpeechFlags.speechStarted) {
            if (SpeechFlags.speechPaused) {
                SpeechFlags.resumeSpeech();
            } else {
                SpeechFlags.startSpeech();
            }
        }
        // For the invalid id the started flag is put back to false after the start above, so the
        // next openBook runs the start logic again.
        if (bookId == NovelConstants.INVALID_BOOK_ID) {
            SpeechFlags.speechStarted = false;
        }
    }


    /**
     * Records that a valid book was opened: clears its recommend state, may save a download entry,
     * runs a first-entry fetch once, may release caches, and tells the notifier the book changed.
     */
    @Override
    public void onBookOpened(BookInfo bookInfo) {
        if (bookInfo == null) {
            return;
        }
        // An id that does not parse to a positive number stops the method, so nothing below works
        // with an invalid gid.
        long nParseLong = NovelUtility.parseLongOrDefault(bookInfo.id);
        if (nParseLong <= 0) {
            return;
        }
        if (!TextUtils.isEmpty(bookInfo.id)) {
            BookDeleteRecorder.getInstance().setRecommendState(nParseLong, false);
            try {
                long parseLongOrDefault = NovelUtility.parseLongOrDefault(bookInfo.id);
                final BookEntry downloadInfo =
                        BookDatabase.getInstance().queryDownloadInfo(parseLongOrDefault);
                // Only download entries with status 0 or 1 lead to a new type-0 entry being saved
                // and the book info being sent; other statuses and missing entries are left alone.
                if (downloadInfo != null && (downloadInfo.status == 1 || downloadInfo.status == 0)) {
                    BookEntry gfBdInfo = new BookEntry();
                    gfBdInfo.type = 0;
                    gfBdInfo.gid = parseLongOrDefault;
                    BookDatabase.getInstance().saveAsync(gfBdInfo);
                    BookDeleteRecorder.getInstance().sendBookInfo(appContext,
                            NovelUtility.parseLongOrDefault(bookInfo.id));
                }
            } catch (Exception e) {
                // Database failures are printed and the rest of the method still runs.
                e.printStackTrace();
            }
        }
        // Runs once per init cycle, and only for book types other than 4 and 5; the flag is set
        // after the fetch so a failure inside it would let a later call try again.
        if (!hasShownDownloadPrompt &&
                bookInfo.type != 4 && bookInfo.type != 5) {

            BookDeleteRecorder.getInstance().fetchBookInfo(appContext, nParseLong, true);
            NovelUtility.onReaderEntrance(appContext, true);
            hasShownDownloadPrompt = true;
        }
        // When the voice manager is not ready the application object is asked to release caches;
        // it is cast to CacheReleaser, so a ContextAware that does not implement it throws
        // ClassCastException here.
        if (!ReaderVoiceManager.getInstance().isReady()) {
            ContextAware application = AppContext.getInstance().contextAware;
            if (application != null) {
                ((CacheReleaser) application).releaseCache();
            }
        }
        // The download-complete handler is registered on every call that gets this far.
        CursorUtils.registerEventHandler("reader_download_complete",
                DownloadCompleteEvent.class, new ReaderDownloadEvent());

        ReaderNotifier.getInstance().onBookChanged(bookInfo.id);
    }


    /**
     * Stores the first argument as the fetcher's bookId; with a loader present it resets the
     * loader when that id changed and then fetches with all three values. Without a loader only
     * the id is stored.
     */
    @Override
    public void setSpeechParams(String thirdVoiceSpeaker,
                                String thirdVoiceSpeed, String thirdVoiceVolume) {
        BookRecommendManager pageAdFetcher = BookRecommendManager.getInstance();
        pageAdFetcher.bookId = thirdVoiceSpeaker;
        SessionLoader loader = pageAdFetcher.loader;
        if (loader != null) {
            loader.resetIfIdChanged(thirdVoiceSpeaker);
            pageAdFetcher.loader.fetchFile(thirdVoiceSpeaker, thirdVoiceSpeed, thirdVoiceVolume);
        }
    }


    @Override
    public boolean isSpeechEnabled() {
        return ServiceLocator.hasPendingEvents();
    }


    /**
     * Requests the TTS speech models listed in the config, or shows a toast
     * when the speech library is already being installed.
     *
     * @param isLegal  selects which TTS config is read
     * @param runnable the callback handed to the speech data callback
     */
    @Override
    public void ensureSpeechLib(boolean isLegal, Runnable runnable) {
        // The shared lock object is registered on every call, before either branch runs.
        InstanceProvider.getInstance().register(lock);
        // The callback is created up front; it is used only when models are requested below.
        SpeechDataCallback callback = new SpeechDataCallback(this, runnable, isLegal);
        // While the library is installing, no config is read and the user only gets a toast and an
        // error event.
        if (!isTtsLibInstalling) {
            // isLegal chooses between the legal TTS config and the default one.
            String ttsConfig = isLegal ? NovelUtils.getLegalTtsConfig() :
                    NovelUtils.loadDefault();
            if (!TextUtils.isEmpty(ttsConfig)) {
                try {
                    List<String> list = new ArrayList<>();
                    // The config is a JSON array of objects; only entries with a non-empty
                    // model_name are collected. Example: [{"model_name":"a"},{},{"model_name":""}]
                    // yields just "a".
                    JSONArray array = new JSONArray(ttsConfig);
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject o = array.optJSONObject(i);
                            if (o != null) {
                                String model = o.optString("model_name", "");
                                if (!TextUtils.isEmpty(model)) {
                                    list.add(model);
                                }
                            }
                        }
                        // Models are requested only when at least one name was collected.
                        if (list.size() > 0 && ReaderEventBus.getInstance() != null) {
                            ReaderEventBus.getInstance()
                                    .requestSpeechModels(list, callback);
                        }
                    }
                } catch (JSONException e) {
                    // A malformed config is printed and no models are requested, but the retry
                    // below is still scheduled.
                    e.printStackTrace();
                }
            }
            // Whenever the library is not installing, a retry task is posted to the main thread
            // 5000 ms later, whether or not models were requested.
            CursorUtils.postDelayedOnMain(new RetryTask(this), 5000L);
        } else {
            ToastHelper.makeText(appContext,
                    appContext.getString(R.string.novel_download_speech_lib_is_installing)).show(false);
            try {
                JSONObject info = new JSONObject();
                info.put("errorinfo", "quick click button");
                // Records the repeated tap as a TTS error event with a JSON detail; a failure
                // building or sending it is only printed.
                ErrorReporter.getInstance().reportEvent("tts", "-4", "2",
                        "check tts lib finish", info);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Detaches the shared JS bridge using the closed book's extra data and clears the cached
     * chapter id; the argument is dereferenced directly, so a null book throws here.
     */
    @Override
    public void onBookClosed(BookInfo bookInfo) {
        BridgeHost.getInstance().updateBridge(false, NovelJsBridge.sharedInstance, bookInfo.extraData);
        BridgeHost.getInstance().notifyChanged();
        // An empty string rather than null marks that no chapter is cached.
        ReaderCacheManager.getInstance().chapterId = "";
    }


    /**
     * Launches the reader. Intents for the lite reader activity take a short path and return;
     * every other intent gets the new-task flag when needed, process init, the book swap, chapter
     * preloading and the launch.
     */
    @Override
    public void startReaderActivity(Context context, Intent intent, boolean preferTopActivity) {
        String currentId = null;
        // The lite reader path skips handleIntent, ReaderProcessHelper init and startReader, so no
        // chapter preload is started for it.
        if (intent != null && intent.getComponent() != null
                && "com.baidu.searchbox.reader.litereader.view.LiteReaderActivity"
                .equals(intent.getComponent().getClassName())) {
            Serializable serializableExtra;
            BookInfo newBookInfo;
            // The book travels as a serializable extra; a missing extra or bundle leaves the new
            // book null.
            if (intent.getExtras() != null && (serializableExtra = intent.getSerializableExtra("book_info")) != null) {
                newBookInfo = (BookInfo) serializableExtra;
            } else {
                newBookInfo = null;
            }
            BookInfo currentBook = ReaderDataManager.instance.currentBook;
            if (currentBook != null) {
                currentId = currentBook.id;
                // Opening a different book while one is current asks the running reader to finish
                // first.
                if (newBookInfo != null && !TextUtils.equals(currentId, newBookInfo.id)) {
                    ConfigReader.getInstance(null).sendEvent("finish_bdreader", null);
                }
            }
            // The ad manager's book id keeps the current book's id; the new book's id is used only
            // when no current id exists. Example: current "7", new "9" gives "7"; no current book,
            // new "9" gives "9".
            String adBookId = TextUtils.isEmpty(currentId) && newBookInfo != null ? newBookInfo.id : currentId;
            NovelAdDataManager.getInstance().bookId = adBookId;
            // The start time is stamped just before the launch so the debug log below measures
            // launch duration from here.
            ReaderStats.markReaderStart();
            NovelCommonUtils.startActivitySafely(context, intent, true, false);
            hasStartedReader = true;
            if (Logger3.loggingEnabled) {
                Log.d("--dev--",
                        StringUtils3.builder("\u7834\u58f3\u8c03\u7528\uff0c-startTime--")
                        .append(System.currentTimeMillis()).append("-duration--")
                        .append(System.currentTimeMillis() - ReaderStats.readerStartTime).toString());
            }
            return;
        }
        // Any failure on this path, including a bad cast of the extra or a JSON error, is caught
        // and printed, so the caller never sees an exception.
        try {
            // Adds FLAG_ACTIVITY_NEW_TASK when there is no current activity to launch from.
            handleIntent(intent);
            // Process init runs at once on the main thread; from other threads it is posted there,
            // so it may finish after the launch below.
            if (!ReaderProcessHelper.isInitialized(AppContext.getAppContext())) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    ReaderProcessHelper.init(AppContext.getAppContext());
                } else {
                    new Handler(Looper.getMainLooper()).post(new ReaderCallbackTask(this));
                }
            }
            // A null intent skips the book swap and the launch entirely.
            if (intent != null) {
                Serializable serializableExtra;
                BookInfo newBookInfo;
                if (intent.getExtras() != null && (serializableExtra = intent.getSerializableExtra("book_info")) != null) {
                    newBookInfo = (BookInfo) serializableExtra;
                } else {
                    newBookInfo = null;
                }
                // The repository's current book is read here and replaced further down, only when
                // the intent carries a book.
                ReaderDataRepository repository = ReaderDataManager.instance;
                BookInfo currentBook = repository.currentBook;
                if (currentBook != null) {
                    String bookIdOfCurrent = currentBook.id;
                    // This compares against the repository's old book, so it has to run before
                    // repository.currentBook is replaced below.
                    if (newBookInfo != null && !TextUtils.equals(bookIdOfCurrent, newBookInfo.id)) {
                        ConfigReader.getInstance(AppContext.getAppContext()).sendEvent("finish_fbreader", null);
                    }
                }
                // The intent is flattened with toUri(0) into the JSON next to the book's own JSON.
                JSONObject object = new JSONObject();
                object.put("intentInfo", intent.toUri(0));
                if (newBookInfo != null) {
                    object.put("bundleInfo", newBookInfo.toJson().toString());
                    // An intent without a book leaves the previous current book in place.
                    repository.currentBook = newBookInfo;
                }
                // The book's catalogue starts loading before the page reader asks for it.
                startReader(intent);
                // With preferTopActivity and a current activity, that activity starts the reader
                // instead of the given context.
                NovelCommonUtils.startActivitySafely(preferTopActivity && CursorUtils.getCurrentActivity() != null
                        ? CursorUtils.getCurrentActivity() : context, intent, true, false);
                // Reports the time from the start stamp to this point in milliseconds as the load
                // step of reader start.
                ReaderStats.reportReaderVelocity("start_reader_s1", "load_apk",
                        "" + (System.currentTimeMillis() - ReaderStats.readerStartTime), "", "");
                hasStartedReader = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Cancel the voice playback notification in the status bar.
     */
    public void cancelVoiceNotification() {
        ((NotificationManager) appContext.getSystemService("notification"))
                .cancel(R.id.novel_voice_play_notification_id);
    }


    /**
     * Hands the current reading progress of the book to the data helper.
     *
     * @param bookInfo the book info with updated progress
     */
    @Override
    public void saveReadProgress(BookInfo bookInfo) {
        if (bookInfo == null) {
            return;
        }
        // Every value is sent as an extra of an intent aimed at BaseReceiver; dataHelper delivers
        // it at the end, after the shelf check.
        Intent saveIntent = new Intent(appContext, BaseReceiver.class);
        saveIntent.putExtra("book_info_current_chapter",
                bookInfo.currentChapter);
        saveIntent.putExtra("book_info_id", bookInfo.id);
        saveIntent.putExtra("book_info_read_progress",
                bookInfo.readProgress);
        // The read position is packed as "rps:<chapterIndex>_<chapterId>" (as resolveBookEntry reads it).
        saveIntent.putExtra("book_info_read_position",
                "rps:" + bookInfo.chapterIndex
                        + "_" + bookInfo.chapterId);
        saveIntent.putExtra("book_info_type", bookInfo.type);
        saveIntent.putExtra("book_info_current_chapter_type", bookInfo.chapterType);
        float progress = bookInfo.chapterProgress;
        // Progress slightly above 1 (up to 1.01) is clamped to exactly 1; larger values pass
        // unchanged. Example: 1.005 becomes 1.0, while 1.02 stays 1.02.
        if (progress > 1.0f && progress < 1.01) {
            progress = 1.0f;
        }
        saveIntent.putExtra("book_info_chapter_progress",
                progress);
        saveIntent.putExtra("book_info_current_chapter_id",
                bookInfo.chapterId);
        Logger3.logDebugDefault("saveReadProgress chapterProgress = " + bookInfo.chapterProgress);
        Logger3.logDebugDefault("saveReadProgress chapterId = " + bookInfo.chapterId);

        // needNew marks a book that may be dropped from the shelf when it has no download record.
        boolean unSub = bookInfo.needNew;

        if (unSub) {
            long gid = NovelUtility.parseLongOrDefault(bookInfo.id);
            try {
                BaseBookInfo
                        downloadInfo = BookDatabase.getInstance().queryDownloadInfo(gid);
                // Without a download record the book is deleted from the shelf before progress is
                // saved.
                if (downloadInfo == null) {
                    NovelShelfManager.getInstance(appContext)
                            .deleteBook(bookInfo);
                }
            } catch (Exception e) {
                // A failed lookup is only logged; the progress intent is still sent below.
                Logger3.logStackTrace("ReaderManagerCallbackImpl");
            }

        }
        dataHelper.openActivity(appContext, saveIntent);
    }

    /**
     * onCloseReader clears this bridge's pending callback and nulls it for a valid book.
     */
    public NovelJsBridge jsBridge;


    /** The host's result callback of the reader's page ads (what BrightnessPanel.adData holds). */
    public abstract static class AdCallback extends AdDataCallback<Object> {
    }

    /**
     * A no-op AdDataModel; init installs one instance as the listener of both AsyncLoader and
     * BrightnessPanel. The owner argument is ignored.
     */
    public static class EmptyReaderCallback implements AdDataModel {
        public EmptyReaderCallback(ReaderOwner moda) {
        }
    }


    /**
     * Clears the previous book's state on the calling thread, then parses the book and starts its
     * chapter preload on a posted background task, so the caches are empty before the new book
     * loads.
     */
    public void startReader(final Intent startIntent) {
        ReaderStats.markReaderStart();
        // The ad cache and the chapter cache are cleared together, so nothing from the previous
        // book is served.
        NovelAdRepository.INSTANCE.clearCache();
        ReaderDataRepository chapterRepository = ReaderDataManager.instance;
        chapterRepository.chapterCache.clear();
        chapterRepository.currentChapter = null;
        chapterRepository.pendingContentRequest = null;
        // Preloading is switched off here and nothing in this method turns it back on.
        chapterRepository.setPreloadEnabled(false);
        CursorUtils.postTask(new Runnable() {
            @Override
            public void run() {
                Logger3.logDebug("ReaderStart", "s1:onReaderStart()");
                    Serializable bookJson;
                // A null intent leaves the task with nothing to do.
                if (startIntent != null) {
                    BookInfo bookInfo = null;
                    String action = startIntent.getAction();
                    // Three intent forms: VIEW_WITH_JSON carries the book as JSON text, plain VIEW
                    // is not handled here, any other action carries a serialized BookInfo.
                    if ("com.baidu.searchbox.reader.action.VIEW_WITH_JSON".equals(action)) {
                        bookJson =startIntent.getStringExtra("book_json_info");
                        bookInfo = BookInfo.fromJSON((String) bookJson);
                    } else if (TextUtils.equals(action, "android.intent.action.VIEW")) {


                        // VIEW intents return without preloading anything.
                        return;
                    }else {
                        // A book extra of another type is ignored and ends the task below.
                        bookJson = startIntent.getSerializableExtra("book_info");
                        if (bookJson != null && (bookJson instanceof BookInfo)) {
                            bookInfo = (BookInfo) bookJson;
                        }
                    }
                    if (bookInfo == null) {
                        return;
                    }

                        // Books whose gid does not parse to a positive number are not preloaded.
                        long gid = NovelUtility.parseLongOrDefault(bookInfo.gid);
                        if (gid <= 0) {
                            return;
                        }
                    int type = bookInfo.type;
                    long lastUpdateTime = NovelUtility.getLastUpdateTime(bookInfo);
                    try {
                        // currentSource is written from the background task, so it may change
                        // after startReaderActivity has returned.
                        NovelCoreReaderManagerCallbackImpl.setCurrentSource(
                                NovelCoreReaderManagerCallbackImpl.this, bookInfo.gid);
                        Logger3.logWarn("NovelPerformanceUbc", " onReaderStart" + (System.currentTimeMillis() - ReaderStats.readerStartTime));
                        // Starts the chapter preload with the book's type and last update time,
                        // tagged "preload".
                        DataServiceCallbackImpl.preloadChapter2(gid, type, "preload", lastUpdateTime, null);
                    } catch (Exception e) {
                        // Preload failures are only logged with their message.
                        Logger3.logWarn("ReaderManagerCallbackImpl", LogUtil.newBuilder("onReaderStart").append(e.getMessage()).toString());
                    }
                }
            }
        }, "onReaderStart", 1);
    }


    /**
     * Opens the book's detail page with a POST request; a null book does nothing.
     */
    @Override
    public void openDetailPage(BookInfo bookInfo) {
        if (bookInfo == null) {
            return;
        }
        Context privateAppContext = appContext;
        final Intent intent = new Intent(privateAppContext, DiscoveryNovelDetailActivity.class);
        // The detail page receives the form body data=<json>. Example: gid "42" gives
        // data={"gid":"42","fromaction":"reader","frombox":true}.
        JSONObject postData = new JSONObject();
        try {
            postData.put("gid", bookInfo.gid);
            postData.put("fromaction", "reader");
            postData.put("frombox", true);
        } catch (JSONException e) {
            // A JSON failure only prints, and whatever was put so far is still sent.
            e.printStackTrace();
        }
        String dataStr = LogUtil.newBuilder("data=").append(postData.toString()).toString();
        String title = bookInfo.bookTitle;
        intent.putExtra("key_request_url", DETAIL_URL);
        intent.putExtra("key_request_method", "post");
        intent.putExtra("key_request_postdata", dataStr);
        intent.putExtra("key_novel_title", title);
        intent.putExtra("key_need_params", true);
        JSONObject toolbaricons = new JSONObject();
        JSONArray icons = new JSONArray();
        // The toolbar shows one icon, with id "3".
        icons.put("3");
        try {
            toolbaricons.put("toolids", icons);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        intent.putExtra("toolbaricons", toolbaricons.toString());
        // appContext is the application context, so the flag is added in practice; it is needed to
        // start an activity from outside an activity.
        if (!(appContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        appContext.startActivity(intent);
        // The playback coordinator is told after the start call returns.
        PlaybackCoordinator.getInstance().notifyDetailOpened();
    }


    /**
     * Resets per-session state before a reader starts: empty listeners, the download-prompt guard,
     * process init, the banner flag, the ad manager and the speech guard.
     */
    @Override
    public void init(Context context, Bundle bundle) {
        // One empty callback is shared by both singletons.
        EmptyReaderCallback emptyCallback = new EmptyReaderCallback(null);
        AsyncLoader.getInstance().listener = emptyCallback;
        BrightnessPanel.getInstance().listener = emptyCallback;
        // Lets onBookOpened run its first-entry fetch again.
        hasShownDownloadPrompt = false;

        ReaderProcessHelper.init(context);
        hasShownBanner = true;
        AdManager adManager = AdManager.instance;
        // Any callback of the previous ad manager is released before ads are switched off.
        if (adManager != null && adManager.callback != null) {
            adManager.callback.release();
        }
        AdManager.enabled = false;
        if (AdManager.pendingTask != null) {
            AdManager.pendingTask = null;
        }
        AdStatistics.logEvent("unclick");
        // Drops any reward listener left from an earlier session.
        NovelUtility.rewardCallback = null;
        isSpeechReady = false;
    }


    /**
     * Reads the app's night mode flag; a missing preferences object counts as day mode.
     * setNightMode writes the same key.
     */
    @Override
    public boolean isNightMode() {
        PreferenceHelper helper = PreferenceHelper.getInstance("NOVEL_SP_APP");
        if (helper.prefs != null) {
            return helper.prefs.getBoolean("key_night_mode", false);
        }
        return false;
    }


    @Override
    public String getThemeName() {
        // Invoked by name through ConfigReader and cast to String; shouldBlockChapter checks
        // whether the result is empty.
        return (String) ConfigReader.getInstance(appContext).invoke("getCurrentColorProfile", null);
    }


    @Override
    public View createPanelView(boolean isPanelVisible) {
        return new AdContainerBannerView(true);
    }


    @Override
    public int getBackgroundColor() {
        return ReaderFlags.getReaderBackgroundColor(appContext);
    }


    /**
     * Builds the voice-playback notification with a compact and an expanded custom view from two
     * layouts; both are built by createVoiceNotificationViews with the same book, status and
     * cover.
     */
    @LintSuppress({"NewApi", "PrivateResource"}
)
    public final Notification buildNotification(Context context, BookInfo bookInfo, int tFlag,
                                           Bitmap cachedState) {
        // Each call builds the RemoteViews twice, once per layout, and each build probes the
        // system text color again.
        NotificationCompat.Builder clickIntent = new NotificationCompat.Builder(context);
        clickIntent.setContentTitle(bookInfo.title).setWhen(System.currentTimeMillis());
        clickIntent.setSmallIcon(R.drawable.novel_notification_icon_m);
        RemoteViews remoteViews = createVoiceNotificationViews(context, bookInfo, tFlag,
                cachedState, R.layout.novel_voice_play_notification_v14);
        // 2 is NotificationCompat.PRIORITY_MAX; it is set here and again on the built
        // notification.
        clickIntent.setPriority(2);
        clickIntent.setContent(remoteViews);
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        // A new task that is reset if needed, so a tap brings up the app task from outside any
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // A tap starts the host's splash activity, named by class, as the launcher entry.
        intent.setComponent(new ComponentName(appContext,
                "com.baidu.searchbox.SplashActivity"));
        PendingIntent clickPendingIntent =
                PendingIntent.getActivity(appContext, 0, intent, 134217728 | 67108864);
        clickIntent.setContentIntent(clickPendingIntent);
        Notification notification = clickIntent.build();
        // The custom views are set directly on the built Notification, so they replace whatever
        // the builder produced.
        notification.contentView = remoteViews;
        RemoteViews bigRemoteViews = createVoiceNotificationViews(context, bookInfo, tFlag,
                cachedState, R.layout.novel_voice_play_notification);
        notification.priority = 2;
        notification.bigContentView = bigRemoteViews;
        return notification;
    }


    /**
     * Maps an error type to its tip: 0 and 1 give two different string resources, any other type
     * gives an empty string, which showNoNetTip still posts.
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


    /**
     * Wraps the pay handler, context, resource and book into a PayClickListener bound to this
     * instance.
     */
    @Override
    public View.OnClickListener createClickListener(final Context context,
                                               final PayState actionHandler,
                                               final BookInfo book, final ResourceSpec resource) {
        return new PayClickListener(this, actionHandler, context, resource, book);
    }


    @Override
    public boolean needShowPay(Context context, BookInfo bookInfo) {
        return false;
    }


    @Override
    public boolean handleReaderTail(final String url) {
        // Forwards the URL tagged as the reader tail; the method always reports it as handled.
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


    /**
     * Builds the read-flow JSON: "history" from the stored durations of the flow's gid, plus week
     * read time and the flow's display fields when a read record exists.
     */
    @Override
    public JSONObject getReadFlowJson() {
        JSONObject requestedBgColor = new JSONObject();
        new SessionState();
        new SessionState();
        long flowGid = ReadFlowManager.getInstance().startTime;
        Logger3.logDebug("ReadFlow", "prepare to get read history from db ,gid =" + flowGid);
        // A failed lookup is retried once with the same gid; both failures are only logged and the
        // durations stay 0.
        BookEntry novelDetail = BookDatabase.getInstance().queryDownloadInfo(flowGid);
        if (novelDetail == null) {
            Logger3.logDebug("ReadFlow", "get read history from db fail!!!" + novelDetail);
            novelDetail = BookDatabase.getInstance().queryDownloadInfo(flowGid);
            if (novelDetail == null) {
                Logger3.logDebug("ReadFlow", "get read history from db fail again!!!" + novelDetail);
            }
        }
        long accountRead = 0;
        long localRead = 0;
        if (novelDetail != null) {
            Logger3.logDebug("ReadFlow",
                    LogUtil.newBuilder("get read history from db succeed!!!").append(
                            novelDetail.extraInfo).toString());
            String readDetail = novelDetail.extraInfo;
            if (!TextUtils.isEmpty(readDetail)) {
                try {
                    // extraInfo is a JSON array of per-account objects; only entries whose account
                    // compares equal to null contribute, and a later match overwrites an earlier
                    // one. A JSON error stops the loop and keeps what was read before it.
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
        // history is the sum of both durations. Example: 120 and 30 give 150; with no record it is
        // 0.
        long requestedCommand = accountRead + localRead;
        try {
            requestedBgColor.put("history", requestedCommand);
            Logger3.logDebug("ReadFlow",
                    new StringBuilder().append("get read history from db:").append(
                            accountRead).append(localRead).append("s").toString());
            ReadRecord readFlowResponse = ReadFlowManager.getInstance().prepareReadRecord();
            LabeledCount readLimit = ReadFlowManager.getInstance().getReadLimit();
            // Without a read record only "history" is put.
            if (readFlowResponse != null) {
                requestedBgColor.put("week_readtime", readFlowResponse.weekReadTime);
                if (readLimit != null) {
                    int serMaxExcRt = readLimit.count;
                    // A non-zero read-limit count replaces the record's week read time. Example:
                    // record 300, count 600 gives 600; count 0 keeps 300.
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
            // Any failure leaves the keys already put and the JSON is still returned.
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
        NovelDownloadDataManager.onBookDetail(settings, novel);
    }


    /**
     * A null key throws NullPointerException from the string switch, so callers must pass a key.
     */
    @Override
    public String getRuntimeFlag(String key) {
        switch (key) {
            case "ad_mode":
                // ad_mode is "1" when an ad value is stored for the last account id, otherwise
                // "0".
                if (TextUtils.isEmpty(
                        NovelAdRepository.INSTANCE.getAdValue(
                                String.valueOf(NovelUtility.getLastAccountId())))) {
                    return "0";
                }
                return "1";
            // freezeState mirrors the AdDisplayManager flag as "1" or "0".
            case "freezeState":
                if (AdDisplayManager.flagEnabled.get()) {
                    return "1";
                }
                return "0";
            // auto_buy resolves the catalog title for its side effect and returns null, like
            // unknown keys.
            case "auto_buy":
                NovelUtility.resolveCatalogTitle(NovelUtility.getLastAccountId());
                return null;
            default:
                return null;
        }
    }


    @Override
    public void sendStatisticLog(String loggerId, long flags, String content) {
        // The content is wrapped as a JSON object. Example: "abc" becomes {"content":"abc"}.
        try {
            JSONObject logJson = new JSONObject();
            logJson.put("content", content);
            content = logJson.toString();
        } catch (JSONException e) {
            Logger3.logError(e.toString());
        }
        // If wrapping fails, the raw content is sent unchanged.
        String logContent = content;
        // Without a statistics manager the event is dropped.
        if (StatisticsManager.getInstance() != null) {
            StatisticsManager.getInstance().logEvent(flags, null, logContent, loggerId);
        }
    }


    @Override
    public View getView(String s, String s1, String s2) {
        return AdViewHost.getInstance().getAdView(s, s1, s2);
    }


    /**
     * Runs only while a book is set and voice loading is not complete.
     */
    @Override
    public void onReadingStop() {
        if (bookInfo != null && !ReaderVoiceManager.getInstance().isLoadingComplete()) {
            // Each begin/end pair is called back to back, once for the book id and once for the
            // chapter id, then the stats are flushed.
            ReadTimeStats.getInstance().beginRead(bookId);
            ReadTimeStats.getInstance().endRead(bookId);
            ReadTimeStats.getInstance().beginRead(chapterId);
            ReadTimeStats.getInstance().endRead(chapterId);
            ReadTimeStats.getInstance().flush();

            // Status 1 is not PlaybackState.STATE_PLAYING, so the notification shows the play
            // button.
            showPlayNotification(bookInfo, 1);

            // The read-time helper is started and stopped in one step.
            ReadTimeHelper.start();
            ReadTimeHelper.stop();
        }
    }


    @Override
    public void onReadingPause() {
        // Unlike onReadingStop, only beginRead for the book id runs and nothing is flushed or
        // ended.
        if (bookInfo != null && !ReaderVoiceManager.getInstance().isLoadingComplete()) {
            ReadTimeStats.getInstance().beginRead(bookId);
            showPlayNotification(bookInfo, 1);

            ReadTimeHelper.start();
            ReadTimeHelper.stop();
        }
    }


    /**
     * Builds "pirated_<title>_<author>" from the Base64 of each part's bytes in the platform
     * default charset; an empty part uses a fixed default text instead.
     */
    @Override
    public String buildPiratedId(final String title, final String author) {
        byte[] titleBytes = null;
        byte[] authorBytes = null;

        if (!TextUtils.isEmpty(title)) {
            titleBytes = Base64Encoder.encode(title.getBytes());
        }

        if (!TextUtils.isEmpty(author)) {
            authorBytes = Base64Encoder.encode(author.getBytes());
        }

        StringBuilder sb = new StringBuilder();

        // Example: a title and an empty author give "pirated_" + Base64(title) +
        // "_default_pirated_author".
        String t = titleBytes != null ? new String(titleBytes)
                : "default_pirated_title";

        String a = authorBytes != null ? new String(authorBytes)
                : "default_pirated_author";

        return sb.append("pirated_").append(t).append("_").append(a).toString();

    }


    /**
     * Opens the full-screen append-download guide only when its ad config exists and returns
     * whether it launched; the caller passes this result back as its own.
     */
    public final boolean openFloatGuide(BookInfo info, boolean init) {
        if (StatsReporter.getAppendDownloadAdConfig(true) != null) {
            Intent guideDialog = new Intent(NovelRuntime.getAppContext(),
                    NovelFloatGuideActivity.class);
            guideDialog.putExtra("guide_type", "show_legal_append_download_ad_dlg");
            guideDialog.putExtra("bookinfo", info);
            guideDialog.putExtra("is_book_inited", init);
            guideDialog.putExtra("is_fullscreen", true);

            // The guide starts from the runtime application context, so it needs a new task.
            guideDialog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            NovelRuntime.getAppContext().startActivity(guideDialog);
            return true;
        }
        return false;
    }


    /**
     * Resets reader state, records the book's enter time and picks a guide: the append-download
     * guide, or the add-to-shelf dialog. Returns false for missing arguments or when the chosen
     * guide does not launch.
     */
    @Override
    public boolean showAddToShelfGuide(final Context context, BookInfo info, boolean init) {
        // Marks the flow as coming from the reader before any check, so it is set even when the
        // method returns false.
        ReaderFlags.isFromReader = true;

        // A changed book has its info preloaded before the state reset below.
        if (isBookChanged(info)) {
            BookInfoLoader.preload(info);
        }

        // The reset runs before the argument checks, so a null or non-activity context still
        // resets everything.
        resetReaderState();

        if (context == null || !(context instanceof Activity) || info == null) {
            return false;
        }

        // The wrapper starts from the book and is then filled from the book's JSON.
        NovelBookInfo novelBookInfo = new NovelBookInfo(info);
        novelBookInfo.fromJson(info.json);

        // Record when the book's detail page was entered
        try {
            // Books with an empty id or type 4 are not recorded.
            if (!TextUtils.isEmpty(novelBookInfo.bookId) && novelBookInfo.bookType != 4) {
                long id = NovelUtility.parseLongOrDefault(novelBookInfo.bookId);
                // A book not in the database gets a new entry with title, author, cover, category
                // and the current time; a known book only has its enter time updated.
                if (BookDatabase.getInstance().getBookById(id, false) == null) {
                    String title = novelBookInfo.title;
                    String author = novelBookInfo.author;
                    String cover = novelBookInfo.coverUrl;
                    String category = novelBookInfo.category;
                    BookEntry entry = new BookEntry();
                    entry.id = id;
                    entry.title = title;
                    entry.author = author;
                    entry.cover = cover;
                    entry.category = category;
                    entry.enterTime = System.currentTimeMillis();
                    BookDatabase.getInstance().insertEnterRecord(entry);
                } else {
                    BookDatabase.getInstance().updateEnterTime(System.currentTimeMillis(), id);
                }
            }
        } catch (Exception e) {
            Log.d("ReaderManagerCallbackImpl",
                    new StringBuilder("updateEnterDetailPageTime error:").append(e.getMessage()).toString());
        }

        // Books whose status is not 2 and whose type is neither 4 nor 5 broadcast a follow update
        // (not added to the shelf) and then try the append-download guide.
        if (novelBookInfo.status != 2
                && novelBookInfo.bookType != 4 && novelBookInfo.bookType != 5) {
            // A finishing activity skips the broadcast but still tries the guide.
            if (context instanceof Activity && !((Activity)context).isFinishing()) {
                Intent intent = new Intent(
                        "com.baidu.searchbox.discovery.novel.ACTION_NOVEL_FOLLOW_UPDATE");
                intent.putExtra("key_novel_info", novelBookInfo);
                intent.putExtra("key_novel_add_bookshelf", false);
                intent.putExtra("key_novel_read", init);
                intent.putExtra("key_timestamp", System.currentTimeMillis());
                // Limits the broadcast to receivers in this app's package.
                intent.setPackage(context.getPackageName());
                context.sendBroadcast(intent);
            }
            return openFloatGuide(info, init);
        }

        // Type 4 or 5 books go to the guide when the session's current book has a database record
        // whose operate status is not "del".
        if (novelBookInfo.bookType == 4 || novelBookInfo.bookType == 5) {
            BookEntry bookInfo = ReaderSession.getInstance().currentBook;
            if (bookInfo != null) {
                BaseBookInfo piratedBookInfo = BookDatabase.getInstance()
                        .getByTxtId(bookInfo.txtId);
                if (piratedBookInfo != null
                        && !TextUtils.equals(piratedBookInfo.operateStatus, "del")) {
                    return openFloatGuide(info, init);
                }
            }
        }

        // Status-2 books with an invalid id, or already marked read in the database, also go to
        // the guide.
        if (novelBookInfo.status == 2) {
            long bId = NovelUtility.parseLongOrDefault(info.bookId);
            if (bId <= 0) {
                return openFloatGuide(info, init);
            }
            BaseBookInfo bId1 = BookDatabase.getInstance().getBookById(bId, false);
            if (bId1 != null && bId1.isRead) {
                return openFloatGuide(info, init);
            }
        }


        // All other cases open the add-to-shelf dialog and report true.
        Intent intent = new Intent(appContext, NovelFloatGuideActivity.class);
        intent.putExtra("bookinfo", info);
        intent.putExtra("is_book_inited", init);
        intent.putExtra("guide_type", "add_to_shelf_dlg");
        NovelCommonUtils.startActivitySafely(context, intent, false, true);
        return true;
    }


    @Override
    public void onOpenHome(Context context) {
        // The given context is ignored; the home page opens from the application context.
        openRecommendHome(appContext);
    }


    public void openRecommendHome(Context context) {
        NovelHomeActivity.launch(
                context, "reader", NovelHomeActivity.a.RECOMMEND);
    }


    @Override
    public boolean checkEmpty(String chapterText) {
        TextUtils.isEmpty(chapterText);
        return false;
    }


    @Override
    public boolean isFeatureEnabled() {
        return ReadFlowManager.getInstance().flowActive;
    }


    @Override
    public void pullCloudProgress(boolean autoBuy, BookInfo info) {
        // Cloud progress is pulled only with autoBuy and a book; its result reaches the callback
        // set as the task's cache.
        if (info != null && autoBuy) {
            NovelBaseTask task = new ProgressCloudPullRequest(info);
            // The callback is attached before execute so the task has somewhere to deliver.
            task.cache = new ReaderCloudProgressCallback(this, autoBuy, info);
            task.execute();
            return;
        }
        // Without autoBuy or a book, any pending guide is cleared instead.
        NovelGuideHelper.clearPendingGuide();
    }


    @Override
    public void onCloseReader(boolean hasError, boolean isFinish,
            String hostChapterId, BookInfo info) {
        // A changed book has its info preloaded before anything is torn down.
        if (isBookChanged(info)) {
            BookInfoLoader.preload(info);
        }
        // Clearing this flag stops getPayPreviewView from creating a fallback manager until init
        // runs again.
        hasShownBanner = false;
        // Teardown of the web view, bridge and container happens only for a valid book; a null or
        // invalid book leaves them in place.
        if (info != null && info.valid) {
            // Keeps the host's chapter in the cache across the close.
            ReaderCacheManager.getInstance().retainChapter(hostChapterId);
            if (bookView != null) {
                // Loading stops and JavaScript is disabled before the view is released and
                // destroyed.
                if (bookView.webView != null) {
                    bookView.webView.stopLoading();
                }
                if (bookView.getSettingsWrapper().wrapper != null) {
                    bookView.getSettingsWrapper().wrapper.setJavaScriptEnabled(false);
                }
                if (bookView.webView != null) {
                    bookView.webView.clearHistory();
                }
                // Child views are removed after release and before destroy, which comes last.
                bookView.release();
                bookView.webView.removeAllViews();
                if (bookView.webView != null) {
                    bookView.webView.destroy();
                }

                // Dropping the reference keeps later calls from touching a destroyed view.
                bookView = null;
            }
            // The bridge's pending callback is cleared before the bridge is dropped.
            if (jsBridge != null) {
                jsBridge.clearPendingCallback();
                jsBridge = null;
            }
            if (containerView != null) {
                containerView.removeAllViews();
                containerView = null;
            }
        }

        // The remaining close work is posted to the main thread for every book, valid or not, so
        // it runs after this method returns.
        CursorUtils.postToMainThread(new CloseReaderTask(this, info, hostChapterId, hasError, isFinish));
    }


    @Override
    public View createView(String type, String token) {
        return AdViewHost.getInstance().getViewByType(type, token);
    }


    @Override
    public void onAdViewAttached(String type, View view) {
        // Theming of the attached view is posted to the main thread and may run after this
        // returns.
        CursorUtils.postToMainThread(new ThemeViewTask(this, type, view));
    }


    @Override
    public void showRewardAdSuccessDialog(Context context) {

        AdData rewardAdInfo = new AdData();

        // The context argument is ignored; preferences and the dialog use the application
        // instance.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance());
        if (sharedPreferences != null) {
            // Free minutes default to 15 and are sent as seconds. Example: 15 becomes "900".
            int receiveMinute = sharedPreferences.getInt("reward_video_free_ad_time", 15);
            rewardAdInfo.type = "time";
            rewardAdInfo.value = "" + receiveMinute * 60;
        }

        Intent showDialogIntent = new Intent(AppContext.getInstance(), NovelFloatGuideActivity.class);
        showDialogIntent.putExtra("guide_type", "reward_ad_success_dialog");
        showDialogIntent.putExtra("is_fullscreen", true);
        showDialogIntent.putExtra("reward_ad_data_info", rewardAdInfo);

        // Started from the application instance, so a new task is required.
        showDialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getInstance().startActivity(showDialogIntent);

    }


    @Override
    public void onNoticeChanged(String type, String data) {
        // The arguments are ignored; the resource store refreshes when it exists.
        ResourceStore store = ResourceManager.getInstance().store;
        if (store != null) {
            store.refresh();
        }
    }


    @Override
    public void onTypeSelected(String type) {
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "banner":
                    break;
            }
        }
    }


    @Override
    public void onBookLoaded(BookInfo info) {
        if (info == null) {
            return;
        }

        // The banner's source tag follows the loaded book, then the banner is updated without
        // forcing.
        AdBannerManager.getInstance().sourceTag = info.bookId;
        AdBannerManager.getInstance().updateBanner(false);

        NovelAdDataManager mz = NovelAdDataManager.getInstance();

        // Hypertext ads are requested only when the ad data manager has a channel.
        if (mz.channel != null) {
            String requestText = "";
            SharedPreferences sharedPreferences = PreferenceHelper.getInstance(
                    "NOVEL_SP_AD").prefs;
            // The stored word list is sent back with its version field; an empty or unreadable
            // list sends an empty version.
            String words = sharedPreferences != null
                    ? sharedPreferences.getString("key_hypertext_word_list", "") : "";
            if (!TextUtils.isEmpty(words)) {
                try {
                    JSONObject jsonObject = new JSONObject(words);
                    requestText = jsonObject.optString("version");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            NovelBaseTask task = new HypertextAdRequest(mz.channel, requestText);
            // The callback receives the raw stored words along with the manager.
            task.cache = new HypertextAdCallback(mz, words);
            task.scheduleLoad();
        }
    }


    @LintSuppress("PrivateResource")
    public final RemoteViews createVoiceNotificationViews(Context context, BookInfo info, int status, Bitmap cover, int layoutResId) {
        // The cached text color is cleared on every call, so each notification probes it again.
        AppUtils2.textColor = null;
        try {
            // Probe the system notification layout to find its text color
            ViewGroup tmpLayer = new LinearLayout(context);
            // A sample notification with the decorated custom style is inflated into a throwaway
            // layout; captureTextColor searches it for the system text color.
            View appliedView = new Notification.Builder(context).setContentTitle("SOME_SAMPLE_TEXT").setStyle(new Notification.DecoratedCustomViewStyle()).createContentView().apply(context, tmpLayer);
            ViewGroup customView = (ViewGroup) appliedView;
            // When no color is found, white is used; the same happens when inflation fails in the
            // catch below.
            if (!AppUtils2.captureTextColor(customView)) {
                AppUtils2.textColor = 0xffffffff;
            }
            tmpLayer.removeAllViews();
        } catch (Exception e) {
            if (AppContext.isDebug) {
                e.printStackTrace();
            }
            AppUtils2.textColor = 0xffffffff;
        }
        float[] hsv = new float[3];
        Color.colorToHSV(AppUtils2.textColor, hsv);
        // A brightness (HSV value) above 0.65 counts as light text, so the title is drawn white,
        // otherwise black. Example: white has value 1.0 and gives a white title; gray 0x808080 has
        // about 0.5 and gives black.
        boolean light = hsv[2] > 0.65f;

        // The layout id chooses between the compact and expanded view.
        RemoteViews contentView = new RemoteViews(context.getPackageName(), layoutResId);
        Intent intent;
        // set content
        contentView.setTextViewText(R.id.title, info.title);
        contentView.setTextViewText(R.id.chapterTitle, info.chapterTitle);
        contentView.setTextColor(R.id.title, Color.parseColor(light ? "#FFFFFF" : "#000000"));
        contentView.setImageViewBitmap(R.id.poster, cover);
        // set play/pause button
        if (status == PlaybackState.STATE_PLAYING) {
            contentView.setImageViewResource(R.id.playBtn, R.drawable.novel_novel_voice_noti_pause);
            // The button's broadcast action is the opposite of the current state: pause while
            // playing, play otherwise.
            intent = new Intent("com.baidu.searchbox.novel.voice_pause");
        } else {
            contentView.setImageViewResource(R.id.playBtn, R.drawable.novel_novel_voice_noti_play);
            intent = new Intent("com.baidu.searchbox.novel.voice_play");
        }

        // Both button intents use request code 0 with FLAG_UPDATE_CURRENT and differ by action, so
        // each action keeps one pending intent that later notifications update.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(appContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        contentView.setOnClickPendingIntent(R.id.playBtn, pendingIntent);

        // set close button
        pendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                new Intent("com.baidu.searchbox.novel.close_noti"),
                PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE
        );
        // The close button sends its own broadcast action.
        contentView.setOnClickPendingIntent(R.id.close, pendingIntent);
        return contentView;
    }


    /**
     * Posts or replaces the voice notification under the same id that cancelVoiceNotification
     * removes.
     */
    public void showVoiceNotification(BookInfo info, int status, Bitmap cover) {
        NotificationManager notificationManager
                = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = buildNotification(appContext, info, status, cover);
        if (notification != null) {
            // The flags are replaced, not added: the notification cannot be cleared by the user
            // and counts as ongoing.
            notification.flags = Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;
            // when is set to 0 after building, replacing the time the builder set.
            notification.when = 0;
            // Posting failures are swallowed and printed only in debug builds.
            try {
                notificationManager.notify(R.id.novel_voice_play_notification_id, notification);
            } catch (RuntimeException e) {
                if (DEBUG) e.printStackTrace();
            }
        }
    }

    /**
     * The last status shown; it starts at 0, so the first call with any other status counts as a
     * change.
     */
    public int lastStatus;

    public NovelJsBridge novelBridge;

    public BroadcastReceiver receiver;



    /**
     * Rebuilds the notification only when something changed: no entry remembered yet, a different
     * cover URL, or a different status. Example: same book, status 1 after 3 rebuilds; same book
     * and status does nothing.
     */
    public void showPlayNotification(BookInfo bookInfo, int status) {
        if (bookInfo == null) {
            return;
        }
        // Books without a database entry get no notification.
        BookEntry idsEntity = BookDatabase.getInstance().findByGid(bookInfo.id);
        if (idsEntity == null) {
            return;
        }
        String novelImgUrl = idsEntity.coverUrl;
        boolean needChange = false;
        // The first call remembers the entry and forces a rebuild.
        if (speechController == null) {
            if (DEBUG) {
                Log.d("ReaderManagerCallbackImpl", " bookInfo changed , will show notification");
            }
            needChange = true;
            speechController = idsEntity;
        } else {
            if (speechController.coverUrl != null && !speechController.coverUrl.equals(novelImgUrl)) {
                if (DEBUG) {
                    Log.d("ReaderManagerCallbackImpl", " bookInfo , will show notification");
                }
                needChange = true;
                speechController = idsEntity;
            }
        }

        // Both remembered values are updated before the empty-cover check below.
        if (lastStatus != status) {
            if (DEBUG) {
                Log.d("ReaderManagerCallbackImpl", " status changed , will show notification");
            }
            needChange = true;
            lastStatus = status;
        }

        // Without a cover URL nothing is shown, even when a change was detected.
        if (TextUtils.isEmpty(novelImgUrl) || !needChange) {
            return;
        }

        if (DEBUG) {
            Log.d("ReaderManagerCallbackImpl", "show play Notification ");
        }
        // The notification is built in the callback once the cover has loaded (or failed to
        // load, then without a cover), so it appears asynchronously.
        ImageLoader5.getInstance().loadImage(appContext, novelImgUrl, new NotificationCoverCallback(this, bookInfo, status));
    }


    /**
     * Passes five fields of the book to the data manager, which reports to the callback; a null
     * book returns without calling it.
     */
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

        ReaderDataManager.instance.requestHijackGid(novelUrl, appList, ext, alias, lum, callback);

    }


    /**
     * Decides for a position whether the reader blocks the chapter. Position 0 blocks type 4 and
     * type 0 books; other types are blocked unless a download source exists while the theme name
     * is empty. Position 1 blocks only type 0; other positions never block.
     */
    @Override
    public boolean shouldBlockChapter(int position, BookInfo bookInfo) {
        String url;
        if (position == 0) {
            // Example: position 0, type 4 returns true at once.
            if (bookInfo.type == 4) {
                return true;
            } else if (bookInfo.type != 0) {
                boolean useInstalledAppFlag;
                long id = NovelUtility.parseLongOrDefault(bookInfo.id);
                // A missing download entry throws inside this try and counts as no local file.
                try {
                    useInstalledAppFlag = !TextUtils.isEmpty(
                            BookDatabase.getInstance().queryDownloadInfo(id).bookPath);
                } catch (Exception e) {
                    useInstalledAppFlag = false;
                    Logger3.logError("ReaderManagerCallbackImpl");
                }

                // a download link from any source counts like a downloaded book
                boolean hasDownloadUrl = useInstalledAppFlag;
                // The download URL is looked up in order: the extraJson downloadInfo intent URI,
                // then the database entry's downloadInfo, then a download_url key directly in
                // extraJson.
                if (!useInstalledAppFlag) {
                    NovelBookInfo readerExtras = new NovelBookInfo(null, null, 0, null, null);
                    readerExtras.fromJson(bookInfo.extraJson);
                    if (!TextUtils.isEmpty(readerExtras.downloadInfo)) {
                        try {
                            // downloadInfo is an intent URI whose download_url extra holds the
                            // link; a URI that does not parse gives no URL.
                            Intent intent = Intent.parseUri(readerExtras.downloadInfo, 0);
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
                        long id2 = NovelUtility.parseLongOrDefault(bookInfo.id);
                        try {
                            // Database and parse failures here leave the URL empty and are printed
                            // only in debug builds.
                            AdSourceBase baseEntity = BookDatabase.getInstance().queryDownloadInfo(id2);
                            if (baseEntity != null && !TextUtils.isEmpty(baseEntity.downloadInfo)) {
                                Intent intent = Intent.parseUri(baseEntity.downloadInfo, 0);
                                url = intent.getStringExtra("download_url");
                            }
                        } catch (Exception e) {
                            if (DEBUG) {
                                e.printStackTrace();
                            }
                        }

                        String extJson = bookInfo.extraJson;
                        if (TextUtils.isEmpty(url) && !TextUtils.isEmpty(extJson)) {
                            try {
                                JSONObject jsonObject = new JSONObject(extJson);
                                // A download_url key in the JSON counts by being non-empty,
                                // without being parsed as a URI.
                                isDetailPage = !TextUtils.isEmpty(jsonObject.optString("download_url", ""));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    hasDownloadUrl = !TextUtils.isEmpty(url) || isDetailPage;
                }
                // Example: type 1 with a local book path and an empty theme name returns false;
                // the same book with a theme name returns true.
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


    /**
     * Releases what the reader held: the receiver, the notification, TTS when idle, the pay
     * preview managers, read-flow listeners and all ad state.
     */
    @Override
    public void onDetach(Context context) {
        // The receiver is unregistered once; nulling it stops a second onDetach from unregistering
        // it again, which would throw IllegalArgumentException.
        if (receiver != null) {
            appContext.unregisterReceiver(receiver);
            receiver = null;
        }
        cancelVoiceNotification();
        // When neither voice nor TTS is playing, onResume runs and TTS is released; ongoing
        // playback keeps its engine and notification state.
        if (!ReaderVoiceManager.getInstance().mVoicePlaying && !NovelTtsHelper.isSpeaking()) {
            onResume();
            NovelTtsHelper.release();
        }
        // The fallback manager is only dropped, while the primary one is released first.
        if (fallbackPayPreviewManager != null) {
            fallbackPayPreviewManager = null;
        }
        if (payPreviewManager != null) {
            payPreviewManager.release();
            payPreviewManager = null;
        }
        // Read-flow listeners are cleared and the running flag reset so no callback reaches a
        // detached reader.
        ReadFlowManager gi = ReadFlowManager.getInstance();
        gi.readListener = null;
        gi.flowCallback = null;
        ReadFlowManager.flowRunning = false;
        gi.resetUploadState();
        AdSettings.getInstance().clear();
        NovelAdRepository.INSTANCE.clearCache();
        // A running ad load is cancelled before the countdown and the show state are reset.
        if (ReaderAdHelper.getInstance().adLoader != null) {
            ReaderAdHelper.getInstance().adLoader.cancel();
        }
        AdCountdownManager countdownManager = AdCountdownManager.sInstance;
        if (countdownManager != null) {
            CountDownTimer countDownTimer = countdownManager.countDownTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
        // The countdown singleton is dropped so the next session builds a fresh one.
        AdCountdownManager.sInstance = null;
        ReaderAdHelper.sShowing = false;
        if (ReaderAdHelper.sPendingRequest != null) {
            ReaderAdHelper.sPendingRequest = null;
        }
        // Every pending ad-event flag is cleared, so none carries into the next reader session.
        AdEventFlusher.pendingShowReport = false;
        AdEventFlusher.pendingBannerShow = false;
        AdEventFlusher.pendingBookReport = false;
        AdEventFlusher.pendingNotify = false;
        AdEventFlusher.pendingLogFlush = false;
        AdEventFlusher.pendingFailReport = false;
        AdEventFlusher.pendingDiscardReport = false;
        AdEventFlusher.pendingCacheClear = false;
        AdEventFlusher.pendingPlainFlush = false;
        AdEventFlusher.pendingForcedFlush = false;

        // The ad cache is cleared again together with the ad data manager's lists and current ad
        // and the chapter cache.
        NovelAdRepository.INSTANCE.clearCache();
        NovelAdDataManager.getInstance().novelItems.clear();
        NovelAdDataManager.getInstance().adRequests.clear();
        NovelAdDataManager.getInstance().currentAd = null;
        ReaderCacheManager.getInstance().chapterCache.clear();
    }


    /**
     * Creates the web reader view inside the given layout, wires a fresh JS bridge and both web
     * clients, and loads the book page when the book has query params.
     */
    @Override
    public void attachBookView(Context context, BookInfo bookInfo, LinearLayout layout) {

        // All three arguments must be non-null; otherwise nothing is attached and the previous
        // view stays.
        if (layout != null && bookInfo != null && context != null) {

            containerView = layout;

            NovelLightBrowserWebViewWarpper novelLightBrowserWebViewWarpper = new NovelLightBrowserWebViewWarpper(context);
            bookView = novelLightBrowserWebViewWarpper.getBrowserView();

            novelBridge = null;
            // A new bridge is made for each attached view.
            novelBridge = new NovelJsBridge(context, bookView);
            BridgeHost bridgeHost = BridgeHost.getInstance();
            Reference bridgeRef = bridgeHost.jsBridgeRef;
            // The host keeps only a weak reference to the newest bridge; the previous reference is
            // cleared first.
            if (bridgeRef != null && bridgeRef.get() != null) {
                bridgeHost.jsBridgeRef.clear();
            }
            bridgeHost.jsBridgeRef = new WeakReference<>(novelBridge);

            ReaderWebViewClient webViewClient = new ReaderWebViewClient(this);

            // Pages in this view can call the bridge through a fixed JavaScript interface name.
            bookView.addJavascriptInterface(novelBridge, "Bdbox_android_novel");

            // One ReaderWebViewClient serves as both the web client and the chrome client.
            AppContext.getInstance().setupWebViewClient(novelLightBrowserWebViewWarpper, webViewClient, 2);
            AppContext.getInstance().setupWebChromeClient(novelLightBrowserWebViewWarpper, webViewClient, null);

            // A web view manager, when present, is cast to CacheReleaser and binds the new web
            // view.
            ContextAware manager = AppContext.getInstance().webViewManager;
            if (manager != null) {
                LightBrowserWebView webView = novelLightBrowserWebViewWarpper.getWebView();
                ((CacheReleaser) manager).bindWebView(webView);
            }

            // The view is added to the container before its page starts loading.
            containerView.addView(bookView.rootView);
            String extraInfo = bookInfo.queryParams;

            // Without query params nothing is loaded and the view stays empty.
            if (TextUtils.isEmpty(extraInfo)
                    || TextUtils.isEmpty("https://novel-reader.example/transdk")
            ) {
                return;
            }
            String commonParams = UrlParamsHelper.commonParams;
            // The page address, the book's query params and the common params are joined without a
            // separator between the last two.
            bookView.loadUrl("https://novel-reader.example/transdk?" + extraInfo + commonParams);
        }

    }


    /**
     * Records reading of a valid book and resets ad state on entry; ids that do not parse to a
     * positive value do nothing.
     */
    @Override
    public void onBookEntered(BookInfo bookInfo) {
        if (bookInfo == null) {
            return;
        }
        long bid = NovelUtility.parseLongOrDefault(bookInfo.id);
        if (bid <= 0) {
            return;
        }
        // Read time is updated only for types other than 4 and 5.
        if (bookInfo.type != 4 && bookInfo.type != 5) {
            BookDatabase.getInstance().updateReadTime(bid);
        }
        NovelUtility.onReaderEntrance(appContext, true);

        // The ad callback is cleared before the settings reload.
        AdSettings.getInstance().setCallback(null);
        AdSettings.getInstance().reload();

        ConfigReader config = ConfigReader.getInstance(AppContext.getAppContext());
        // Only when the config says an ad is showing are the ad state and players touched.
        if (config != null && TextUtils.equals("1", config.getString("is_ad_showing"))) {
            NovelAdUtils.resetAdState();
            // With video ads on, each of the two players (banner and chapter) is paused when
            // playing, or when only prepared it is muted, moved into its container and started.
            if (NovelUtility.isVideoAdEnabled()) {
                NovelBaseVideoPlayer novelBaseVideoPlayer = VideoAdHolder.videoPlayer;
                if (novelBaseVideoPlayer != null) {
                    if (novelBaseVideoPlayer.isPlaying()) {
                        VideoAdHolder.videoPlayer.pause();
                    } else if (VideoAdHolder.videoPlayer.isPrepared()) {
                        VideoAdHolder.videoPlayer.setMuted(true);
                        // The player view leaves its old parent first, since a view can have only
                        // one parent.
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

        // Reader ads are disabled and the countdown reset on every entry.
        ReaderAdHelper.getInstance().setEnabled(false);

        AdCountdownManager.getInstance().reset();

        CursorUtils.postEvent(new EmptyAdListener());

        SpManager im = SpManager.getInstance("NOVEL_SP_READER");
        // A set reward-enter flag is consumed by writing it back to false; the key string built
        // from the id is not used in this write.
        boolean isRewarded = im.preferences == null ? false : im.preferences.getBoolean("key_reward_enter_action", false);
        if (isRewarded) {
            String key = String.valueOf(bid);
            SpManager.getInstance("NOVEL_SP_READER").putBoolean("key_reward_enter_action", false);
        }

        // Speech is initialised once per init cycle with the first entered book's id and source.
        if (!isSpeechReady) {
            isSpeechReady = true;
            NovelSpeechHelper.init(appContext, bookInfo.id, bookInfo.bookSource);
        }
    }


    /**
     * Records the enter time like showAddToShelfGuide, but from the book's extraJson fields and
     * without its reset or guide.
     */
    @Override
    public void updateEnterDetailTime(BookInfo bookInfo) {

        if (bookInfo == null) {
            return;
        }

        NovelBookInfo bookExtras = new NovelBookInfo(bookInfo);
        bookExtras.fromJson(bookInfo.extraJson);
        try {
            // Empty ids and type 4 are skipped.
            if (TextUtils.isEmpty(bookExtras.id) || bookExtras.bookType == 4) {
                return;
            }
            long id = NovelUtility.parseLongOrDefault(bookExtras.id);
            // New books get an entry with name, author, cover, category and the current time;
            // known books only get the enter time updated.
            if (BookDatabase.getInstance().getBookById(id, false) == null) {
                String name = bookExtras.name;
                String author = bookExtras.author;
                String coverUrl = bookExtras.coverImageUrl;
                String category = bookExtras.category;
                BookEntry novelEntity = new BookEntry();
                novelEntity.id = id;
                novelEntity.name = name;
                novelEntity.author = author;
                novelEntity.coverUrl = coverUrl;
                novelEntity.category = category;
                novelEntity.enterDetailTime = System.currentTimeMillis();
                BookDatabase.getInstance().insertEnterRecord(novelEntity);
            } else {
                BookDatabase.getInstance().updateEnterTime(System.currentTimeMillis(), id);
            }
        } catch (Exception e) {
            Log.d("ReaderManagerCallbackImpl", "updateEnterDetailPageTime error:" + e.getMessage());
        }
    }


    /**
     * Re-shows the notification for the current book with status 1, the non-playing state.
     */
    @Override
    public void refreshPlayNotification() {
        if (bookInfo != null) {
            showPlayNotification(bookInfo, 1);
        }
    }


    /**
     * Answers host queries by command name; an unmatched command returns null.
     */
    @Override
    public Object query(String cmd, Object arg) {
        Object ret = null;
        // An empty or null command returns before the string switch, which would throw on null.
        if (TextUtils.isEmpty(cmd)) {
            return null;
        }
        int id;
        SharedPreferences prefs;
        switch (cmd) {

            case "START_BD_ACT_READ_TIME_TASK":
                // 开始上报阅读时长
            {
                // The new task is returned to the caller; reporting starts only when its callback
                // is already set.
                ReadTimeTask task = new ReadTimeTask();
                ret = task;
                if (task.callback != null) {
                    ReadTimeReporter.start();
                }
            }
            break;
            case "GET_LEGAL_READER_TTS_CONFIG":
            {
                ret = NovelUtils.getLegalTtsConfig();
            }
            break;
            case "GET_ENCODE_READER_TTS_CONFIG":{
                ret = NovelUtils.getEncodeTtsConfig();
            }
            break;

            // 多角色朗读
            case "GET_LEGAL_READER_MR_TTS_CONFIG":{
                // Returned directly, not through ret: a fixed JSON object with display name,
                // online id and model name.
                String intelliJIdeaMSDN_Id_Name = "        {\n" +
                        "            \"display_name\":\"多角色朗读\",\n" +
                        "            \"online_id\":6000,\n" +
                        "            \"model_name\":\"yyjw\"\n" +
                        "        }\n";
                return intelliJIdeaMSDN_Id_Name;
            }

            case "GET_HUDONG_CACHE_CID_MAP": {
                ret = null;
                // Returns the keys of the cache map, or null when no map exists.
                Map<String, HudongCache> map = VoiceEvents.cacheByKey;
                if (map != null) {
                    ret = map.keySet();
                }
            }
            break;

            // Returns false only when TTS permission is missing, a provider limit is set, video
            // ads are on and the reward expiry has passed; the reward dialog opens in that case.
            // Every other path returns true.
            case "CHECK_CAN_PLAY_LEGAL_TTS": {
                String ttsParams = null;
                boolean isTtsPlaying = false;
                String cid = NovelUtility.getLoginCid();
                if (arg != null && arg instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) arg;
                    isTtsPlaying = jsonObject.optBoolean("isTtsPlaying");
                    ttsParams = jsonObject.optString("ttsParams");
                }
                // The playing flag is stored in the data handed to the dialog.
                TtsJiliData ttsJiliData = TtsJiliHelper.getTtsJiliData(cid);
                ttsJiliData.isTtsPlaying = isTtsPlaying;
                // check provider limit and permission
                if (!ReaderState3.instance.hasTtsPermission()) {
                    boolean isProviderLimit = ttsJiliData.providerLimit > 0;
                    if (isProviderLimit && NovelUtility.isVideoAdEnabled()) {
                        long currentTime = System.currentTimeMillis();
                        SharedPreferences sp = SpManager.getInstance("NOVEL_SP_READER").preferences;
                        // A missing preferences object or key gives -1, so any current time counts
                        // as expired.
                        long expireTime = sp != null ? sp.getLong("key_legal_tts_reward_play_expire_time", -1) : -1;
                        if (currentTime > expireTime) {
                            // show jili_dialog
                            Intent intent = new Intent(NovelRuntime.getAppContext(), NovelFloatGuideActivity.class);
                            intent.putExtra("guide_type", "show_tts_jili_dialog");
                            intent.putExtra("is_fullscreen", true);
                            intent.putExtra("ttsJiliData", ttsJiliData);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            NovelRuntime.getAppContext().startActivity(intent);

                            // When TTS was playing with params and a resume key, playback resumes
                            // 1500 ms later.
                            if (isTtsPlaying && !TextUtils.isEmpty(ttsParams) && !TextUtils.isEmpty(ttsJiliData.resumeKey)) {
                                // The Handler binds to the calling thread's looper, so this branch
                                // must run on a thread that has one.
                                Handler handler = new Handler();
                                TtsResumeRunnable r1 =
                                        new TtsResumeRunnable(ttsJiliData, ttsParams);
                                handler.postDelayed(r1, 1500);
                            }
                            return false;
                        } else {
                            return true;
                        }
                    } else {
                        return true;
                    }
                } else {
                    return true;
                }
            }
            // Detects a screen notch per ROM; the ROM name comes from the manufacturer and a
            // system property.
            case "IS_DEVICE_HAS_NOTCH":
                Context context = AppContext.getAppContext();
                String romName = NovelUtils.romName;
                // The ROM name is cached in NovelUtils only when detection succeeds; the default
                // name is recomputed on each call.
                if (romName == null) {
                    // 根据厂商识别 ROM 并缓存
                    switch (Build.MANUFACTURER.toLowerCase()) {
                        case "smartisan":
                            // The property read is stored as the ROM version even when it is
                            // empty.
                            if (!TextUtils.isEmpty(NovelUtils.romVersion = NovelUtils.getSystemProperty("ro.smartisan.version"))) {
                                romName = "SMARTISAN";
                                NovelUtils.romName = romName;
                            } else {
                                romName = NovelUtils.getDefaultRomName();
                            }
                            break;
                        case "gionee":
                            if (!TextUtils.isEmpty(NovelUtils.romVersion = NovelUtils.getSystemProperty("ro.gn.sv.version"))) {
                                romName = "GIONEE";
                                NovelUtils.romName = romName;
                            } else {
                                romName = NovelUtils.getDefaultRomName();
                            }
                            break;
                        case "huawei":
                            if (!TextUtils.isEmpty(NovelUtils.romVersion = NovelUtils.getSystemProperty("ro.build.version.emui"))) {
                                NovelUtils.romName = "EMUI";
                                romName = "EMUI";
                            } else {
                                romName = NovelUtils.getDefaultRomName();
                            }
                            break;
                        case "xiaomi":
                            if (!TextUtils.isEmpty(NovelUtils.romVersion = NovelUtils.getSystemProperty("ro.miui.ui.version.name"))) {
                                NovelUtils.romName = "MIUI";
                                romName = "MIUI";
                            } else {
                                romName = NovelUtils.getDefaultRomName();
                            }
                            break;
                        case "oppo":
                            if (!TextUtils.isEmpty(NovelUtils.romVersion = NovelUtils.getSystemProperty("ro.build.version.opporom"))) {
                                NovelUtils.romName = "OPPO";
                                romName = "OPPO";
                            } else {
                                romName = NovelUtils.getDefaultRomName();
                            }
                            break;
                        case "vivo":
                            if (!TextUtils.isEmpty(NovelUtils.romVersion = NovelUtils.getSystemProperty("ro.vivo.os.version"))) {
                                NovelUtils.romName = "VIVO";
                                romName = "VIVO";
                            } else {
                                romName = NovelUtils.getDefaultRomName();
                            }
                            break;
                        case "meizu":
                            if (Build.DISPLAY.toUpperCase().contains("FLYME")) {
                                NovelUtils.romName = "FLYME";
                                romName = "FLYME";
                            } else {
                                romName = NovelUtils.getDefaultRomName();
                            }
                            break;
                        case "nubia":
                            if (!TextUtils.isEmpty(NovelUtils.romVersion = NovelUtils.getSystemProperty("ro.build.rom.id"))) {
                                romName = "NUBIA";
                                NovelUtils.romName = romName;
                            } else {
                                romName = NovelUtils.getDefaultRomName();
                            }
                            break;
                        default:
                            romName = NovelUtils.getDefaultRomName();
                            break;
                    }
                }
                // Each detected ROM uses its own check; reflection failures give false.
                if (TextUtils.equals(romName, "EMUI")) {
                    boolean _ret = false;
                    try {
                        ClassLoader cl = context.getClassLoader();
                        Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
                        Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
                        _ret = (Boolean) get.invoke(HwNotchSizeUtil);
                        return _ret;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return _ret;
                    }
                }
                if (TextUtils.equals(romName, "MIUI")) {
                    int result = 0;
                    try {
                        ClassLoader cl = context.getClassLoader();
                        @SuppressWarnings("rawtypes")
                        Class SystemProperties = cl.loadClass("android.os.SystemProperties");
                        //参数类型
                        @SuppressWarnings("rawtypes")
                        Class[] paramTypes = new Class[2];
                        paramTypes[0] = String.class;
                        paramTypes[1] = Integer.TYPE;
                        // Reads an integer system property by reflection, with 0 as its default.
                        Method get = SystemProperties.getMethod("getInt", paramTypes);
                        //参数
                        Object[] params = new Object[2];
                        params[0] = "ro.miui.notch";
                        params[1] = 0;
                        result = (Integer) get.invoke(SystemProperties, params);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Only the value 1 counts as a notch; the default 0 or any other value does
                    // not.
                    return result == 1;
                }
                if (TextUtils.equals(romName, "OPPO")) {
                    // This ROM reports the notch as a package manager feature.
                    return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
                }
                if (TextUtils.equals(romName, "VIVO")) {
                    final int VIVO_NOTCH = 0x00000020;//是否有刘海
                    boolean _ret = false;
                    try {
                        ClassLoader cl = context.getClassLoader();
                        @SuppressWarnings("rawtypes")
                        Class ftFeature = cl.loadClass("android.util.FtFeature");
                        //参数类型
                        @SuppressWarnings("rawtypes")
                        Class[] paramTypes = new Class[1];
                        paramTypes[0] = int.class;
                        Method get = ftFeature.getMethod("isFeatureSupport", paramTypes);
                        //参数
                        Object[] params = new Object[1];
                        params[0] = VIVO_NOTCH;
                        // The notch feature bit is passed as the single int argument.
                        _ret = (Boolean) get.invoke(ftFeature, params);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return _ret;
                }
                // For any other ROM, only one exact model string reports a notch.
                if ("ONEPLUS A6000".equals(Build.MODEL)) {
                    return true;
                }
                return false;

            case "GET_NOVEL_RES_COLOR":
                // 根据资源名获得对应的颜色值
                ret = 0;
                // Looks up a color resource by name in this package; a non-String argument returns
                // 0.
                if (arg != null && arg instanceof String) {
                    String res = (String) arg;
                    id = 0;
                    try {
                        Resources resources = AppContext.getAppContext().getResources();
                        // An unknown name gives id 0, which is still passed to getSkinColor.
                        id = resources.getIdentifier(res, "color", AppContext.getPackageName(false));
                    } catch (Exception e) {
                    }
                    ret = NovelUtils.getSkinColor(id);
                }
                break;

            case "GET_NOVEL_RES_DRAWABLE":
                // 根据资源名获得对应的图片
                if (arg != null && arg instanceof String) {
                    // Drawable lookup failures leave the result null.
                    String res = (String) arg;
                    try {
                        ret = NovelUtils.getNovelResDrawable(res);
                    } catch (Exception e) {
                    }
                }
                break;


            case "COMMENT_IS_ONLINE":
                // Boolean flags come from preferences; with no preferences object the defaults
                // apply: false for comments online here and danmu online below.
                ret = false;
                // 评论是否在线
                prefs = SpManager.getInstance("NOVEL_SP_HUDONG").preferences;
                if (prefs != null) {
                    ret = prefs.getBoolean("KEY_COMMENT_ONLINE", false);
                }
                break;

            case "DANMU_IS_ONLINE":
                ret = false;
                // 弹幕是否在线
                prefs = SpManager.getInstance("NOVEL_SP_HUDONG").preferences;
                if (prefs != null) {
                    ret = prefs.getBoolean("KEY_DANMU_ONLINE", false);
                }
                break;

            // User-open defaults to true when there are no preferences.
            case "DANMU_IS_USER_OPEN":
                ret = true;
                // 弹幕是否用户开启
                prefs = SpManager.getInstance("NOVEL_SP_HUDONG").preferences;
                if (prefs != null) {
                    ret = prefs.getBoolean("KEY_DANMU_IS_USER_OPEN", true);
                }
                break;
            // The legal banner ad is allowed by default.
            case "CHECK_CAN_SHOW_LEGAL_BANNER_AD":
                ret = true;
                prefs = SpManager.getInstance("NOVEL_SP_READER").preferences;
                if (prefs != null) {
                    ret = prefs.getBoolean("key_can_show_legal_banner_ad", true);
                }
                break;
            default:
                break;
        }
        return ret;
    }


    /**
     * Returns the pay preview for a resource. The new mode builds a fresh primary manager each
     * call; the old mode reuses one fallback manager. The user's auto-buy choice is carried into
     * whichever manager is used.
     */
    @Override
    public View getPayPreviewView(Context context, ResourceSpec spec) {
        if (context != null && spec != null) {
            // A resource without a label gets no preview.
            if(TextUtils.isEmpty(spec.label))
                return null;
            if (NovelUtility.isNewPayPreviewEnabled()) {
                Object autoBuyFlag = null;
                // The primary manager's checked state, read after the fallback's, wins when both
                // exist.
                if (fallbackPayPreviewManager != null) {
                    autoBuyFlag = fallbackPayPreviewManager.getAutoBuyChecked();
                }
                if (payPreviewManager != null) {
                    autoBuyFlag = payPreviewManager.getAutoBuyChecked();
                }
                // A fresh primary manager replaces any previous one on every call in this mode.
                payPreviewManager = new PayPreviewManager(context);
                if (autoBuyFlag != null) {
                    payPreviewManager.setAutoBuyFlag(autoBuyFlag);
                }
                // When applyPayInfo rejects the resource, no view is returned.
                if (payPreviewManager.applyPayInfo(spec)) {
                    return payPreviewManager.getContentView();
                }
            } else {
                Object autoBuyFlag = null;
                // Switching to the old mode keeps the primary's checked state and drops that
                // manager.
                if (payPreviewManager != null) {
                    autoBuyFlag = payPreviewManager.getAutoBuyChecked();
                    payPreviewManager = null;
                }
                // The fallback manager is created only while hasShownBanner is true, and then
                // reused.
                if (fallbackPayPreviewManager == null && hasShownBanner) {
                    fallbackPayPreviewManager = new PayPreviewManager(context);
                }
                if (autoBuyFlag != null && fallbackPayPreviewManager != null) {
                    fallbackPayPreviewManager.setAutoBuyFlag(autoBuyFlag);
                }
                if (fallbackPayPreviewManager != null && fallbackPayPreviewManager.applyPayInfo(spec)) {
                    return fallbackPayPreviewManager.getContentView();
                }
            }
        }
        // Reached for missing arguments or when no manager accepts the resource.
        return null;
    }


    @Override
    public boolean isFeatureDisabled() {
        StatsReporter.isFeatureDisabled();
        return false;
    }


    /**
     * Collects the pay-ad state the reader shows: video watching, the watch-count text, whether
     * video ads are on, coupon use and whether the login's provider is open.
     */
    @Override
    public PayAdStatus getAdStatus() {
        PayAdStatus payAdStatus = new PayAdStatus();
        // 是否可以看视频
        PayAdVideoData payAdVideoData = ReaderState3.instance.adVideoData;
        if (payAdVideoData != null && payAdVideoData.canWatch) {
            payAdStatus.canWatchVideo = true;
            // 可观看次数
            int watchCount = payAdVideoData.watchCount;
            // A zero count leaves the text null; any other count is formatted by CountFormatter.
            payAdStatus.watchCountText = watchCount != 0 ? CountFormatter.format(watchCount) : null;
        } else {
            payAdStatus.canWatchVideo = false;
        }
        payAdStatus.adEnabled = NovelUtility.isVideoAdEnabled();

        // 是否可以看优惠券
        payAdStatus.canUseCoupon = ReaderState3.instance.canUseCoupon;

        // 查看提供商是否开启
        Provider provider = ProviderRegistry.getProvider(NovelUtility.getLoginCid());
        // The provider counts as open only when it exists and reports supported.
        payAdStatus.providerOpen = provider != null && provider.supported;
        long bDuration = 0;
        if (ProviderRegistry.getProvider(NovelUtility.getLoginCid()) != null) {
            bDuration = ProviderRegistry.getProvider(NovelUtility.getLoginCid()).totalLeftTime;
        }

        return payAdStatus;
    }

    /**
     * Cleared by resetReaderState.
     */
    public static boolean sHasShowBanner = false;

    /**
     * Cleared by resetReaderState.
     */
    public static boolean readFlowStarted = false;

    public static boolean sStateFlag = false;


    @Override
    public void onResume() {
        // Runs only while voice loading is not complete: the notification is cancelled and voice
        // events are checked.
        if (!ReaderVoiceManager.getInstance().isLoadingComplete()) {
            cancelVoiceNotification();
            VoiceEvents.checkDisabled();
        }
    }


    /**
     * Returns the read flow's total read time as a long.
     */
    @Override
    public long getBookId() {
        return ReadFlowManager.getTotalReadTime(ReadFlowManager.getInstance()).longValue();
    }


    /**
     * Saves the book locally and returns the save result.
     */
    @Override
    public boolean canDownload(BookInfo info) {
        return NovelShelfManager.getInstance(this.appContext).saveLocalBook(info);
    }


    @Override
    public void sendErrorReport(BookInfo info, ResourceSpec spec) {
        if (info != null && spec != null) {
            NovelBookInfo novelInfo = new NovelBookInfo(info);
            novelInfo.fromJson(info.extraJson);
            // The toast confirms as soon as the task starts, not when the report finishes.
            new ErrorReportTask(novelInfo, spec).execute();
            ToastHelper.makeText(this.appContext, R.string.novel_error_report_sent).show(false);
        }
    }


    @Override
    public int handleBack() {
        // Always returns 0; when an engine exists it first moves to its position.
        if (ReaderEngine.getInstance() == null) {
            return 0;
        }
        ReaderEngine.getInstance().goToPosition();
        return 0;
    }


    @Override
    public void onOpenLink(Context context, String url, JSONObject extra) {
        NovelUtility.openUrlCompat(context, url);
    }


    @Override
    public void onReaderClose() {
        // The banner load flag and the banner manager instance are cleared together when the reader
        // closes.
        AdBannerManager.loadInProgress = false;
        if (AdBannerManager.instance != null) {
            AdBannerManager.instance = null;
        }
        ReaderVoiceManager.getInstance();
    }


    @Override
    public void onViewAttached(String tag, View view) {
        // The view is shown from the main thread, so it may appear after this returns.
        CursorUtils.postToMainThread(new ShowViewTask(this, tag, view));
    }


    @Override
    public void openTtsRoles(int bundleType, TtsListener listener, boolean supportLock) {
        // The voice state is saved before the roles info is built.
        ReaderVoiceManager.getInstance().postSaveState();
        // The listener becomes the reward callback for the roles flow.
        NovelUtility.rewardCallback = listener;
        TtsMultiRolesInfo entity = TtsRolesHelper.buildRolesInfo(PlayerState.getInstance().getPlayerId());
        // With no lock support and no network, a trial dialog is posted after 500 ms instead of
        // starting the player.
        if (!supportLock && !NetworkUtils.isNetworkAvailable()) {
            CursorUtils.postDelayedOnMain(new TtsTrailDialogRunnable(this, bundleType), 500L);
        } else {
            // Otherwise the player starts with the bundle type and the roles info under request
            // code 1000.
            Bundle bundle = new Bundle();
            bundle.putInt("bundle_type", bundleType);
            bundle.putSerializable("entity", entity);
            VoiceEvents.startVoicePlayerWithBundle(1000, bundle);
        }
    }


    /**
     * Takes the first pending ad's content in FIFO order and returns an empty string when none is
     * taken.
     */
    @Override
    public String pollNextUrl() {
        ResourceStore store = ResourceManager.getInstance().store;
        AdInfo adInfo = null;
        if (store != null) {
            List<AdInfo> pending = store.pending;
            if (pending != null && pending.size() > 0) {
                // When exactly one item is pending, the store is released before that last item is
                // removed.
                if (store.pending.size() == 1) {
                    store.release();
                }
                adInfo = store.pending.remove(0);
            } else {
                // An empty list releases the store as well.
                store.release();
            }
        }
        if (adInfo != null) {
            return adInfo.content;
        }
        return "";
    }


    @Override
    public void launchTtsGuide(int state, TtsListener listener) {
        Intent guideIntent;
        // States 1 and 2 open the same multi-role dialog and differ only in canShowRewardAd, true
        // for state 1.
        if (state == 1) {
            NovelUtility.rewardCallback = listener;
            NovelUtility.rewardState = state;
            TtsMultiRolesInfo provider = TtsRolesHelper.buildRolesInfo(NovelUtility.getLoginCid());
            guideIntent = new Intent(NovelRuntime.getAppContext(), NovelFloatGuideActivity.class);
            guideIntent.putExtra("guide_type", "show_tts_multi_roles_dialog");
            guideIntent.putExtra("is_fullscreen", true);
            guideIntent.putExtra("ttsMultiRolesInfoData", provider);
            guideIntent.putExtra("canShowRewardAd", true);
            guideIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            // Any other state returns before touching the reward callback or state.
            if (state != 2) {
                return;
            }
            NovelUtility.rewardCallback = listener;
            NovelUtility.rewardState = state;
            TtsMultiRolesInfo provider2 = TtsRolesHelper.buildRolesInfo(NovelUtility.getLoginCid());
            guideIntent = new Intent(NovelRuntime.getAppContext(), NovelFloatGuideActivity.class);
            guideIntent.putExtra("guide_type", "show_tts_multi_roles_dialog");
            guideIntent.putExtra("is_fullscreen", true);
            guideIntent.putExtra("ttsMultiRolesInfoData", provider2);
            guideIntent.putExtra("canShowRewardAd", false);
            guideIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        NovelRuntime.getAppContext().startActivity(guideIntent);
    }


    /**
     * Fills the entry's chapter index and id from the stored read position and returns the same
     * entry object. Types 1 to 3 read the download table, type 4 the record found by txt id; other
     * types and empty ids return it untouched.
     */
    @Override
    public BookInfo resolveBookEntry(BookInfo entry) {
        if (entry != null) {
            String bookId = entry.bookId;
            if (!TextUtils.isEmpty(bookId)) {
                int type = entry.type;
                int chapterIndex = -1;
                String chapterId = null;
                if (type == 1 || type == 2 || type == 3) {
                    // Ids that do not parse to a positive number skip the lookup.
                    long bid = NovelUtility.parseLongOrDefault(bookId);
                    if (bid > 0L) {
                        Cursor cursor = null;
                        try {
                            cursor = BookDatabase.getInstance().queryByGid(bid);
                            // Only the first row is read.
                            if (cursor != null && cursor.moveToFirst()) {
                                // A missing column leaves the entry unchanged.
                                int columnIndex = cursor.getColumnIndex(DownloadColumns.viewposition.name());
                                if (columnIndex >= 0) {
                                    String viewPosition = cursor.getString(columnIndex);
                                    // Read positions are stored as "rps:<chapterIndex>_<chapterId>".
                                    if (!TextUtils.isEmpty(viewPosition) && viewPosition.startsWith("rps:")) {
                                        // The "rps:" prefix is stripped before splitting on "_".
                                        // Example: "rps:12_abc" gives index 12 and id "abc";
                                        // "rps:12" gives one part and is ignored.
                                        String[] split = ("rps:".length() < viewPosition.length()
                                                ? viewPosition.substring("rps:".length())
                                                : viewPosition).split("_");
                                        if (split != null && split.length == 2) {
                                            try {
                                                chapterIndex = Integer.valueOf(split[0]);
                                                chapterId = split[1];
                                            } catch (NumberFormatException e) {
                                                if (DEBUG) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            // A non-numeric index keeps -1, and an empty id also
                                            // fails this test, so the entry keeps its own values.
                                            if (chapterIndex >= 0 && !TextUtils.isEmpty(chapterId)) {
                                                entry.chapterIndex = chapterIndex;
                                                entry.chapterId = chapterId;
                                            }
                                        }
                                    }
                                }
                            }
                            // No row for this gid: a type-2 download entry is created from the
                            // book's name and JSON extras.
                            if (cursor != null && cursor.getCount() == 0) {
                                NovelBookInfo novelInfo = new NovelBookInfo(bookId, entry.name, 1, null, entry.extra);
                                novelInfo.fromJson(entry.extraJson);
                                BookEntry ehBook = new BookEntry();
                                ehBook.gid = bid;
                                ehBook.name = entry.name;
                                ehBook.latestChapter = novelInfo.lastChapter;
                                ehBook.directoryId = novelInfo.directoryId;
                                ehBook.coverImageUrl = novelInfo.coverImageUrl;
                                ehBook.downloadInfo = novelInfo.downloadInfo;
                                ehBook.author = novelInfo.author;
                                ehBook.type = 2;
                                BookDatabase.getInstance().insertIfAbsent2(ehBook);
                            }
                        } catch (Exception e) {
                            if (DEBUG) {
                                e.printStackTrace();
                            }
                        } finally {
                            // The cursor is closed on every path, including failures.
                            CursorUtils.closeCursorQuietly(cursor);
                        }
                    }
                } else if (type == 4) {
                    try {
                        BookEntry current = ReaderSession.getInstance().currentBook;
                        // The session's current book txt id wins over the entry's own id.
                        String txtId = current != null ? current.txtId : bookId;
                        BaseBookInfo book = BookDatabase.getInstance().getByTxtId(txtId);
                        if (book != null) {
                            String readPosition = book.readPosition;
                            if (!TextUtils.isEmpty(readPosition) && readPosition.startsWith("rps:")) {
                                // Same position format as the branch above, e.g. "rps:3_x" gives
                                // index 3 and id "x".
                                String[] positionArr = readPosition.substring("rps:".length()).split("_");
                                if (positionArr != null && positionArr.length == 2) {
                                    try {
                                        chapterIndex = Integer.valueOf(positionArr[0]);
                                        chapterId = positionArr[1];
                                    } catch (NumberFormatException e) {
                                        if (DEBUG) {
                                            e.printStackTrace();
                                        }
                                    }
                                    if (chapterIndex >= 0 && !TextUtils.isEmpty(chapterId)) {
                                        entry.chapterIndex = chapterIndex;
                                        entry.chapterId = chapterId;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        if (DEBUG) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return entry;
    }


    /**
     * Clears per-reader singletons and flags, cancels schedulers and ad players, starts the
     * read-flow history fetch and logs the reader settings as click stats.
     */
    public void resetReaderState() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance());
        SharedPreferences.Editor editor = sp.edit();
        // The stored last cid becomes an empty string.
        editor.putString("novel_last_eva_cid_sp", "");
        editor.apply();
        AdStatistics.logClick("unclick");
        NovelUtility.rewardCallback = null;
        EventNotifier.getInstance().notifyEvent("reader_download_complete");
        // The next catalog load does not reload.
        DataServiceCallbackImpl.reloadCatalog = false;
        // Singletons are dropped so the next reader session builds fresh ones.
        if (ReaderCache.instance != null) {
            ReaderCache.instance = null;
        }
        // The scheduler is cancelled before its instance is dropped.
        ExpiryScheduler expiryScheduler = ExpiryScheduler.instance;
        if (expiryScheduler != null) {
            expiryScheduler.cancel();
        }
        ExpiryScheduler.instance = null;
        RuntimeReset.reset();
        CommonActManager.initialized.set(false);
        CommonActManager.instance = null;
        VipToastView.instance = null;
        // The read-flow history fetch runs on a posted task.
        CursorUtils.postTask(new ReadFlowHistoryTask(this), "startFetchReadFlowHistory", 3);
        BookDeleteRecorder.getInstance().setConfigValues("", "");
        readFlowStarted = false;
        // Static ad players are released before the chapter-tail event is sent.
        AdViewProcessor.releaseStaticPlayers();
        Object eventKey = ChapterTailAdHost.eventKey;
        if (eventKey != null) {
            EventNotifier.getInstance().notifyEvent(eventKey);
        }
        // The player is stopped before every holder field is cleared.
        NovelAdHvPlayer crashHvPlayer = HvPlayerHolder.hvPlayer;
        if (crashHvPlayer != null) {
            crashHvPlayer.stopPlayback();
        }
        HvPlayerHolder.hvPlayer = null;
        HvPlayerHolder.pendingTarget = null;
        HvPlayerHolder.lastTargetId = null;
        HvPlayerHolder.clickCount = null;
        HvPlayerHolder.lastClickTime = null;
        HvPlayerHolder.tapPosition = null;
        if (AdViewHost.sInstance != null) {
            AdViewHost.sInstance = null;
        }
        sHasShowBanner = false;
        // -1 resets the config reader's cached value.
        ConfigReader.sCachedValue = -1;
        ConfigReader configReader = ConfigReader.getInstance(this.appContext);
        if (configReader != null) {
            String autoPropId;
            // The flip type maps to a stat id: 0 none, 1 horizontal, 3 vertical scroll, anything
            // else simulate.
            switch (configReader.getFlipType()) {
                case 0:
                    autoPropId = "flip_none";
                    break;
                case 1:
                    autoPropId = "flip_htransition";
                    break;
                case 3:
                    autoPropId = "flip_vscroll";
                    break;
                default:
                    autoPropId = "flip_simulate";
                    break;
            }
            NovelStatsReporter.logEvent("reader", autoPropId, "click");
            StatsReporter.logClickEvent("reader", autoPropId);
        }
        // The config reader is fetched again before each setting stat.
        configReader = ConfigReader.getInstance(this.appContext);
        if (configReader != null) {
            StatsReporter.logClickEvent("reader_setting", configReader.isVolumeFlipEnabled() ? "volume_flip_open" : "volume_flip_close");
        }
        configReader = ConfigReader.getInstance(this.appContext);
        if (configReader != null) {
            StatsReporter.logClickEvent("reader_setting", configReader.isFullScreenFlipEnabled() ? "full_screen_flip_open" : "full_screen_flip_close");
        }
        configReader = ConfigReader.getInstance(this.appContext);
        if (configReader != null) {
            StatsReporter.logClickEvent("reader_setting", configReader.isAutoDayNightEnabled() ? "autochange_day_night_open" : "autochange_day_night_close");
        }
        NovelUtility.getLastAccountId();
        StatsReporter.isFeatureDisabled();
        // With a null second argument the comparison is false, so this logs auto_buy_close.
        StatsReporter.logClickEvent("reader_setting", TextUtils.equals("1", null) ? "auto_buy_open" : "auto_buy_close");
        // The last read stats go back to their empty values.
        ReadStatManager.lastReadTime = -1L;
        ReadStatManager.lastReadIndex = -1;
        ReadStatManager.lastReadTag = null;
        // The voice manager lets go of its activity last.
        ReaderVoiceManager.getInstance().detachActivity();
    }


    @Override
    public ImageView createImageView(Context context) {
        return new NovelImageView(context);
    }


    @Override
    public void submitEvent(Object cmd) {
        EventSubmitter.getInstance().send(cmd);
    }


    @Override
    public boolean hasChapter(long id) {
        return NovelShelfManager.getInstance(AppContext.getInstance()).isReadableBook(id);
    }


    @Override
    public void setNightMode(boolean nightMode) {
        // Saves the flag, then applies it with notify set so the open reader switches theme too.
        SpManager.getInstance("NOVEL_SP_APP").putBoolean("key_night_mode", nightMode);
        applyNightMode(nightMode, true);
    }


    @Override
    public boolean isTagged(String tag) {
        boolean result = AdSettings.getInstance().hasTag(tag);
        // The settings are saved after each check.
        AdSettings.getInstance().save();
        return result;
    }


    @Override
    public int getChapterCount(int page) {
        // Returns the order of the ad at that page for the last account, but only when its url
        // field is "content"; otherwise 0.
        StatRecord ad = NovelAdRepository.INSTANCE.getAdByPosition(String.valueOf(NovelUtility.getLastAccountId()), page);
        // A null ad url would throw here.
        if (ad == null || !ad.url.equals("content")) {
            return 0;
        }
        return ad.order;
    }


    /**
     * The only writer of chapterId in this class.
     */
    @Override
    public void setReadPosition(long chapterId) {
        this.chapterId = chapterId;
    }

    public String mBookId;


    @Override
    public String lookupById(long j) {
        return BookDatabase.getInstance().getFilePath(j);
    }


    @Override
    public String call(String command, String value) {
        // 65535 marks no match, which the second switch sends to the message handler.
        char c = 65535;
        boolean lastPageShown = false;
        try {
            // Dispatch runs in two steps: the hash picks a candidate, equals confirms it, and the
            // second switch runs the command. A null command throws here and the catch returns
            // null.
            switch (command.hashCode()) {
                case -1864921945:
                    if (command.equals("onCanvasAdStateChange")) {
                        c = 8;
                        break;
                    }
                    break;
                case -964357775:
                    if (command.equals("record_status_check_message")) {
                        c = 14;
                        break;
                    }
                    break;
                case -867024375:
                    if (command.equals("readerpv")) {
                        c = 1;
                        break;
                    }
                    break;
                case -500436613:
                    if (command.equals("resetChapterTailAdData")) {
                        c = 7;
                        break;
                    }
                    break;
                case -283432309:
                    if (command.equals("reader_onScrollStateChanged")) {
                        c = 10;
                        break;
                    }
                    break;
                case 41461629:
                    if (command.equals("rerader_on_resume")) {
                        c = 16;
                        break;
                    }
                    break;
                case 124892118:
                    if (command.equals("show_last_page")) {
                        c = 15;
                        break;
                    }
                    break;
                case 511892280:
                    if (command.equals("pirated_menu_closed")) {
                        c = 17;
                        break;
                    }
                    break;
                case 558762660:
                    if (command.equals("beforelastpage")) {
                        c = 3;
                        break;
                    }
                    break;
                case 742312779:
                    if (command.equals("checkAd")) {
                        c = 5;
                        break;
                    }
                    break;
                case 1071124325:
                    if (command.equals("start_reader_params")) {
                        c = 2;
                        break;
                    }
                    break;
                case 1097077170:
                    if (command.equals("resetad")) {
                        c = 6;
                        break;
                    }
                    break;
                case 1107045240:
                    if (command.equals("onCanvasChapterTailAdStateChange")) {
                        c = 9;
                        break;
                    }
                    break;
                case 1219687464:
                    if (command.equals("setCurPageId")) {
                        c = 13;
                        break;
                    }
                    break;
                case 1272743085:
                    if (command.equals("reader_on_turn_page")) {
                        c = 11;
                        break;
                    }
                    break;
                case 1611436540:
                    if (command.equals("need_show_ad")) {
                        c = 12;
                        break;
                    }
                    break;
                case 1761235416:
                    if (command.equals("set_default_bottom_str")) {
                        c = 0;
                        break;
                    }
                    break;
                case 2073589650:
                    if (command.equals("reader_on_pause")) {
                        c = 4;
                        break;
                    }
                    break;
                default:
                    c = 65535;
                    break;
            }
            switch (c) {
                case 0:
                    // Stored as the default bottom text; nothing is returned.
                    AnimationHost2.getInstance().defaultBottomText = value;
                    return null;
                case 1: {
                    // The speech text is set only when a holder exists; the value is also passed
                    // to the reward result handler.
                    if (SpeechTextHolder.getInstance() != null) {
                        SpeechTextHolder.getInstance().setSpeechText(value);
                    }
                    ReaderFlags.handleRewardResult(value);
                    // Count chapter turns; once the configured interval is reached the counter restarts
                    SharedPreferences prefs = PreferenceHelper.getInstance("NOVEL_SP_HUDONG").prefs;
                    // A missing preferences object or key starts from -1, so the first stored
                    // count is 0.
                    int turnCount = -1;
                    if (prefs != null) {
                        turnCount = prefs.getInt("KEY_DANMU_CHAPTER_TURN_COUNT", -1);
                    }
                    PreferenceHelper.getInstance("NOVEL_SP_HUDONG").putInt("KEY_DANMU_CHAPTER_TURN_COUNT", turnCount + 1);
                    // The interval comes from the first voice event entry's settings chain; a
                    // missing link anywhere leaves it 0, which turns the reset below off.
                    VoiceEventEntry entry = VoiceEvents.getFirstEntry();
                    int interval = 0;
                    if (entry != null) {
                        WebViewSettings webViewSettings = entry.settings;
                        if (webViewSettings != null) {
                            DanmuConfig danmuConfig = webViewSettings.client;
                            if (danmuConfig != null) {
                                interval = danmuConfig.interval;
                            }
                        }
                    }
                    // interval > 0 keeps the modulo away from division by zero. The check uses the count
                    // read before the increment: with interval 5, reading 5 stores 6, then
                    // overwrites it with 1 and enables VoiceEvents.
                    if (interval > 0 && turnCount % interval == 0) {
                        PreferenceHelper.getInstance("NOVEL_SP_HUDONG").putInt("KEY_DANMU_CHAPTER_TURN_COUNT", 1);
                        VoiceEvents.enabled = true;
                    }
                    return null;
                }
                // Bad JSON leaves both start stats unchanged.
                case 2:
                    try {
                        JSONObject jSONObject = new JSONObject(value);
                        ReaderStats.chapterIndex = jSONObject.optInt("chapterIndex");
                        ReaderStats.useCache = jSONObject.optBoolean("useCache");
                        return null;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return null;
                    }
                case 3:
                    LastPageHandler.onBeforeLastPage(value);
                    return null;
                // Pausing the reader also pauses the read-time stats and marks the three ad
                // holders' state.
                case 4:
                    onReadingPause();
                    NovelAdUtils.initAdHolder();
                    AdDisplayManager.updateState(true, false);
                    TaskOwner2.updateState(true, false);
                    AdSwitch.updateState(true, false);
                    return null;
                case 5:
                    ReaderFlags.handleRewardResult(value);
                    return null;
                // Resets the current ad's state when one exists.
                case 6:
                    if (!(AdViewHost.getInstance().mCurrentAdState == null)) {
                        AdViewHost.getInstance().mCurrentAdState.resetAdState();
                    }
                    return null;
                // The chapter-tail ad goes back to state 0.
                case 7:
                    if (!(AdViewHost.getInstance().mCurrentChapterAd == null)) {
                        AdViewHost.getInstance().mCurrentChapterAd.setAdState(0);
                    }
                    return null;
                case 8:
                    try {
                        AdViewProcessor viewProcessor = AdViewHost.getInstance().mCurrentAdState;
                        if (viewProcessor == null) {
                            return null;
                        }
                        AdEventListener4 listener = viewProcessor.stateCallback;
                        // Ad-free mode ignores the state change.
                        if (listener != null && !NovelUtility.isAdFreeMode()) {
                            // The value must be numeric: a bad value throws NumberFormatException,
                            // which the catch logs; numbers outside 0 to 3 do nothing.
                            switch (Integer.parseInt(value)) {
                                case 0:
                                    listener.onAdStateInit();
                                    break;
                                case 1:
                                    listener.onAdStateShown();
                                    break;
                                case 2:
                                    listener.onAdStateHidden();
                                    break;
                                case 3:
                                    listener.onAdStateReleased();
                                    // Only the canvas ad releases the ad players on state 3;
                                    // the chapter-tail path below does not.
                                    AdViewProcessor.releaseStaticPlayers();
                                    break;
                            }
                        }
                        return null;
                    } catch (Exception e2) {
                        Logger3.logException(e2);
                        return null;
                    }
                case 9:
                    try {
                        ChapterTailAdHost chapterTailAdHost = AdViewHost.getInstance().mCurrentChapterAd;
                        if (chapterTailAdHost == null) {
                            return null;
                        }
                        AdEventListener4 adEventListener4 = chapterTailAdHost.adLoader;
                        if (adEventListener4 != null) {
                            // Same state mapping as the canvas ad above.
                            if (!NovelUtility.isAdFreeMode()) {
                                switch (Integer.parseInt(value)) {
                                    case 0:
                                        adEventListener4.onAdStateInit();
                                        break;
                                    case 1:
                                        adEventListener4.onAdStateShown();
                                        break;
                                    case 2:
                                        adEventListener4.onAdStateHidden();
                                        break;
                                    case 3:
                                        adEventListener4.onAdStateReleased();
                                        break;
                                }
                            }
                        }
                        return null;
                    } catch (Exception e3) {
                        Logger3.logException(e3);
                        return null;
                    }
                case 10:
                    return null;
                case 11:
                    return null;
                case 12:
                    // Returns "1" when the value is an allowed ad key, otherwise "0".
                    if (NovelAdUtils.isAllowedAdKey(value)) {
                        return "1";
                    }
                    return "0";
                case 13:
                    PageState.getInstance().setCurPageId(value);
                    return null;
                case 14:
                    RecordStatusChecker.getInstance().onRecordStatusCheck(value);
                    return null;
                case 15:
                    lastPageShown = true;
                    break;
                // Leaves lastPageShown false, so adFlag is cleared below.
                case 16:
                    CursorUtils.postEvent(new ReaderResumeEvent());
                    break;
                case 17:
                    ReaderCacheManager.getInstance().reportCacheInfo();
                    return null;
                default:
                    // Unknown commands go to the message handler, whose answer is returned as is.
                    String handleMessage = NovelMessageHandler.getInstance().handleMessage(command, value);
                    if (handleMessage != null) {
                        return handleMessage;
                    }
                    return null;
            }
            // Set only by "show_last_page"; "rerader_on_resume" clears it
            ReaderFlags.adFlag = lastPageShown;
            return null;
        } catch (Exception e4) {
            Logger3.logException(e4);
            return null;
        }
    }


    @Override
    public void onAction(String str, String str2) {
        CursorUtils.createHelper();
    }


    /**
     * Adds the duration to the read flow with its timeout.
     */
    @Override
    public void addReadTime(long duration, long timeout) {
        ReadFlowManager.getInstance().addReadFlow(duration, timeout);
    }


    /**
     * Builds the view named by the key, using the application context. Returns null for an empty
     * or unknown key, or when a case's precondition on data or on the danmu prefs fails.
     */
    @Override
    public View getView(String key, Object data) {
        View view = null;
        if (!TextUtils.isEmpty(key)) {
            switch (key) {
                case "GET_REWARD_PLAYINT_ANIM_VIEW":
                    view = new BdReaderRewardLottieView(AppContext.getAppContext());
                    break;
                // The menu gets its attach view and initView only when data is a View; otherwise
                // it is returned uninitialised.
                case "GET_MORE_MENU_VIEW": {
                    BookmarkMenuView bookmarkMenuView = new BookmarkMenuView(AppContext.getAppContext());
                    view = bookmarkMenuView;
                    if (data instanceof View) {
                        bookmarkMenuView.setAttachView((View) data);
                        bookmarkMenuView.initView();
                    }
                    break;
                }
                case "GET_TONE_MENU_VIEW": {
                    // Tone and speed menus are shown as soon as they are created.
                    ToneMenuView createToneMenu = ToneMenuHolder.getInstance().createToneMenu();
                    view = createToneMenu;
                    createToneMenu.show();
                    break;
                }
                case "GET_ROUND_IMAGE_VIEW": {
                    NovelReaderCatalogueCoverImageView coverImageView = new NovelReaderCatalogueCoverImageView(
                        AppContext.getAppContext(), null);
                    if (data instanceof String) {
                        // A non-String data leaves the cover without an image URL.
                        coverImageView.setImageUrl((String) data);
                    }
                    view = coverImageView;
                    break;
                }
                // The chapter-end ad view takes its options from the JSON; any other data returns
                // null.
                case "GET_CHAPTER_TAIL_AD_VIEW":
                    if (data != null && (data instanceof JSONObject)) {
                        JSONObject jSONObject = (JSONObject) data;
                        view = AdViewHost.getInstance().getChapterEndAdView(
                            jSONObject.optBoolean("onlyShowJiliText"), jSONObject.optString("params"), jSONObject.optString("dataId"));
                    }
                    break;
                case "GET_NOVEL_DANMU_SEND_VIEW": {
                    // The send view exists only while danmu is online; missing preferences count
                    // as offline.
                    SharedPreferences prefs = PreferenceHelper.getInstance("NOVEL_SP_HUDONG").prefs;
                    if (prefs != null ? prefs.getBoolean("KEY_DANMU_ONLINE", false) : false) {
                        view = new DanmuSendView(
                            AppContext.getAppContext(), new DanmuSendListener());
                    }
                    break;
                }
                case "GET_TTS_PLAYINT_ANIM_VIEW":
                    view = new NovelReaderMultyRoleTtsTopView(AppContext.getAppContext());
                    break;
                case "MAIN_MENU_VIEW_ADD_TO_BOOK_SHELF_VIEW":
                    if (data != null && (data instanceof BookInfo)) {
                        NovelAddToBookShelfView addToBookShelfView = new NovelAddToBookShelfView(AppContext.getAppContext());
                        view = addToBookShelfView;
                        addToBookShelfView.setBook((BookInfo) data).setListener(
                            new BookShelfAddListener());
                    }
                    break;
                case "GET_VOICE_MENU_VIEW":
                    // The voice manager goes idle before its menu view is created.
                    ReaderVoiceManager.getInstance().onIdle();
                    view = new VoiceMenuFloatView(AppContext.getAppContext());
                    break;
                // Like the shelf view above, but the action-bar version with its own listener;
                // needs a BookInfo.
                case "MAIN_MENU_VIEW_ADD_TO_BOOK_SHELF_ACTION_BAR_VIEW":
                    if (data != null && (data instanceof BookInfo)) {
                        NovelAddToBookShelfActionBarView actionBarView = new NovelAddToBookShelfActionBarView(AppContext.getAppContext());
                        view = actionBarView;
                        actionBarView.setBook((BookInfo) data).setListener(
                            new ActionBarShelfAddListener());
                    }
                    break;
                case "GET_TTS_SPEED_MENU_VIEW": {
                    SpeedMenuView createView = SpeedMenuHolder.getInstance().createView();
                    view = createView;
                    createView.show();
                    break;
                }
                case "GET_NOVEL_DANMU_SHOW_VIEW": {
                    SharedPreferences prefs = PreferenceHelper.getInstance("NOVEL_SP_HUDONG").prefs;
                    if (prefs != null ? prefs.getBoolean("KEY_DANMU_ONLINE", false) : false) {
                        SharedPreferences userPrefs = PreferenceHelper.getInstance("NOVEL_SP_HUDONG").prefs;
                        // The show view needs both danmu online and user-open; user-open defaults
                        // to true.
                        if (userPrefs != null ? userPrefs.getBoolean("KEY_DANMU_IS_USER_OPEN", true) : true) {
                            view = DanmuManager.getInstance(AppContext.getAppContext()).createView();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
        return view;
    }


    @Override
    public void reportAdShow(String adType) {
        StatRecord handleAdDisplayed = NovelAdRepository.INSTANCE.findAdByIdAndType(String.valueOf(NovelUtility.getLastAccountId()), adType);
        // Position is 0 when no ad matches the type for the last account.
        int position = handleAdDisplayed != null ? handleAdDisplayed.position : 0;
        NovelAdUtils.reportAdShow(this.mBookId, adType, position);
    }


    @Override
    public void endReadFlow(long readTime, boolean isUserLogout) {
        ReadFlowManager.getInstance().endFlow(readTime, isUserLogout);
    }


    @Override
    public void openShareMenu(Context context, String bookInfo) {
        // The book info string travels as an extra to the share menu activity.
        Intent intent = new Intent(context, ReaderPluginInvokeShareMenuActivity.class);
        intent.putExtra("share_book_info", bookInfo);
        context.startActivity(intent);
    }


    @Override
    public void openViewContent(String sourceName, String content, int action) {
        DataServiceCallbackImpl.openViewContent(NovelUtility.getLastAccountId(), sourceName, content, action);
    }


    @Override
    public void onViewStateChanged(View view, int state) {
        // State 0 only prepares the ad holder; state 3 also marks it shown and started; other
        // states do nothing.
        if (state != 0) {
            if (state == 3) {
                NovelAdUtils.initAdHolder();
                AdDisplayManager.setShown(true);
                TaskOwner2.setStarted(true);
                return;
            }
            return;
        }
        NovelAdUtils.initAdHolder();
    }


    @Override
    public void onPluginStateChanged(boolean enable, boolean refreshUi) {
        BookLookup.setPluginState(enable, refreshUi);
        // The shelf is refreshed only when refreshUi is set.
        if (refreshUi) {
            CursorUtils.postEvent(new ShelfItem());
        }
    }


    @Override
    public void sendEvent(String type, Object value) {

        // An empty type returns before the string switch.
        if (TextUtils.isEmpty(type)) {
            return;
        }

        String settingValue;
        String cid;
        String gid;

        switch (type) {
            // Started from the runtime application context, so it needs a new task.
            case "NOTIFY_ILLEGAL_SHOW_STOP_TTS_FOR_GO_BOOK_SHELF_DLG":
                Intent intent = new Intent(NovelRuntime.getAppContext(), NovelFloatGuideActivity.class);
                intent.putExtra("guide_type", "stop_tts_for_goto_book_shelf_dlg");
                intent.putExtra("is_fullscreen", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                NovelRuntime.getAppContext().startActivity(intent);
                break;

            case "NOTIFY_STAT_TTS_YUSU_CLICK":

                // TTS stat events take a JSON object with isLegal, gid and cid; legal books log a
                // gid stat, others a list stat with gid and cid. Non-JSON values drop the event.
                if (value == null || !(value instanceof JSONObject)){
                    return;
                }

                JSONObject jsonObject5 = (JSONObject)value;
                boolean isLegalReaderYusuClick = jsonObject5.optBoolean("isLegal");
                gid = jsonObject5.optString("gid");
                cid = jsonObject5.optString("cid");
                settingValue = "tts_tone_speed";
                // The speed setting is logged under a fixed setting name.
                if (isLegalReaderYusuClick) {
                    CursorUtils.sendGidStat("novel", "click", "reader_setting", settingValue, null);
                } else{
                    CursorUtils.sendListStat("novel_encode", "click", "reader_setting", settingValue, null, gid, cid);
                }
                break;

            case "NOTIFY_STAT_TTS_YINZHI_CLICK":
                if (value == null || !(value instanceof JSONObject)){
                    return;
                }

                JSONObject jsonObject7 = (JSONObject)value;
                boolean isLegalReaderYinszhiClick = jsonObject7.optBoolean("isLegal");
                gid = jsonObject7.optString("gid");
                cid = jsonObject7.optString("cid");
                // The selected value itself is logged as the setting name.
                settingValue = jsonObject7.optString("yinzhiValue");
                if (isLegalReaderYinszhiClick) {
                    CursorUtils.sendGidStat("novel", "click", "reader_setting", settingValue, null);
                } else{
                    CursorUtils.sendListStat("novel_encode", "click", "reader_setting", settingValue, null, gid, cid);
                }
                break;
            case "NOTIFY_STAT_TTS_YINSE_CLICK":
                if (value == null || !(value instanceof JSONObject)){
                    return;
                }
                JSONObject jsonObject8 = (JSONObject)value;
                boolean isLegalReaderYinseClick = jsonObject8.optBoolean("isLegal");
                gid = jsonObject8.optString("gid");
                cid = jsonObject8.optString("cid");
                settingValue = jsonObject8.optString("yinseValue");
                if (isLegalReaderYinseClick) {
                    CursorUtils.sendGidStat("novel", "click", "reader_setting", settingValue, null);
                } else{
                    CursorUtils.sendListStat("novel_encode", "click", "reader_setting", settingValue, null, gid, cid);
                }
                break;
            case "NOTIFY_STAT_TTS_DINGSHI_CLICK":
                if (value == null || !(value instanceof JSONObject)){
                    return;
                }

                JSONObject jsonObject9 = (JSONObject)value;
                boolean isLegalReaderDingshiClick = jsonObject9.optBoolean("isLegal");
                gid = jsonObject9.optString("gid");
                cid = jsonObject9.optString("cid");
                settingValue = jsonObject9.optString("dingshiValue");
                if (isLegalReaderDingshiClick) {
                    CursorUtils.sendGidStat("novel", "click", "reader_setting", settingValue, null);
                } else{
                    CursorUtils.sendListStat("novel_encode", "click", "reader_setting", settingValue, null, gid, cid);
                }
                break;
            case "NOTIFY_STAT_TTS_EXIT_BTN_CLICK":
                if (value == null || !(value instanceof JSONObject)){
                    return;
                }
                JSONObject jsonObject10 = (JSONObject)value;
                boolean isLegalReaderExitBtnClick = jsonObject10.optBoolean("isLegal");
                gid = jsonObject10.optString("gid");
                cid = jsonObject10.optString("cid");
                if (isLegalReaderExitBtnClick) {
                    CursorUtils.sendGidStat("novel", "click", "reader_setting", "close_tts", null);
                } else{
                    CursorUtils.sendListStat("novel_encode", "click", "reader_setting", "close_tts", null, gid, cid);
                }

                // The exit click also clears the speech text.
                SpeechTextHolder.getInstance().setSpeechText("");
                break;
            case "NOTIFY_STAT_TTS_BTN_CLICK":
                if (value == null || !(value instanceof JSONObject)){
                    return;
                }
                JSONObject jsonObject11 = (JSONObject)value;
                boolean isLegalReaderTTSBtnClick = jsonObject11.optBoolean("isLegal");
                gid = jsonObject11.optString("gid");
                cid = jsonObject11.optString("cid");

                if (isLegalReaderTTSBtnClick) {
                    CursorUtils.sendGidStat("novel", "click", "reader_setting", "open_tts", null);
                } else{
                    // The two branches log different button names.
                    CursorUtils.sendListStat("novel_encode", "click", "reader_setting", "listenbutton", null, gid, cid);
                }
                break;
            case "NOTIFY_STAT_TTS_BTN_SHOW":
                if (value == null || !(value instanceof JSONObject)){
                    return;
                }
                JSONObject jsonObjectTTSBtnShow = (JSONObject)value;
                boolean isTTSBtnShow = jsonObjectTTSBtnShow.optBoolean("isLegal");
                gid = jsonObjectTTSBtnShow.optString("gid");
                cid = jsonObjectTTSBtnShow.optString("cid");
                if (isTTSBtnShow) {
                    CursorUtils.sendGidStat("novel", "show", "reader_setting", "main_navigation", null);
                } else {
                    CursorUtils.sendListStat("novel_encode", "show", "reader_setting", "listenbutton", null, gid, cid);
                }
                break;
            case "NOTIFY_STAT_TTS_MULTI_ROLE_BTN_CLICK":
                if (value == null || !(value instanceof JSONObject)) {
                    return;
                }
                JSONObject jsonObjectMultiRoleBtnClick = (JSONObject)value;
                boolean isLegalMultiRoleBtnClick = jsonObjectMultiRoleBtnClick.optBoolean("isLegal");
                gid = jsonObjectMultiRoleBtnClick.optString("gid");
                cid = jsonObjectMultiRoleBtnClick.optString("cid");
                if (isLegalMultiRoleBtnClick) {
                    CursorUtils.sendGidStat("novel", "click", "reader_setting", "AIrole", null);
                }else{
                    CursorUtils.sendListStat("novel_encode", "click", "reader_setting", "AIrole", null, gid, cid);
                }
                break;
            case "NOTIFY_STAT_TTS_MULTI_ROLE_BTN_SHOW":
                if (value == null || !(value instanceof JSONObject)) {
                    return;
                }
                JSONObject jsonObjectMultiRoleBtnShow = (JSONObject)value;
                boolean isLegalMultiRoleBtnShow = jsonObjectMultiRoleBtnShow.optBoolean("isLegal");
                gid = jsonObjectMultiRoleBtnShow.optString("gid");
                cid = jsonObjectMultiRoleBtnShow.optString("cid");
                if (isLegalMultiRoleBtnShow) {
                    CursorUtils.sendGidStat("novel", "show", "reader_setting", "AIrole", null);
                }else{
                    CursorUtils.sendListStat("novel_encode", "show", "reader_setting", "AIrole", null, gid, cid);
                }
                break;
            // The VIP banner and icon stats need no value and always log.
            case "NOTIFY_STAT_TTS_MULTI_ROLE_VIP_BANNER_SHOW":
                CursorUtils.sendGidStat("novel", "show", "reader_setting", "AIrole_vipbanner", null);
                break;
            case "NOTIFY_STAT_TTS_MULTI_ROLE_VIP_ICON_SHOW":
                CursorUtils.sendGidStat("novel", "show", "reader_setting", "AIrole_vipicon", null);
                break;
            case "NOTIFY_STAT_TTS_MULTI_ROLE_VIP_ICON_CLICK":
                CursorUtils.sendGidStat("novel", "click", "reader_setting", "AIrole_vipicon", null);
                break;
            case "NOTIFY_STAT_TTS_PANEL_SHOW":
                if (value == null || !(value instanceof JSONObject)) {
                    return;
                }
                JSONObject jsonObjectTTSPanelShow = (JSONObject)value;
                boolean isTTSPanelShow = jsonObjectTTSPanelShow.optBoolean("isLegal");
                gid = jsonObjectTTSPanelShow.optString("gid");
                cid = jsonObjectTTSPanelShow.optString("cid");
                if (isTTSPanelShow) {
                    CursorUtils.sendGidStat("novel", "show", "reader_setting", "tts_setting", null);
                } else {
                    CursorUtils.sendListStat("novel_encode", "show", "reader_setting", "tts_setting", null, gid, cid);
                }
                break;
            case "NOTIFY_STAT_TTS_MULTI_ROLE_YINSE_USER_CLICK":
                if (value == null || !(value instanceof JSONObject)) {
                    return;
                }
                JSONObject jsonObjectMultiRoleYinseUserClick = (JSONObject)value;
                boolean isLegalMultiRoleYinseUserClick = jsonObjectMultiRoleYinseUserClick.optBoolean("isLegal");
                gid = jsonObjectMultiRoleYinseUserClick.optString("gid");
                cid = jsonObjectMultiRoleYinseUserClick.optString("cid");
                String yinseValue = jsonObjectMultiRoleYinseUserClick.optString("yinseValue");
                if (isLegalMultiRoleYinseUserClick) {
                    CursorUtils.sendGidStat("novel", "click", "ttstone", yinseValue, null);
                } else{
                    CursorUtils.sendListStat("novel_encode", "click", "ttstone", yinseValue, null, gid, cid);
                }
                break;
            // Both stop events pause the display manager and stop both ad holders.
            case "NOTIFY_LEGAL_STOP_VIDEO_AD":
            case "NOTIFY_ILLEGAL_STOP_VIDEO_AD":
                AdDisplayManager.setPaused(true);
                AdStateHolder.setStopped(true);
                AdSwitch.setStopped(true);
                break;

            case "NOTIFY_SHOW_HYPERTEXT_WORD_AD":
                if (value instanceof String) {
                    // true shows the hypertext ad, false only preloads it.
                    NovelAdDataManager.getInstance().requestAd((String) value, true);
                }
                break;
            case "NOTIFY_PRELOAD_HYPERTEXT_WORD_AD":
                if (value instanceof String) {
                    NovelAdDataManager.getInstance().requestAd((String) value, false);
                }
                break;

            case "SHOW_ADD_TO_BOOK_SHELF_SUCCESS_TOAST_OR_DLG":
                String page = "reader_setting";
                String tjfrom = null;
                String gid2 = null;
                String cid2 = null;


                // gid and cid stay null when the value is not JSON.
                if (value != null && (value instanceof JSONObject)) {
                    JSONObject jsonObjectAddToShelf = (JSONObject) value;
                    gid2 = jsonObjectAddToShelf.optString("gid");
                    cid2 = jsonObjectAddToShelf.optString("cid");
                }
                BookShelfAddTip.showAddToShelfTip(false, null, page, tjfrom, gid2, cid2);
                break;
            case "NOTIFY_SHOW_COMMENT_BADGE":

                if (value instanceof View) {
                    View target = (View) value;
                    Object tag = target.getTag();
                    ViewParent parent = target.getParent();
                    // The badge shows the tag as its count; it is attached only when the tag is a
                    // String and the parent a RelativeLayout.
                    if (tag instanceof String && parent instanceof RelativeLayout) {
                        String badgeCount = (String) tag;
                        RelativeLayout rlLayout = (RelativeLayout) parent;
                        BadgeView badgeView = new BadgeView(AppContext.getContext());
                        badgeView.setType(BadgeView.Type.SMALL_TEXT);
                        badgeView.setBadgeCount(badgeCount);
                        badgeView.attachTo(target, rlLayout, BadgeView.Style.ICON_SMALL_TXT_NORMAL);
                    }
                }


                break;
            case "NOTIFY_MENU_MORE_DISMISS":
                if (value instanceof BookmarkMenuView) {
                    BookmarkMenuView bmv = (BookmarkMenuView) value;
                    bmv.hideMenu();
                }
                break;
            case "NOTIFY_DESTROY_BD_ACT_READ_TIME_TASK":
                if ((value instanceof ContainerHolder)) {
                    ContainerHolder containerHolder = (ContainerHolder)value;
                    containerHolder.attachContainer();
                }


                break;
            // Only an Activity value is handled; the voice manager is marked attached before the
            // controller starts.
            case "NOTIFY_READER_ON_START":
                if (value instanceof Activity) {
                    Activity activity = (Activity) value;
                    ReaderVoiceManager.getInstance().mIsActivityAttached = true;

                    try {
                        VoiceController.getInstance().onStart(activity);
                    } catch (Exception e) {
                        Logger3.logError(e.toString());
                    }

                    PlaybackCoordinator.getInstance().onStart();
                }

                break;

            case "NOTIFY_READER_ON_RESUME":
                if (value instanceof Activity) {
                    ReaderVoiceManager mgr = ReaderVoiceManager.getInstance();
                    Activity act = (Activity) value;
                    mgr.mIsActivityAttached = true;
                    // The activity is held through a weak reference.
                    mgr.activityRef = new WeakReference<>(act);

                    System.currentTimeMillis();

                    try {
                        VoiceController.getInstance().onResume(act);
                    } catch (Exception e) {
                        Logger3.logError(e.toString());
                    }

                    PlaybackCoordinator coord = PlaybackCoordinator.getInstance();
                    coord.onResume();
                }

                break;
            case "NOTIFY_READER_ON_PAUSE":
                if (value instanceof Activity) {
                    ReaderVoiceManager.getInstance().pauseActivity((Activity) value);
                }
                break;
            case "NOTIFY_READER_ON_STOP":
                if (value instanceof Activity) {
                    Activity activity = (Activity) value;
                    // The voice manager lets go of the activity before the controller stops.
                    ReaderVoiceManager.getInstance().detachActivity();
                    try {
                        VoiceController.getInstance().onStop(activity);
                    } catch (Exception e) {
                        Logger3.logError(e.toString());
                    }

                    PlaybackCoordinator.getInstance().onStop();
                }
                break;

            case "NOTIFY_SET_DANMU_USER_OPEN":
                // Only a Boolean value is stored.
                if (value == null || !(value instanceof Boolean)){
                    return;
                }
                boolean bUserOpen = (boolean) value;
                SpManager.getInstance("NOVEL_SP_HUDONG").putBoolean("KEY_DANMU_IS_USER_OPEN", bUserOpen);
                // Turning danmu off also releases the danmu manager.
                if(!bUserOpen)
                {
                    DanmuManager.getInstance(AppContext.getContext()).release();
                }

                break;

            case "NOTIFY_JUMP_2_BOOK_SHELF":

                NovelHomeActivity.launch(AppContext.getContext(), "reader", NovelHomeActivity.a.BOOKSHELF);
                break;
            case "NOTIFY_LEGAL_READER_XIAJIA_CHAPTER_SHOW":
                CursorUtils.sendStatSimple("novel", "offline", null, "fail", null);
                break;
            case "NOTIFY_LEGAL_READER_XIAJIA_CHAPTER_NEXT_CLICK":
                CursorUtils.sendStatSimple("novel", "click", "offline", "fail", null);
                break;
            case "NOTIFY_PRELOAD_HUDONG_DATA": {

                // a missing SharedPreferences counts as switched off
                SharedPreferences danmuSp = SpManager.getInstance("NOVEL_SP_HUDONG").preferences;
                // Preloads only when danmu or comments are online; missing preferences count as
                // offline.
                if (danmuSp == null || !danmuSp.getBoolean("KEY_DANMU_ONLINE", false))
                {
                    SharedPreferences commentSp = SpManager.getInstance("NOVEL_SP_HUDONG").preferences;
                    if (commentSp == null || !commentSp.getBoolean("KEY_COMMENT_ONLINE", false)) {
                        return;
                    }
                }

                try {

                    if (value == null || !(value instanceof JSONObject)) {
                        return;
                    }

                    JSONObject jsonObject = (JSONObject) value;
                    String cidx = jsonObject.optString("cid");

                    // An empty cid stops the preload.
                    if(TextUtils.isEmpty(cidx))
                    {
                        return;
                    }

                    String gidx = NovelAdUtils2.resolveGid(cidx);

                    // A missing array throws in the loop and the catch prints it, so nothing is
                    // fetched.
                    JSONArray jsonArray = jsonObject.optJSONArray("array");
                    List<PairKey> paragraphIndexList = new ArrayList<>();//段索引

                    // Each entry's si and ei are stored with its array index; null entries are
                    // skipped but their index is still used. Example:
                    // [{"si":0,"ei":3},null,{"si":4,"ei":9}] gives types 0 and 2.
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject paragraphJsonObject = jsonArray.optJSONObject(i);
                        if (paragraphJsonObject == null){
                            continue;
                        }

                        PairKey paragraphIndex = new PairKey();
                        paragraphIndex.type = i;
                        paragraphIndex.first = paragraphJsonObject.optInt("si");
                        paragraphIndex.second = paragraphJsonObject.optInt("ei");

                        paragraphIndexList.add(paragraphIndex);
                    }

                    DanmuPositionTask task = new DanmuPositionTask(gidx, cidx, paragraphIndexList);
                    task.execute();

                }catch (Exception e)
                {
                    e.printStackTrace();
                }

                break;
            }
            case "NOTIFY_SHOW_PAGE_DANMU": {

                // Page danmu needs danmu online; missing preferences here count as offline.
                SharedPreferences onlineSp = SpManager.getInstance("NOVEL_SP_HUDONG").preferences;
                if (onlineSp == null || !onlineSp.getBoolean("KEY_DANMU_ONLINE", false)) {
                    return;
                }

                SharedPreferences userOpenSp = SpManager.getInstance("NOVEL_SP_HUDONG").preferences;
                // Missing preferences count as user-open.
                if (userOpenSp != null && !userOpenSp.getBoolean("KEY_DANMU_IS_USER_OPEN", true)) {
                    return;
                }

                if (value == null || !(value instanceof JSONObject)){
                    return;
                }
                JSONObject jsonObjectD = (JSONObject)value;
                // The cid and paragraph range go to the danmu manager together with the clear
                // flag.
                boolean bClearDanmu = jsonObjectD.optBoolean("clearDanmu");
                DanmuManager.getInstance(AppContext.getContext()).applyDanmuConfig(bClearDanmu, jsonObjectD.optString("cid"),
                        jsonObjectD.optInt("si"), jsonObjectD.optInt("ei"));

                break;
            }
            case "NOTIFY_CLEAR_PAGE_DANMU":
                try {
                    // Clearing runs on the main thread.
                    CursorUtils.postToMainThread(new ClearPageDanmuTask());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "NOTIFY_CANCEL_LEGAL_READER_TOP_NOTICE":
                if (PopupHelper.isShowing()) {
                    PopupHelper.dismiss();
                }
                break;
            case "NOTIFY_HIJACK_READER_HUANFAN_CHAPTER_SHOW":
 
                String cidshow = null;
                String gidshow = null;
                if (value != null && (value instanceof JSONObject)) {
                    JSONObject jsonObjectshow = (JSONObject) value;
                    gidshow = jsonObjectshow.optString("gid");
                    cidshow = jsonObjectshow.optString("cid");
                }
                // 劫持入口展示相关统计
                CursorUtils.sendListStat("novel_hijack", "show", "yellow", null, null, gidshow, cidshow);

                break;
            case "NOTIFY_HIJACK_READER_HUANFAN_CHAPTER_SOURCE_CLICK":

                cid = null;
                gid = null;
                if (value != null && (value instanceof JSONObject)) {
                    JSONObject jsonObject = (JSONObject) value;
                    gid = jsonObject.optString("gid");
                    cid = jsonObject.optString("cid");
                }
                // 劫持跳转相关统计
                CursorUtils.sendListStat("novel_hijack", "click", "yellow", null, null, gid, cid);

                break;
            case "NOTIFY_HIJACK_READER_HUANFAN_CATALOG_SHOW":

                String cidCatelog = null;
                String gidCatelog = null;
                if (value != null && (value instanceof JSONObject)) {
                    JSONObject jsonObjectCatelog = (JSONObject) value;
                    gidCatelog = jsonObjectCatelog.optString("gid");
                    cidCatelog = jsonObjectCatelog.optString("cid");
                }

                // The catalog show stat is logged once per recent cid.
                if (!RecentActionCache.isRecent(cidCatelog)) {

                    RecentActionCache.record(cidCatelog);

                    CursorUtils.sendListStat("novel_hijack", "show", "yellowmenu", null, null, gidCatelog, cidCatelog);
                }
                break;

            // Only a String value shows the toast.
            case "NOTIFY_SHOW_MID_TOAST":
                if (value == null || !(value instanceof String)){
                    return;
                }
                NovelUtils.showMidToast((String)value);
                break;
            default:
                break;
        }
    }


    /**
     * Static, so shared by every instance; isRunning() returns it.
     */
    public static boolean isRunning = false;

    /**
     * The book refreshFooter re-shows; nothing happens while it is null.
     */
    public BookInfo footerView = null;

    public ReaderBottomView bottomView;



    @Override
    public void showToast(String tag, String content) {
        // Unknown tags show no toast; normal uses show(false), the highlight and bottom tags use
        // show().
        if (TextUtils.equals(tag, "normal")) {
            ToastHelper.makeText(appContext, content).show(false);
        } else if (TextUtils.equals(tag, "highlight")) {
            ToastHelper.makeText(appContext, content).show();
        } else if (TextUtils.equals(tag, "bottom_normal")) {
            ToastHelper.makeText(appContext, content).show();
        }
        
    }



    /**
     * Keeps only the application context, so the callback never holds the creating activity.
     */
    public NovelCoreReaderManagerCallbackImpl(Context context) {
        appContext = context.getApplicationContext();
        bottomView = new ReaderBottomView();
    }


    @Override
    public String getBookKey() {
        return NovelUtility.buildBookKey();
    }


    @Override
    public long getReaderStartTime() {
        return ReaderStats.readerStartTime;
    }


    @Override
    public void refreshFooter() {
        BookInfo footer = footerView;
        if (footer != null) {
            // The footer book's notification is refreshed with status 1 before the footer refresh
            // is posted.
            showPlayNotification(footer, 1);
            CursorUtils.postToMainThread(new FooterRefreshRunnable(this));
        }
    }


    @Override
    public boolean isSupported() {
        return false;
    }


    @Override
    public int getFontLevel() {
        return NovelUtility.getFontLevel();
    }


    @Override
    public boolean isPopupShowing() {
        return PopupHelper.isShowing();
    }


    @Override
    public void showNoNetTip(int needUpdate) {
        // The tip text is computed here; it is shown on the main thread, even when empty.
        String tip = getNoNetTip(needUpdate);
        CursorUtils.postToMainThread(new SaveBookRunnable(this, tip));
    }


    @Override
    public boolean isRunning() {
        return isRunning;
    }

    public static Context getContext(NovelCoreReaderManagerCallbackImpl impl) {
        return impl.appContext;
    }

    /** Saved night mode goes to the novel pages; notify: the open reader switches its theme too. */
    public void applyNightMode(boolean nightMode, boolean notify) {
        NovelUtility.setNightMode(nightMode);
        if (notify) {
            ConfigReader reader = ConfigReader.getInstance(appContext);
            if (reader != null) {
                // 1 selects the night theme, 0 the day theme.
                reader.setThemeMode(nightMode ? 1 : 0);
            }
        }
    }

    /** The reader is started from any context: outside an activity it needs a new task. */
    public void handleIntent(Intent intent) {
        // An instanceof test is false for null, so a missing current activity also adds the flag.
        if (intent != null && !(CursorUtils.getCurrentActivity() instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }

    /** The stat id of a transcoded (pirated) book: its id, else the md5 of its source url. */
    public String buildHijackBookId(String bookId, String sourceUrl) {
        if (!TextUtils.isEmpty(bookId)) {
            return bookId;
        }
        // Returns an empty string when both the id and the URL are empty.
        return TextUtils.isEmpty(sourceUrl) ? "" : DataServiceCallbackImpl.md5(sourceUrl);
    }
}
