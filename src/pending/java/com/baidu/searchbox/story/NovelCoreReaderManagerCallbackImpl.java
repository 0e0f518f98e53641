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
import com.lanmelor.FloatMenuController;
import com.lanmelor.BannerCountDownManager;
import com.lanmelor.BookDatabase;
import com.lanmelor.InstanceProvider;
import com.lanmelor.NovelShelf;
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

public class NovelCoreReaderManagerCallbackImpl extends BaseReaderCallback implements AdProvider {

    public static final boolean DEBUG = AppContext.debugEnabled;
    /**
     * Built once when the class loads, from the boxnovel base URL.
     */
    public static final String DETAIL_URL = NovelCommonUtils.getBoxnovelUrl() + "/detail?action=novel&type=detail";

    public Context appContext;
    public DataHelper dataHelper;
    public long bookId;
    public BookInfo bookInfo = null;
    public AdSourceBase speechController = null;
    public ReaderEvent bookView;
    public NovelJsBridge novelJsBridge;
    public PayPreviewManager payPreviewManager;
    public PayPreviewManager fallbackPayPreviewManager;
    public ViewGroup containerView;
    /**
     * These flags are static and shared by every instance in the process.
     */
    public static boolean hasShownBanner = false;
    public static boolean stateFlag = false;
    public static boolean hasShownDownloadPrompt = false;
    public static boolean hasStartedReader = false;
    public long chapterId;
    public int retryCount;
    public static boolean isTtsLibInstalling = false;
    public static boolean isSpeechReady = false;
    public static final Object lock = new Object();
    public String currentSource;
    public BroadcastReceiver readerReceiver;

    public static void pauseBannerCountdown() {
        // The banner listener is cleared even when no timer exists. The paused state and log are
        // only set when a timer is present.
        AdSettings.getInstance().setBannerListener(null);
        BannerCountDownManager manager = BannerCountDownManager.getInstance();
        CountDownTimer timer = manager.timer;
        if (timer != null) {
            timer.cancel();
            manager.paused = true;
            Logger3.logWithTag("bannerCountDown",
                    StringUtils3.builder("pause, leftTime =").append(manager.leftTime.get()).toString());
        }
    }

    // Static accessors used by helper classes.
    public static String setCurrentSource(NovelCoreReaderManagerCallbackImpl impl, String source) {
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

    public final boolean isBookChanged(BookInfo newBookInfo) {
        try {
            BookInfo currentBook = ReaderSession.getSession().currentBook;
            if (currentBook == null) {
                return true;
            }
            // Returns true when there is no session book, when the ids differ, or when the current
            // book's type is not 4. An exception gives false, so a failed check counts as
            // "unchanged".
            return !TextUtils.equals(currentBook.id, newBookInfo.id) || currentBook.type != 4;
        } catch (Exception e) {
            // Any exception, including a null newBookInfo, ends up here and yields false.
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean isNightModeEnabled() {
        PreferenceHelper instance = PreferenceHelper.getInstance("NOVEL_SP_APP");
        SharedPreferences sharedPreferences = instance.prefs;
        // With no preferences available, night mode reads as off.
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

    @Override
    public void openBook(long bookId, BookInfo bookInfo, String url, String type) {
        StatsCollector.getInstance().flush();
        // These fields are assigned before the listener and prepareBook run, so both see this
        // book.
        this.bookInfo = bookInfo;
        this.bookId = bookId;
        ReaderEventBus.getInstance().addListener(new ChapterLoadListener(this, bookId));
        ReaderEventBus.getInstance().reportBookOpen(bookId, bookInfo.currentChapter, url, type);
        prepareBook(bookInfo, 3);

        // Speech is started, or resumed if paused, unless it is already running. An invalid book
        // id then clears speechStarted after that call.
        if (!SpeechFlags.speechStarted) {
            if (SpeechFlags.speechPaused) {
                SpeechFlags.resumeSpeech();
            } else {
                SpeechFlags.startSpeech();
            }
        }
        if (bookId == NovelConstants.INVALID_BOOK_ID) {
            SpeechFlags.speechStarted = false;
        }
    }

    @Override
    public void onBookOpened(BookInfo bookInfo) {
        if (bookInfo == null) {
            return;
        }
        long nParseLong = NovelUtility.parseLongOrDefault(bookInfo.id);
        // Stops for ids that parse to zero or less; nothing below runs for them.
        if (nParseLong <= 0) {
            return;
        }
        if (!TextUtils.isEmpty(bookInfo.id)) {
            NovelShelf.getInstance().setRecommendState(nParseLong, false);
            try {
                long parseLongOrDefault = NovelUtility.parseLongOrDefault(bookInfo.id);
                final BaseBookInfo downloadInfo =
                        BookDatabase.getInstance().queryDownloadInfo(parseLongOrDefault);
                // Only download records with status 0 or 1 trigger the save and the sendBookInfo
                // call.
                if (downloadInfo != null && (downloadInfo.status == 1 || downloadInfo.status == 0)) {
                    BookEntry gfBdInfo = new BookEntry();
                    gfBdInfo.type = 0;
                    gfBdInfo.gid = parseLongOrDefault;
                    BookDatabase.getInstance().saveAsync(gfBdInfo);
                    NovelShelf.getInstance().sendBookInfo(appContext,
                            NovelUtility.parseLongOrDefault(bookInfo.id));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // hasShownDownloadPrompt is static, so this fetch runs at most once per process, and only
        // for book types other than 4 and 5.
        if (!hasShownDownloadPrompt &&
                bookInfo.type != 4 && bookInfo.type != 5) {

            NovelShelf.getInstance().fetchBookInfo(appContext, nParseLong, true);
            NovelUtility.onReaderStatus(appContext, true);
            hasShownDownloadPrompt = true;
        }
        if (!FloatMenuController.getInstance().isReady()) {
            ContextAware application = AppContext.getInstance().contextAware;
            if (application != null) {
                ((CacheReleaser) application).releaseCache();
            }
        }
        CursorUtils.registerEventHandler("reader_download_complete",
                DownloadCompleteEvent.class, new ReaderDownloadEvent());

        ReaderNotifier.getInstance().onBookChanged(bookInfo.id);
    }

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
        // The lock is registered on every call, including the already-installing path.
        InstanceProvider.getInstance().register(lock);
        SpeechDataCallback callback = new SpeechDataCallback(this, runnable, isLegal);
        // isTtsLibInstalling is static, so the guard spans all instances. While it is set, the
        // request is skipped, and the toast and error event are produced instead.
        if (!isTtsLibInstalling) {
            String str = isLegal ? NovelUtils.getLegalTtsConfig() :
                    NovelUtils.loadDefault();
            if (!TextUtils.isEmpty(str)) {
                try {
                    List<String> list = new ArrayList<>();
                    JSONArray array = new JSONArray(str);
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
                        // The request is sent only when at least one entry has a non-empty
                        // model_name. Non-object entries are skipped.
                        if (list.size() > 0 && ReaderEventBus.getInstance() != null) {
                            ReaderEventBus.getInstance()
                                    .requestSpeechModels(list, callback);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The retry is posted 5000 ms later whenever the guard is clear. That includes an
            // empty config or a JSON parse failure.
            CursorUtils.postDelayedOnMain(new RetryTask(this), 5000L);
        } else {
            ToastHelper.makeText(appContext,
                    appContext.getString(R.string.novel_download_speech_lib_is_installing)).show(false);
            try {
                JSONObject info = new JSONObject();
                info.put("errorinfo", "quick click button");
                ErrorReporter.getInstance().reportEvent("tts", "-4", "2",
                        "check tts lib finish", info);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBookClosed(BookInfo bookInfo) {
        BridgeHost.getInstance().updateBridge(false, NovelJsBridge.sharedInstance, bookInfo.extraData);
        BridgeHost.getInstance().notifyChanged();
        // Clears the last chapter key so the next opened book does not reuse it.
        ReaderCacheManager.getInstance().lastChapterKey = "";
    }

    @Override
    public void startReaderActivity(Context context, Intent intent, boolean preferTopActivity) {
        String currentId = null;
        // A LiteReaderActivity intent takes this branch and returns early. It skips handleIntent,
        // the reader process init, and the start_reader_s1 report.
        if (intent != null && intent.getComponent() != null
                && "com.baidu.searchbox.reader.litereader.view.LiteReaderActivity"
                .equals(intent.getComponent().getClassName())) {
            Serializable serializableExtra;
            BookInfo newBookInfo;
            if (intent.getExtras() != null && (serializableExtra = intent.getSerializableExtra("book_info")) != null) {
                newBookInfo = (BookInfo) serializableExtra;
            } else {
                newBookInfo = null;
            }
            BookInfo currentBook = ReaderDataManager.repository.bookInfo;
            if (currentBook != null) {
                currentId = currentBook.id;
                // finish_bdreader is posted only when a current book exists and the incoming book
                // has a different id. A matching id or no incoming book leaves nothing posted.
                if (newBookInfo != null && !TextUtils.equals(currentId, newBookInfo.id)) {
                    StringUtils3.postEvent("finish_bdreader", null);
                }
            }
            // Prefers the current book's id. The incoming id is used only when the current id is
            // empty and an incoming book exists. For example, current "" and incoming "12" gives
            // "12"; current "7" always gives "7".
            String adBookId = TextUtils.isEmpty(currentId) && newBookInfo != null ? newBookInfo.id : currentId;
            NovelAdDataManager.getInstance().bookId = adBookId;
            ReaderStats.reset();
            NovelCommonUtils.startReader(context, intent);
            hasStartedReader = true;
            if (Logger3.enabled) {
                Log.d("--dev--",
                        StringUtils3.builder("\u7834\u58f3\u8c03\u7528\uff0c-startTime--")
                        .append(System.currentTimeMillis()).append("-duration--")
                        .append(System.currentTimeMillis() - ReaderStats.startTime).toString());
            }
            return;
        }
        try {
            handleIntent(intent);
            if (!ReaderProcessHelper.isInitialized(AppContext.getAppContext())) {
                // Init runs directly only on the main thread. From other threads the work is
                // handed to the main looper instead of running here.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    ReaderProcessHelper.init(AppContext.getAppContext());
                } else {
                    new Handler(Looper.getMainLooper()).post(new ReaderCallbackTask(this));
                }
            }
            if (intent != null) {
                Serializable serializableExtra;
                BookInfo newBookInfo;
                if (intent.getExtras() != null && (serializableExtra = intent.getSerializableExtra("book_info")) != null) {
                    newBookInfo = (BookInfo) serializableExtra;
                } else {
                    newBookInfo = null;
                }
                ReaderDataRepository repository = ReaderDataManager.repository;
                BookInfo currentBook = repository.bookInfo;
                if (currentBook != null) {
                    String bookIdOfCurrent = currentBook.id;
                    // This compares against the repository's old book, so it has to run before
                    // repository.bookInfo is replaced below.
                    if (newBookInfo != null && !TextUtils.equals(bookIdOfCurrent, newBookInfo.id)) {
                        ConfigReader.getInstance(AppContext.getAppContext()).postEvent("finish_fbreader", null);
                    }
                }
                JSONObject object = new JSONObject();
                object.put("intentInfo", intent.toUri(0));
                if (newBookInfo != null) {
                    object.put("bundleInfo", newBookInfo.toJson().toString());
                    repository.bookInfo = newBookInfo;
                }
                // The top activity is used only when preferTopActivity is set and one exists;
                // otherwise the caller's context is used.
                NovelCommonUtils.startReader(preferTopActivity && CursorUtils.getCurrentActivity() != null
                        ? CursorUtils.getCurrentActivity() : context, intent);
                ReaderStats.report("start_reader_s1", "load_apk",
                        "" + (System.currentTimeMillis() - ReaderStats.startTime), "", "");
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
        Intent saveIntent = new Intent(appContext, BaseReceiver.class);
        saveIntent.putExtra("book_info_current_chapter",
                bookInfo.currentChapter);
        saveIntent.putExtra("book_info_id", bookInfo.id);
        saveIntent.putExtra("book_info_read_progress",
                bookInfo.readProgress);
        // The read position is packed as "rps:<part>_<offset>". For example, part 2 at offset 340
        // gives "rps:2_340".
        saveIntent.putExtra("book_info_read_position",
                "rps:" + bookInfo.readPositionPart
                        + "_" + bookInfo.readOffset);
        saveIntent.putExtra("book_info_type", bookInfo.type);
        saveIntent.putExtra("book_info_current_chapter_type", bookInfo.chapterType);
        float progress = bookInfo.chapterProgress;
        // Clamps a chapter progress that ends just past the end to exactly 1.0. For example, 1.005
        // is stored as 1.0. Values of 1.01 and above, and values of 1.0 or less, pass through
        // unchanged.
        if (progress > 1.0f && progress < 1.01) {
            progress = 1.0f;
        }
        saveIntent.putExtra("book_info_chapter_progress",
                progress);
        saveIntent.putExtra("book_info_current_chapter_id",
                bookInfo.chapterId);
        Logger3.logDebugDefault("saveReadProgress chapterProgress = " + bookInfo.chapterProgress);
        Logger3.logDebugDefault("saveReadProgress chapterId = " + bookInfo.chapterId);

        boolean unSub = bookInfo.needNew;

        // For books flagged needNew, the shelf entry is deleted only when no download record
        // exists for the parsed id. A failed lookup is logged, and the progress is still handed on
        // below.
        if (unSub) {
            long gid = NovelUtility.parseLongOrDefault(bookInfo.id);
            try {
                BaseBookInfo
                        downloadInfo = BookDatabase.getInstance().queryDownloadInfo(gid);
                if (downloadInfo == null) {
                    NovelShelfManager.getInstance(appContext)
                            .deleteBook(bookInfo);
                }
            } catch (Exception e) {
                Logger3.logStackTrace("ReaderManagerCallbackImpl");
            }

        }
        // This runs in every non-null case, including after the shelf entry was deleted above.
        dataHelper.openActivity(appContext, saveIntent);
    }

}
