package novel.sdk.core.config;

import com.lanmelor.ReaderApp;
import com.lanmelor.ReaderEventDispatcher;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lanmelor.ActionMap;
import com.lanmelor.AdProvider;
import com.lanmelor.BaseReaderCallback;
import com.lanmelor.CatalogItem;
import com.lanmelor.ConfigClient;
import com.lanmelor.EventListener;
import com.lanmelor.FloatGuidePresenter;
import com.lanmelor.MainLiteReaderLifecycleDispatcher;
import com.lanmelor.ManifestConfig;
import com.lanmelor.MessageChannel;
import com.lanmelor.NovelTtsCallback;
import com.lanmelor.NovelUtility;
import com.lanmelor.PluginConfig;
import com.lanmelor.ReaderBook;
import com.lanmelor.VoiceController;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ConcurrentHashMap;

import novel.reader.data.model.BookInfo;

/**
 * The reader manager: one instance that ties the reader to the host. The host registers its
 * callbacks here (readerCallback, dataCallback, the providers); the open reader registers itself
 * as controller, and the host's events and queries reach the reader through it. The reader's
 * state the host reads (mode, theme, autobuy, ...) is kept here.
 */
public class ConfigReader {
    public static volatile ConfigReader instance;
    public static boolean debug = false;
    public static boolean debugMode = false;
    public static boolean audioEnabled = false;
    /**
     * Chapter the reader should jump to once loaded; -1 for none.
     */
    public static int targetChapterIndex = -1;

    // host callbacks
    public BaseReaderCallback readerCallback;
    public PluginConfig dataCallback;
    public PluginConfig prefetchCallback;
    public PluginConfig config;
    public ConfigClient configClient;
    public ReaderBook readerBook;
    public AdProvider adProvider;
    public AdProvider novelProvider;
    public AdProvider adController;
    public NovelTtsCallback ttsCallback;
    public MainLiteReaderLifecycleDispatcher lifecycleDispatcher;
    public FloatGuidePresenter presenter;
    public MessageChannel messageChannel;

    // the open reader
    public ActionMap controller;
    public Object active;

    // reader state
    public boolean initialized;
    public boolean enabled = true;
    public boolean offline;
    public boolean clearCacheOnLoad;
    public boolean clearModelsOnLoad;
    /** BookLoadTask3's names: clear the models before a load, and skip saving the book model. */
    public boolean clearBeforeLoad;
    public boolean disablePbSave;
    /** The reader's cached settings value; -1 is unset (reset when the reader closes). */
    public static int sCachedValue = -1;
    public int mode;
    public int themeMode;
    public int orientation;
    public int turnMode;
    public int type;
    public int autobuyStatus;
    public int introChapterIndex = -1;
    public int chapterIndex = -1;
    public String chapterTitle;
    public int textSizeLevel;
    public int backgroundColor;
    public int themeColor;
    public int chapterTailAdState;
    public boolean chapterAdDisabled;
    public boolean menuShowing;
    public boolean guideEnabled = true;
    public boolean pending;
    public int result;
    public String channelInfo;
    public String deviceId;
    public JSONObject danmuInfo;

    /**
     * Values sent to the reader, kept so the host can read them back.
     */
    public final Map<String, String> values = new ConcurrentHashMap<>();

    /**
     * The reader's listeners for the host's answers (see dispatch).
     */
    public final List<EventListener<Object[]>> dispatchListeners = new CopyOnWriteArrayList<>();

    public static final String READER_ACTIVITY = "com.baidu.searchbox.reader.litereader.view.LiteReaderActivity";
    /** The page reader, for the books that are not read from a transcoded web page. */
    public static final String PAGE_READER_ACTIVITY = "org.geometerplus.android.fbreader.FBReader";

    /**
     * The argument names the caller's context; there is one manager per process.
     */
    public static ConfigReader getInstance(Object context) {
        if (instance == null) {
            synchronized (ConfigReader.class) {
                if (instance == null) {
                    instance = new ConfigReader();
                }
            }
        }
        return instance;
    }

    public static ConfigReader get(Object context) {
        return getInstance(context);
    }

    public static ConfigReader from(Object context) {
        return getInstance(context);
    }

    public static ConfigReader read(Object context) {
        return getInstance(context);
    }

    /**
     * Sends an event to the open reader (it handles it as a web command), else to the reader's event
     * dispatcher (the voice reading runs without a reader page), and keeps the value.
     */
    public void sendEvent(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        ActionMap c = controller;
        if (c != null) {
            c.handleWebCommand(key, value);
        } else {
            ReaderEventDispatcher.getInstance().dispatch(key, value);
        }
    }

    public void set(String key, String value) {
        sendEvent(key, value);
    }

    /**
     * A value the open reader reports for the key (for example "cid"); otherwise the last value
     * sent for it.
     */
    public String getString(String key) {
        ActionMap c = controller;
        String value = c != null ? c.getConfigValue(key) : null;
        return value != null ? value : values.get(key);
    }

    /**
     * Calls the open reader's method of that name taking as many arguments; null when there is
     * no reader (but for its theme) or no such method.
     */
    public Object invoke(String name, Object[] args) {
        Object target = controller;
        if (target == null && "getReaderTheme".equals(name)) { // no page reader: the host's night or day look
            return themeMode == 1 ? "defaultDark" : "simple";
        }
        if (target == null || TextUtils.isEmpty(name)) {
            return null;
        }
        int count = args == null ? 0 : args.length;
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == count) {
                try {
                    return m.invoke(target, args == null ? new Object[0] : args);
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Hands the host's answer to a reader request (request id, result code, values) to every
     * listener the reader registered in dispatchListeners.
     */
    public void dispatch(long id, int what, Object[] args) {
        Object[] message = new Object[]{id, what, args};
        for (EventListener<Object[]> l : dispatchListeners) {
            l.onEvent(message);
        }
    }

    /**
     * Opens the reader activity on the book through the host's reader callback: the scroll reader
     * for a transcoded web book (isHijack), else the page reader; immediately prefers the activity
     * in front as the starting context.
     */
    public void openReader(Context context, BookInfo book, boolean immediately) {
        BaseReaderCallback callback = readerCallback;
        if (callback == null || book == null || context == null) {
            return;
        }
        ReaderApp.getInstance().bookInfo = book;
        Intent intent = new Intent();
        intent.setClassName(context, book.isHijack ? READER_ACTIVITY : PAGE_READER_ACTIVITY);
        intent.putExtra("book_info", book);
        callback.startReaderActivity(context, intent, immediately);
    }

    public void load() {
        initialized = true;
    }

    public void apply(String key, int value) {
        sendEvent(key, String.valueOf(value));
    }

    public void applyMode(int mode) {
        this.mode = mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public int getType() {
        return type;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setThemeMode(int themeMode) {
        this.themeMode = themeMode;
    }

    public void setTurnMode(int turnMode) {
        this.turnMode = turnMode;
    }

    public int getAutobuyStatus() {
        return autobuyStatus;
    }

    public boolean isAutobuyOn() {
        return autobuyStatus == 1;
    }

    public int getIntroChapterIndex() {
        return introChapterIndex;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public int getTextSizeLevel() {
        return textSizeLevel;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getThemeColor() {
        return themeColor;
    }

    public String getChannelInfo() {
        return channelInfo == null ? "" : channelInfo;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public JSONObject getDanmuInfo() {
        return danmuInfo;
    }

    public void setChapterTailAdState(int state) {
        this.chapterTailAdState = state;
    }

    public boolean isChapterAdDisabled() {
        return chapterAdDisabled;
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void dismissMenu() {
        menuShowing = false;
    }

    public void setGuideEnabled(boolean enabled) {
        this.guideEnabled = enabled;
    }

    public boolean isPending() {
        return pending;
    }

    public void clearPending() {
        pending = false;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /** The page turn style (0 none, 1 slide, 2 simulate, 3 scroll). */
    public int getFlipType() {
        return turnMode;
    }

    /** A reader setting the reader reports as "1" (on) for the key. */
    private boolean isSettingOn(String key) {
        return "1".equals(getString(key));
    }

    public boolean isVolumeFlipEnabled() {
        return isSettingOn("volume_flip");
    }

    public boolean isFullScreenFlipEnabled() {
        return isSettingOn("full_screen_flip");
    }

    public boolean isAutoDayNightEnabled() {
        return isSettingOn("autochange_day_night");
    }

    /**
     * A value the open reader gives for a query (READER_GET_HAS_NEXT_DATA, READER_GET_MSG_TONE_TEXT,
     * ...): getConfigValue of "key" or, with an argument, of "key:arg"; null without a reader.
     */
    public Object readConfig(String key, String arg) {
        if ("READER_GET_MSG_PAY_PREVIEW_CHAPTER".equals(key)) { // the voice player's chapter to be paid for
            VoiceController voice = VoiceController.getInstance();
            return voice.voiceBook == null ? null : voice.voiceBook.getPageAt(voice.requestedChapter);
        }
        ActionMap c = controller;
        if (c == null || TextUtils.isEmpty(key)) {
            return null;
        }
        return c.getConfigValue(arg == null ? key : key + ":" + arg);
    }

    /** A pay page closed (status, chapter index or -1): the open reader reloads what was bought. */
    public void setPurchaseState(int status, int chapterIndex) {
        ActionMap c = controller;
        if (c != null) {
            c.onPayResult(status, chapterIndex);
        }
    }

    /** A purchase outside the reader (status as setPurchaseState) for the chapter of that index. */
    public void dispatch(int status, int chapterIndex) {
        setPurchaseState(status, chapterIndex);
    }

    /** The pay result (0 paid, 1 not paid) for the chapter read now. */
    public void setPurchaseResult(int result) {
        setResult(result);
        setPurchaseState(result, chapterIndex);
    }

    /** Keeps the reading progress of the book (0..1) for the reader to open it there. */
    public void saveProgress(String gid, float progress) {
        if (!TextUtils.isEmpty(gid)) {
            values.put("chapter_progress_" + gid, String.valueOf(progress));
        }
    }

    /** Index of the chapter in the book's stored catalog; -1 when the catalog or the chapter is missing. */
    public int findChapterIndex(String gid, String chapterId) {
        ManifestConfig catalog = NovelUtility.loadCatalog(gid);
        if (catalog == null || catalog.getItems() == null || TextUtils.isEmpty(chapterId)) {
            return -1;
        }
        List<CatalogItem> items = catalog.getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) != null && chapterId.equals(items.get(i).getCid())) {
                return i;
            }
        }
        return -1;
    }

    /** Stores a reading position through the reader's host (its saved progress of the book). */
    public void saveBookInfo(BookInfo book) {
        BaseReaderCallback callback = readerCallback;
        if (callback != null) {
            callback.saveBookInfo(book);
        }
    }
}
