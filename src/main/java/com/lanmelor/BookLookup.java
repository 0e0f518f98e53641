/*
 * Static helpers for a reader plugin. Several shared objects are created lazily and kept in static
 * fields: the SDK and settings managers, the load queue, the display metrics and the config and
 * state holders. Chapter lists and book models are converted to and from protobuf messages, and
 * BookFormat and SourceTypeProto are mapped by ordinal in both directions. Most statistics calls
 * pass through logEvent or logReaderEvent, then sendStat, then the configured AdProvider. The size
 * helpers return 0 until initDisplayMetrics has been given a non-null context, and
 * loadNativeLibrary needs pluginPackageName to be set first.
 */
package com.lanmelor;

import com.google.protobuf.ByteString;

import novel.sdk.core.config.ConfigReader;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.ColorMatrixColorFilter;
import android.os.Build;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.reader.view.BMenuView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

import app.reader.model.CommentItem;
import java.util.HashMap;
import java.util.List;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.Paths;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.fbreader.VoicePlayManager;
import org.json.JSONException;
import org.json.JSONObject;

import core.core.reader.config.ReaderConfig;
import core.core.reader.plugin.BookSession;
import core.core.reader.plugin.ReaderContext;
import core.core.reader.plugin.core.BookModelProto;
import core.core.reader.plugin.core.BookModelProtoBuilder;
import core.core.reader.plugin.core.CatalogItemProto;
import core.core.reader.plugin.core.ChapterEntryProto;
import core.core.reader.plugin.core.ChapterListProto;
import core.core.reader.plugin.core.SourceTypeProto;
import core.core.reader.plugin.event.EventCenter;
import novel.sdk.reader.core.service.ReaderEvent;
import novel.sdk.reader.core.service.ServiceHolder;
import core.core.reader.plugin.event.EventType;
import novel.core.core.novel.ReaderSession;
import reader.controller.ReaderController;
import engine.text.page.model.state.ChapterLoadState;
import novel.reader.model.book.type.BookFormat;
import novel.core.page.core.page.LineInfo;
import novel.core.page.core.page.Page;
import novel.core.page.core.page.PageBuilder;
import reader.core.view.text.page.PageCollection;
import novel.core.page.core.page.PageState;
import novel.core.page.page.host.core.ReaderHost;

public abstract class BookLookup implements AdSource {

    /**
     * Created lazily under the class lock by getSdkSingleton. Being volatile, a finished instance
     * is visible to other threads.
     */
    public static volatile SdkManager sdkSingleton;
    /**
     * Created lazily by the synchronized getSettingsManager.
     */
    public static volatile SettingsManager settingsManager;
    public static ReaderBindState bitField;
    /**
     * A path fragment that deleteOldFiles treats as protected. Any file whose absolute path
     * contains it is never deleted.
     */
    public static String bookmarkName;
    /**
     * Cached by initDisplayMetrics from the first non-null context it gets. The pixel helpers read
     * it and return 0 while it is still null.
     */
    public static DisplayMetrics displayMetrics;
    public static ReaderSettings pluginState;
    /**
     * Must be non-null before loadNativeLibrary is called, which throws otherwise.
     */
    public static volatile String pluginPackageName;

    /**
     * Only a LinearLayoutManager, or a subclass, can report a position. Any other manager gives
     * -1, the same value RecyclerView uses for "no position".
     */
    public static int getLayoutManagerPosition(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }
        return -1;
    }

    public static void forwardToAdController(Context context, String command, JSONObject params) {
        // Without a configured ad provider, the command is dropped silently.
        AdProvider adProvider = ConfigReader.get(context).adProvider;
        if (adProvider != null) {
            adProvider.handleCommand(context, command, params);
        }
    }

    public static void logShowEvent(String page) {
        // The page is passed as the third argument, and the value, cp id and chapter id are empty.
        // logEvent then fills in the book, source and from fields.
        logEvent("1053", "show", page, "", "", "", null);
    }

    public static SharedPreferences getPrefs(Context context, String name) {
        // MODE_PRIVATE keeps the preferences file readable only by this app's uid.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static int findFirstIntValue(List<LineInfo> list) {
        // Both loops run from the end, so the result is the value of the last IntElement in
        // reading order. Lines or groups that are null or empty are skipped. When no IntElement is
        // found the result is 0, which a caller cannot tell apart from a real value of 0.
        if (list != null && !list.isEmpty()) {
            for (int size = list.size() - 1; size >= 0; size--) {
                LineInfo line = list.get(size);
                if (!(line == null || line.group == null || line.group.elements == null || line.group.elements.isEmpty())) {
                    List elements = line.group.elements;
                    for (int size2 = elements.size() - 1; size2 >= 0; size2--) {
                        TextElement textElement = (TextElement) elements.get(size2);
                        if (textElement != null && textElement instanceof IntElement) {
                            return ((IntElement) textElement).value;
                        }
                    }
                }
            }
        }
        return 0;
    }

    private static BookInfoResult loadResult;

    /** The reader's one load queue. */
    public static synchronized BookInfoResult getLoadResult(Context context) {
        // Holds the class lock, so only one BookInfoResult is ever created. prepare runs once,
        // right after construction. The context argument is not used.
        if (loadResult == null) {
            loadResult = new BookInfoResult();
            loadResult.prepare();
        }
        return loadResult;
    }

    public static BookInfoResult lookupBookResult(Context context) {
        // This overload, the two below it and getBookInfo all return the same shared instance from
        // getLoadResult.
        return getLoadResult(context);
    }

    public static BookInfoResult loadBookResult(Context context) {
        return getLoadResult(context);
    }

    public static BookInfoResult getBookInfoResult(Context context) {
        return getLoadResult(context);
    }

    public static BookInfoResult getBookInfo(String bookId) {
        return getLoadResult(null);
    }

    public static BookStateHolder getBookStateHolder(Context context) {
        // A holder already published in BookStateHolder.instance takes priority.
        BookStateHolder bookStateHolder = BookStateHolder.instance;
        if (bookStateHolder != null) {
            return bookStateHolder;
        }
        ConfigReader runtime = ConfigReader.get(context);
        PluginConfig config = runtime.config;
        // The ReaderBook is created once per runtime, and only when a PluginConfig exists. Without
        // a config the runtime's existing readerBook, if any, is used unchanged.
        if (!(config == null || runtime.readerBook != null)) {
            runtime.readerBook = new ReaderBook(config);
        }
        ReaderBook readerBook = runtime.readerBook;
        if (readerBook != null) {
            // A new holder wraps the runtime's shared ReaderBook on each call. null means there is
            // neither a published holder nor a config.
            return new BookStateHolder(readerBook);
        }
        return null;
    }

    public static String decodeUrl(String url) {
        try {
            // Any exception from resolving leaves the url as given, so the caller always gets a
            // usable string back.
            url = ReaderConfig.getInstance().resolve(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    public static int getScreenWidth(Context context) {
        // Returns 0 when the metrics could not be initialised because no context has been supplied
        // yet.
        initDisplayMetrics(context);
        return displayMetrics != null ? displayMetrics.widthPixels : 0;
    }

    public static synchronized SdkManager getSdkSingleton() {
        SdkManager sdkManager;
        // This inner block locks the same class monitor that the synchronized method already
        // holds, so it adds no further exclusion.
        synchronized (BookLookup.class) {
            if (sdkSingleton == null) {
                sdkSingleton = new SdkManager();
            }
            sdkManager = sdkSingleton;
        }
        return sdkManager;
    }

    public static int getColorResId(String name) {
        // Only this exact resource name is recognised. Any other string gives -1, and a null name
        // throws NullPointerException.
        if (name.equals("R.color.GC1")) {
            return com.example.novelaarmerge.R.color.GC1;
        }
        return -1;
    }

    public static boolean isNotChineseText(String text) {
        // Only one leading and one trailing quote, straight or curly, is stripped before the
        // characters are checked.
        if (text.startsWith("“") || text.startsWith("\"")) {
            text = text.substring(1);
        }
        if (text.endsWith("”") || text.endsWith("\"")) {
            text = text.substring(0, text.length() - 1);
        }
        int inRangeCount = 0;
        // Any character outside the CJK unified ideograph range '一' to '龥' returns true at once,
        // so a single Latin letter or digit is enough.
        for (int i = 0; i < text.length(); i++) {
            char charAt = text.charAt(i);
            if (charAt < '一' || charAt > '龥') {
                return true;
            }
            inRangeCount++;
        }
        // Text made only of in-range characters returns false for up to 5 characters, including
        // the empty string, and true for 6 or more. For example, three quoted ideographs give
        // false and six give true.
        if (inRangeCount <= 5) {
            return false;
        }
        return inRangeCount <= 5 ? false : true;
    }


    public static ChapterListProto buildProtoBook(ChapterList chapterList) {
        AppLog2.warn("extraWarning", "extraInfo used in ReaderProtoManager.parseObject");
        // A null list, an empty book id or a missing readType returns null before anything is
        // built.
        if (chapterList == null || TextUtils.isEmpty(chapterList.bookId) || chapterList.readType == null) {
            return null;
        }
        ChapterListProtoBuilder builder = ChapterListProto.newBuilder();
        String bookId = chapterList.bookId;
        // getClass acts as a null check: it throws NullPointerException if the field is null,
        // before the bit is set.
        bookId.getClass();
        // Bit 1 marks the id as present. parseProtoChapterList requires this bit and bit 2.
        builder.bitField0 |= 1;
        builder.id = bookId;
        if (!TextUtils.isEmpty(chapterList.novelName)) {
            String novelName = chapterList.novelName;
            novelName.getClass();
            builder.bitField0 |= 2;
            builder.name = novelName;
        }
        SourceTypeProto sourceType = toProtoSource(chapterList.readType);
        sourceType.getClass();
        builder.sourceType = sourceType;
        // Value 12 sets bits 4 and 8 together, marking both sourceType and the completed flag as
        // present. parseProtoChapterList checks for both.
        builder.bitField0 |= 12;
        builder.completed = chapterList.encrypted;
        for (int i = 0; i < chapterList.chapterList.size(); i++) {
            CatalogItem item = chapterList.getChapter(i);
            BookFormat itemType = item.readType;
            // A single invalid chapter makes the whole conversion return null, with no partial
            // list. A chapter needs a name and a readType. A chapter id may be empty only for
            // PLAIN_OFFLINE.
            if (TextUtils.isEmpty(item.chapterName) || itemType == null || (itemType != BookFormat.PLAIN_OFFLINE && TextUtils.isEmpty(item.chapterId))) {
                return null;
            }
            CatalogItemProtoBuilder itemBuilder = CatalogItemProto.newBuilder();
            String chapterId = item.chapterId;
            // chapterId must be non-null even for PLAIN_OFFLINE entries, because getClass throws
            // on null.
            chapterId.getClass();
            itemBuilder.bitField0 |= 1;
            itemBuilder.id = chapterId;
            String chapterName = item.chapterName;
            chapterName.getClass();
            itemBuilder.bitField0 |= 2;
            itemBuilder.title = chapterName;
            if (!TextUtils.isEmpty(item.extraInfo)) {
                String extraInfo = item.extraInfo;
                extraInfo.getClass();
                itemBuilder.bitField0 |= 4;
                itemBuilder.extra = extraInfo;
            }
            SourceTypeProto itemSourceType = toProtoSource(item.readType);
            itemSourceType.getClass();
            itemBuilder.bitField0 |= 8;
            itemBuilder.sourceType = itemSourceType;
            // Item presence bits: 1 id, 2 title, 4 extra, 8 sourceType, 16 payload and 32 index.
            // Only extra is optional. The encrypt value goes into the index field.
            itemBuilder.bitField0 |= 32;
            itemBuilder.index = item.encrypt;
            String tag = item.tag;
            // tag must be non-null for every chapter, or getClass throws NullPointerException.
            tag.getClass();
            itemBuilder.bitField0 |= 16;
            itemBuilder.payload = tag;
            CatalogItemProto itemProto = itemBuilder.buildPartial();
            byte initState = itemProto.memoizedIsInitialized;
            // Protobuf's memoized check: -1 means "not yet computed" and is recorded as 1
            // (initialized). Any other value except 1 raises the uninitialized-message error.
            if (initState != (byte) -1) {
                if (initState != (byte) 1) {
                    throw ProtoErrors.uninitialized(itemProto);
                }
            } else {
                itemProto.memoizedIsInitialized = (byte) 1;
            }
            // The items list is made mutable before each add, so a builder that shares an
            // immutable list is never changed in place.
            builder.ensureItemsIsMutable();
            builder.items.add(itemProto);
        }
        ChapterListProto proto = builder.buildPartial();
        byte b = proto.memoizedIsInitialized;
        if (b != (byte) -1) {
            if (b != (byte) 1) {
                throw ProtoErrors.uninitialized(proto);
            }
        } else {
            proto.memoizedIsInitialized = (byte) 1;
        }
        return proto;
    }

    public static int dpToPx(Context context, float f) {
        initDisplayMetrics(context);
        // Adding 0.5 before truncation rounds to the nearest pixel for positive inputs. For
        // example, density 3.0 and 2.4 dp give 7.2 + 0.5 = 7.7, which becomes 7. Without metrics
        // the density is taken as 0, so the result is 0.
        return (int) ((displayMetrics != null ? displayMetrics.density : 0.0f) * f + 0.5f);
    }

    public static void clearCache(BookSession session) {
        if (session != null) {
            File file = new File(Paths.cacheDirectory());
            // Only an existing cache directory is walked. deleteOldFiles removes stale entries and
            // entries whose path contains the session's cacheKey.
            if (file.exists()) {
                deleteOldFiles(file, session.cacheKey);
            }
        }
    }

    public static ColorMatrixColorFilter alphaColorFilter(float f) {
        // Row by row, R, G and B are each set to f times the source alpha, and alpha is kept
        // unchanged. Every visible pixel therefore becomes grey with a level set by its opacity.
        // For example, f = 0.4 on an opaque pixel gives 0.4 × 255 ≈ 102 in each channel.
        return new ColorMatrixColorFilter(new float[]{0.0f, 0.0f, 0.0f, f, 0.0f, 0.0f, 0.0f, 0.0f, f, 0.0f, 0.0f, 0.0f, 0.0f, f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
    }

    // Checks vendor-specific notch flags first, then falls back to the display cutout on API 28+.
    public static boolean hasNotch(Activity activity) {
        int i;
        boolean booleanValue;
        if ("Xiaomi".equals(Build.MANUFACTURER)) {
            // The system property is read by reflection. Any failure is logged and treated as 0,
            // so only a value of exactly 1 reports a notch here.
            try {
                ClassLoader classLoader = activity.getClassLoader();
                Class loadClass = classLoader.loadClass("android.os.SystemProperties");
                i = ((Integer) loadClass.getMethod("getInt", new Class[]{String.class, Integer.TYPE}).invoke(loadClass, new Object[]{new String("ro.miui.notch"), new Integer(0)})).intValue();
            } catch (Exception e) {
                e.printStackTrace();
                i = 0;
            }
            if (i == 1) {
                return true;
            }
        }
        // Each vendor check is done by reflection. A class or method that is missing throws, which
        // is caught and counts as no notch, so the method moves on to the next check.
        try {
            ClassLoader classLoader2 = activity.getClassLoader();
            Class loadClass2 = classLoader2.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            booleanValue = ((Boolean) loadClass2.getMethod("hasNotchInScreen", new Class[0]).invoke(loadClass2, new Object[0])).booleanValue();
        } catch (Exception e2) {
            e2.printStackTrace();
            booleanValue = false;
        }
        if (booleanValue) {
            return true;
        }
        if (activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism")) {
            return true;
        }
        try {
            ClassLoader classLoader3 = activity.getClassLoader();
            Class loadClass3 = classLoader3.loadClass("android.util.FtFeature");
            // The feature id 32 is passed as the single int argument of the reflective call. A
            // true result reports a notch.
            booleanValue = ((Boolean) loadClass3.getMethod("isFeatureSupport", new Class[]{Integer.TYPE}).invoke(loadClass3, new Object[]{Integer.valueOf(32)})).booleanValue();
        } catch (Exception e3) {
            e3.printStackTrace();
            booleanValue = false;
        }
        if (booleanValue) {
            return true;
        }
        if ("V1938CT".equalsIgnoreCase(Build.MODEL)) {
            return true;
        }
        // Only after every vendor check fails does the method fall back to the platform cutout,
        // and only on API 28 or higher. Older releases return false.
        booleanValue = false;
        Window window = activity.getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                if (Build.VERSION.SDK_INT >= 28) {
                    // Before the insets are read, this changes the activity's window: extra system
                    // UI flags are ORed in and cutout mode 1 is applied to its attributes. Calling
                    // the method therefore has layout side effects.
                    decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 0x1500);
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    CutoutHelper.setCutoutMode(attributes, 1);
                    window.setAttributes(attributes);
                    // getRootWindowInsets returns null while the decor view is not yet attached.
                    // Called too early, for example before the window is shown, the method reports
                    // false.
                    WindowInsets rootWindowInsets = decorView.getRootWindowInsets();
                    if (rootWindowInsets != null && rootWindowInsets.getDisplayCutout() != null) {
                        booleanValue = true;
                    }
                }
            }
            return booleanValue;
        }
        booleanValue = false;
        return booleanValue;
    }

    public static void setPluginStateDefault(boolean nightMode) {
        // Requests an immediate UI refresh along with the night mode change.
        setPluginState(nightMode, true);
    }

    public static void logSearchClick(String value) {
        // The searched value is logged as the value field on the fixed searchbox page.
        logEvent("1053", "click", "searchbox", value, "", "", null);
    }

    public static int getStatusBarHeight(Resources resources) {
        if (resources == null) {
            return 0;
        }
        // The status bar height is read from the platform's public dimen resource. A missing
        // resource or null Resources gives 0.
        int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            return resources.getDimensionPixelSize(identifier);
        }
        return 0;
    }


    public static BookModelProto buildProtoChapter(BookModel bookModel) {
        // A book model needs an id, a language (stored in the proto's name field) and a readType.
        // Otherwise null is returned.
        if (bookModel == null || TextUtils.isEmpty(bookModel.bookId) || TextUtils.isEmpty(bookModel.language) || bookModel.readType == null) {
            return null;
        }
        BookModelProtoBuilder builder = BookModelProto.newBuilder();
        String bookId = bookModel.bookId;
        bookId.getClass();
        builder.bitField0 |= 1;
        builder.id = bookId;
        String language = bookModel.language;
        language.getClass();
        builder.bitField0 |= 2;
        builder.name = language;
        SourceTypeProto sourceType = toProtoSource(bookModel.readType);
        sourceType.getClass();
        builder.sourceType = sourceType;
        // Bit 4 marks sourceType as present. parseProtoPlainBook requires it together with bit 1.
        builder.bitField0 |= 4;
        for (int i = 0; i < bookModel.modelList.size(); i++) {
            ModelEntry entry = bookModel.getModelItem(i);
            // Unlike buildProtoBook, an invalid entry is skipped rather than failing the whole
            // model. An entry needs a non-empty modelSite, start >= 0, length > 0 and a readType.
            if (!(entry == null || TextUtils.isEmpty(entry.modelSite) || entry.start < 0 || entry.length <= 0 || entry.readType == null)) {
                ChapterEntryProtoBuilder entryBuilder = ChapterEntryProto.newBuilder();
                int offset = entry.start;
                // Entry presence bits: 1 offset, 2 length, 4 title, 8 extra and 16 sourceType.
                // parseProtoPlainBook checks the same bits on the way back.
                entryBuilder.bitField0 |= 1;
                entryBuilder.offset = offset;
                int length = entry.length;
                entryBuilder.bitField0 |= 2;
                entryBuilder.length = length;
                String title = entry.modelSite;
                title.getClass();
                entryBuilder.bitField0 |= 4;
                entryBuilder.title = title;
                if (!TextUtils.isEmpty(entry.sourceSite)) {
                    String extra = entry.sourceSite;
                    extra.getClass();
                    entryBuilder.bitField0 |= 8;
                    entryBuilder.extra = extra;
                }
                SourceTypeProto entrySourceType = toProtoSource(entry.readType);
                entrySourceType.getClass();
                entryBuilder.bitField0 |= 16;
                entryBuilder.sourceType = entrySourceType;
                ChapterEntryProto entryProto = entryBuilder.buildPartial();
                // Same memoized-initialization check as for the chapter list: -1 is recorded as
                // initialized, and any other value except 1 throws.
                byte b = entryProto.memoizedIsInitialized;
                if (b != (byte) -1) {
                    if (b != (byte) 1) {
                        throw ProtoErrors.uninitialized(entryProto);
                    }
                } else {
                    entryProto.memoizedIsInitialized = (byte) 1;
                }
                builder.ensureEntriesIsMutable();
                builder.entries.add(entryProto);
            }
        }
        BookModelProto proto = builder.buildPartial();
        byte b2 = proto.memoizedIsInitialized;
        if (b2 != (byte) -1) {
            if (b2 != (byte) 1) {
                throw ProtoErrors.uninitialized(proto);
            }
        } else {
            proto.memoizedIsInitialized = (byte) 1;
        }
        return proto;
    }

    public static void sendEvent(Object event) {
        // A null event is ignored instead of being posted.
        if (event != null) {
            ServiceLocator.post(event);
        }
    }

    public static ConfigLoader getConfigLoader(Context context) {
        ConfigLoader configLoader = ConfigLoader.instance;
        if (configLoader == null) {
            ConfigReader runtime = ConfigReader.get(context);
            PluginConfig config = runtime.config;
            // The ConfigClient is created once per runtime, and only when a PluginConfig exists.
            if (config != null && runtime.configClient == null) {
                runtime.configClient = new ConfigClient(config);
            }
            ConfigClient client = runtime.configClient;
            if (client != null) {
                // A new loader is built only when no instance is published. Its LoaderThread is
                // started before the client is attached. The result is null when the runtime has
                // no client.
                configLoader = new ConfigLoader();
                if (configLoader.thread == null) {
                    (configLoader.thread = new LoaderThread()).start();
                }
                configLoader.client = client;
            }
        }
        return configLoader;
    }

    public static int getLastVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        // Same rule as getLayoutManagerPosition: only linear layout managers report a position,
        // and all others give -1.
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        return -1;
    }

    /**
     * offline chooses the off key over the on key. With useDefaultSpeaker false, a stored speaker
     * index outside the list falls back to 0. Without a speaker, the fixed man keys are returned.
     */
    public static String getVoiceSelectKey(boolean useDefaultSpeaker, boolean offline) {
        VoiceSpeaker speaker;
        // With useDefaultSpeaker false and a null speaker list, speaker stays null and the fixed
        // man keys below are returned.
        if (useDefaultSpeaker) {
            speaker = VoicePlayManager.getDefaultSpeaker();
        } else if (VoicePlayManager.speakers != null) {
            int i = VoiceSettings.getSpeakerIndex();
            if (i < 0 || i >= VoicePlayManager.speakers.size()) {
                i = 0;
            }
            speaker = (VoiceSpeaker) VoicePlayManager.speakers.get(i);
        } else {
            speaker = null;
        }
        if (speaker != null) {
            return offline ? speaker.offSelectKey : speaker.onSelectKey;
        }
        return offline ? "off_select_man" : "on_select_man";
    }


    public static int findFirstIntValueForward(List<LineInfo> list) {
        // Mirror of findFirstIntValue, scanning lines and elements from the start. It returns the
        // first IntElement's value, or 0 when there is none.
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                LineInfo line = list.get(i);
                if (!(line == null || line.group == null || line.group.elements == null || line.group.elements.isEmpty())) {
                    List elements = line.group.elements;
                    for (int j = 0; j < elements.size(); j++) {
                        TextElement textElement = (TextElement) elements.get(j);
                        if (textElement != null && textElement instanceof IntElement) {
                            return ((IntElement) textElement).value;
                        }
                    }
                }
            }
        }
        return 0;
    }

    public static SpannableString buildCountdownText(int minutes, int seconds, boolean dayMode) {
        String minuteText;
        // Values below 10 get one leading zero, so 7 becomes "07" and 12 stays "12". The spans
        // below always cover two characters.
        if (minutes < 10) {
            minuteText = StringUtils3.concat("0", minutes);
        } else {
            minuteText = StringUtils3.concat("", minutes);
        }
        String secondText;
        if (seconds < 10) {
            secondText = StringUtils3.concat("0", seconds);
        } else {
            secondText = StringUtils3.concat("", seconds);
        }
        String text = "试听倒计时 " + minuteText + " : " + secondText + " ， 开通VIP立享畅听特权";
        // The minutes are found with indexOf and the seconds with lastIndexOf, so equal values
        // such as "05" and "05" still mark two separate places in the text. The first match is the
        // minutes and the last is the seconds.
        int indexOf = text.indexOf(minuteText);
        int end = indexOf + 2;
        int lastIndexOf = text.lastIndexOf(secondText);
        int end2 = lastIndexOf + 2;
        // ARGB colours: dayMode picks 0xFFFFFFFF and 0xFF999999, else 0x80FFFFFF and 0xFF444444.
        int lightColor = dayMode ? -1 : -2130706433;
        int darkColor = dayMode ? -6710887 : -12303292;
        SpannableString spannableString = new SpannableString(text);
        // Both numbers get the same label span: a 2.4 dp radius converted with the app context,
        // and text size 13 with the light and dark colours chosen above.
        spannableString.setSpan(new LabelSpan(-1, dpToPx(AppContextHolder.getInstance().getContext(), 2.4f), 13, lightColor, darkColor), indexOf, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new LabelSpan(-1, dpToPx(AppContextHolder.getInstance().getContext(), 2.4f), 13, lightColor, darkColor), lastIndexOf, end2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static void logSettingClick(BookSession session, String value) {
        ReaderContext readerContext = ((ReaderHost) HostRegistry.mInstance).getContext();
        // Nothing is logged when the reader context or the session is missing. Unlike logEvent,
        // there is no fallback context.
        if (readerContext != null) {
            if (session != null) {
                String source;
                String from;
                // A pirated session is logged with the hijack source and a fixed from value.
                // Otherwise the book's whole statFrom string is used as the from value, or a fixed
                // default when it is empty or there is no book.
                if (session.pirated) {
                    source = "novel_hijack";
                    from = "novelhijack";
                } else {
                    source = "novel_encode";
                    Book book = PiratedBookRepository.getInstance().book;
                    String statFrom = book != null ? book.getStatFrom() : "";
                    if (TextUtils.isEmpty(statFrom)) {
                        statFrom = "aladdin_zhuanma";
                    }
                    from = statFrom;
                }
                sendStat(readerContext, "1053", "click", "reader_setting", value, source, from, null);
            }
        }
    }

    public static void logReaderSettingClick(String value) {
        // Same as logSettingClick's event, but sent through logEvent, which works out source and
        // from itself.
        logEvent("1053", "click", "reader_setting", value, "", "", null);
    }

    public static ChapterList parseProtoChapterList(ChapterListProto proto) {
        // The header must have bits 1 and 2 with a non-empty id and name. Bits 4 and 8 and a
        // non-null sourceType are also required. Failing any of these returns null.
        if (proto != null && (proto.bitField0 & 1) == 1 && !TextUtils.isEmpty(proto.getId()) && (proto.bitField0 & 2) == 2 && !TextUtils.isEmpty(proto.getName())) {
            int bits = proto.bitField0;
            if ((bits & 4) == 4 && proto.sourceType != null && (bits & 8) == 8) {
                ChapterList chapterList = new ChapterList();
                chapterList.bookId = proto.getId();
                chapterList.novelName = proto.getName();
                chapterList.readType = toPlainSource(proto.sourceType);
                chapterList.encrypted = proto.completed;
                for (int i = 0; i < proto.items.size(); i++) {
                    CatalogItemProto item = proto.items.get(i);
                    SourceTypeProto itemType = item.sourceType;
                    int itemBits = item.bitField0;
                    // One malformed item rejects the whole list and returns null. Each item needs
                    // an id bit, a title bit with a non-empty title, and a sourceType. Only
                    // PLAIN_LOCAL items may have an empty id.
                    if ((itemBits & 1) != 1 || (itemBits & 2) != 2 || TextUtils.isEmpty(item.getTitle()) || (item.bitField0 & 8) != 8 || item.sourceType == null) {
                        return null;
                    }
                    if (itemType != SourceTypeProto.PLAIN_LOCAL && TextUtils.isEmpty(item.getId())) {
                        return null;
                    }
                    // extra is null when bit 4 is unset or the text is empty.
                    String extra = (item.bitField0 & 4) == 4 && !TextUtils.isEmpty(item.getExtra()) ? item.getExtra() : null;
                    AppLog2.warn("extraWarning", "extraInfo used in ReaderProtoManager.parsePb()");
                    String id = item.getId();
                    String title = item.getTitle();
                    Object rawPayload = item.payload;
                    String payload;
                    // payload holds either an already decoded String or ByteString. Bytes that are
                    // not valid UTF-8 stay as bytes and are decoded again on every read.
                    if (rawPayload instanceof String) {
                        payload = (String) rawPayload;
                    } else {
                        ByteString bytes = (ByteString) rawPayload;
                        payload = bytes.toStringUtf8();
                        // cache the decoded text once it is known to be valid
                        if (bytes.isValidUtf8()) {
                            item.payload = payload;
                        }
                    }
                    // The chapter's index comes from the proto's index field. The -1L long
                    // argument is passed for every parsed chapter, and the item's source type is
                    // mapped back to a BookFormat.
                    chapterList.addChapter(id, title, extra, payload, item.index, -1L, toPlainSource(item.sourceType));
                }
                return chapterList;
            }
        }
        return null;
    }

    public static LayoutInflater inflateThemedView(Context context, BMenuView.AlphaMode mode) {
        // A null context gives null rather than an inflater.
        if (context == null) {
            return null;
        }
        // The Day mode gets the light style. Every other mode, including null, gets the night
        // style. The cloned inflater applies that theme to the views it inflates.
        return LayoutInflater.from(context).cloneInContext(new ContextThemeWrapper(context, mode == BMenuView.AlphaMode.Day ? com.example.novelaarmerge.R.style.bdreader_fast_scroll_thumb_light : com.example.novelaarmerge.R.style.bdreader_fast_scroll_thumb_night));
    }

    public static synchronized SettingsManager getSettingsManager() {
        // Lazy creation under the class lock, so only one SettingsManager exists.
        if (settingsManager == null) {
            settingsManager = new SettingsManager();
        }
        return settingsManager;
    }


    public static boolean isAtBottom(RecyclerView recyclerView) {
        // A missing adapter or layout manager counts as not at the bottom.
        if (recyclerView == null || recyclerView.getAdapter() == null || recyclerView.getLayoutManager() == null) {
            return false;
        }
        int itemCount = recyclerView.getAdapter().getItemCount();
        int lastVisiblePosition = getLastVisiblePosition(recyclerView.getLayoutManager());
        View findViewByPosition = recyclerView.getLayoutManager().findViewByPosition(lastVisiblePosition);
        // The list is at the bottom only if the last visible position is the last item and its
        // view is laid out and attached. For example, with 20 items, a last visible position of 18
        // returns false.
        if (itemCount <= 0 || lastVisiblePosition < itemCount - 1 || findViewByPosition == null || findViewByPosition.getParent() == null) {
            return false;
        }
        // A last item that sticks out below its parent, even by one pixel, means the list can
        // still scroll, so the result is false.
        if (findViewByPosition.getBottom() > ((View) findViewByPosition.getParent()).getHeight()) {
            return false;
        }
        return true;
    }

    public static int getMsgTabTitleId(String name) {
        // Exact-name lookup like getColorResId: -1 for any other name.
        if (name.equals("R.id.msg_center_tab_title_id")) {
            return com.example.novelaarmerge.R.id.msg_center_tab_title_id;
        }
        return -1;
    }

    public static SourceTypeProto toProtoSource(BookFormat sourceType) {
        if (sourceType == null) {
            return SourceTypeProto.PLAIN_LOCAL;
        }
        // The mapping is by ordinal, so reordering the BookFormat constants silently changes the
        // result. null and unknown ordinals give PLAIN_LOCAL. toPlainSource reverses the pairs:
        // ORGANIZED_ONLINE with ORGANIZED_REMOTE, PLAIN_OFFLINE with PLAIN_LOCAL, and
        // ORGANIZED_OFFLINE with ORGANIZED_LOCAL.
        switch (sourceType.ordinal()) {
            case 0:
                return SourceTypeProto.ORGANIZED_REMOTE;
            case 1:
                return SourceTypeProto.PLAIN_LOCAL;
            case 2:
                return SourceTypeProto.ORGANIZED_LOCAL;
            case 3:
                return SourceTypeProto.ORGANIZED_MIXTURE;
            case 4:
                return SourceTypeProto.LOCAL_TXT;
            default:
                return SourceTypeProto.PLAIN_LOCAL;
        }
    }

    public static String getConfigValue() {
        return ReaderConfig.getInstance().configValue;
    }

    public static BookModel parseProtoPlainBook(BookModelProto proto) {
        // Only the id, bit 4 and a non-null sourceType are required. The name is optional, unlike
        // in buildProtoChapter, which requires a language.
        if (proto == null || (proto.bitField0 & 1) != 1 || TextUtils.isEmpty(proto.getId()) || (proto.bitField0 & 4) != 4 || proto.sourceType == null) {
            return null;
        }
        BookModel bookModel = new BookModel();
        bookModel.bookId = proto.getId();
        if ((proto.bitField0 & 2) == 2 && !TextUtils.isEmpty(proto.getName())) {
            bookModel.language = proto.getName();
        }
        bookModel.readType = toPlainSource(proto.sourceType);
        for (int i = 0; i < proto.entries.size(); i++) {
            ChapterEntryProto entryProto = (ChapterEntryProto) proto.entries.get(i);
            // An entry is added only if it has offset >= 0 and length > 0, the title bit with a
            // non-empty title, and the sourceType bit. Other entries are skipped without failing
            // the model.
            if (entryProto != null && (entryProto.bitField0 & 1) == 1 && entryProto.offset >= 0 && (entryProto.bitField0 & 2) == 2 && entryProto.length > 0 && (entryProto.bitField0 & 16) == 16 && (entryProto.bitField0 & 4) == 4 && !TextUtils.isEmpty(entryProto.getTitle())) {
                String extra = (entryProto.bitField0 & 8) != 8 || TextUtils.isEmpty(entryProto.getExtra()) ? null : entryProto.getExtra();
                // The third argument is always null for entries parsed from a proto.
                bookModel.addModel(entryProto.offset, entryProto.length, null, toPlainSource(entryProto.sourceType), entryProto.getTitle(), extra);
            }
        }
        return bookModel;
    }

    public static void logClickWithSource(String value, String page) {
        // Takes the value before the page, the reverse of logEvent's order.
        logEvent("1053", "click", page, value, "", "", null);
    }

    // Reads the first four chars as a little-endian int.
    public static int bytesToInt(char[] bArr) {
        if (bArr == null || bArr.length < 4) {
            return 0;
        }
        // Each char is masked to its low byte first. For example, {1, 2, 0, 0} gives 1 + (2 << 8)
        // = 513. Fewer than four chars, or null, gives 0.
        return (((bArr[0] & 255) + ((bArr[1] & 255) << 8)) + ((bArr[2] & 255) << 16)) + ((bArr[3] & 255) << 24);
    }

    public static void sendStat(Context context, String eventId, String type, String page, String value, String source, String from, HashMap<String, String> ext) {
        // Without an ad provider the statistic is dropped. The provider is looked up again for the
        // call itself.
        if (ConfigReader.get(context).adProvider != null) {
            ConfigReader.get(context).adProvider.onStatEvent(eventId, type, page, value, source, from, ext);
        }
    }

    public static void sendBridgeEvent(EventType eventType, String... values) {
        BridgeRegistry bridgeRegistry = EventCenter.sInstance.bridge;
        // Without a registered bridge the event is dropped.
        if (bridgeRegistry != null) {
            bridgeRegistry.dispatch(eventType, values);
        }
    }

    public static void logVoiceStat() {
        // Nothing is logged when the reader has no context.
        ReaderContext readerContext = ((ReaderHost) HostRegistry.mInstance).getContext();
        if (readerContext != null) {
            ReaderController session = (ReaderController) ReaderHolder.instance;
            String chapterId;
            String bookId;
            String runMode;
            // Without a session, both the book id and the chapter id are empty strings. With a
            // session but no book, only the book id is empty.
            if (session != null) {
                Book book = session.currentBook;
                String novelId = book != null ? book.getNovelId() : "";
                chapterId = session.getCurrentChapterKey();
                bookId = novelId;
            } else {
                bookId = "";
                chapterId = bookId;
            }
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("bookid", bookId);
            hashMap.put("chapterid", chapterId);
            hashMap.put("voicespeed", "" + VoiceSettings.getSpeed());
            hashMap.put("timeswitch", "" + VoiceSettings.timerSwitch);
            FBReader reader = AdUtils.getFbReader();
            // The type field records whether the reader is showing a page (frontend) or not
            // (backend), including when no reader exists.
            if (reader == null || !reader.isShowingPage()) {
                runMode = "backend";
            } else {
                runMode = "frontend";
            }
            String voiceMode = VoiceSettings.isOffline() ? "offline" : "online";
            int speakerIndex = VoiceSettings.getSpeakerIndex();
            // Speaker indexes 0 and 2 are logged as women and every other index as man. The from
            // field carries the pitch, which defaults to 5.
            String gender = (speakerIndex == 0 || speakerIndex == 2) ? "women" : "man";
            sendStat(readerContext, "1145", runMode, voiceMode, gender, "novel", "" + VoiceSettings.getInt("pitch", 5), hashMap);
        }
    }

    public static int getScreenHeight(Context context) {
        // Returns 0 when no context has yet been given to initDisplayMetrics.
        initDisplayMetrics(context);
        return displayMetrics != null ? displayMetrics.heightPixels : 0;
    }

    @LintSuppress("PrivateApi")
    public static int getStatusBarHeightPrivate(Context context) {
        int i = 0;
        try {
            // The internal dimen class is read by reflection. Any failure, including a null
            // context on this path, falls into the catch block and uses the public resource
            // lookup, or 0 when the context is null.
            Class cls = Class.forName("com.android.internal.R$dimen");
            Object newInstance = cls.newInstance();
            Field field = cls.getField("status_bar_height");
            // If the field's value is null, the code falls through to the same public lookup that
            // follows the try block.
            if (!(newInstance == null || field == null)) {
                Object dimenId = field.get(newInstance);
                if (dimenId != null) {
                    return context.getResources().getDimensionPixelSize(Integer.parseInt(dimenId.toString()));
                }
            }
        } catch (Exception e) {
            if (context != null) {
                Resources resources = context.getResources();
                int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
                if (identifier > 0) {
                    i = resources.getDimensionPixelSize(identifier);
                }
            }
            return i;
        }
        if (context != null) {
            Resources resources = context.getResources();
            int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (identifier > 0) {
                i = resources.getDimensionPixelSize(identifier);
            }
        }
        return i;
    }

    public static boolean isAtTop(RecyclerView recyclerView) {
        // Without a layout manager, the list is reported as not at the top.
        if (recyclerView == null || recyclerView.getLayoutManager() == null) {
            return false;
        }
        int layoutManagerPosition = getLayoutManagerPosition(recyclerView.getLayoutManager());
        View findViewByPosition = recyclerView.getLayoutManager().findViewByPosition(layoutManagerPosition);
        // The list is at the top only when position 0 is the first visible item and its top edge
        // is exactly 0. A partly scrolled first row returns false.
        if (layoutManagerPosition != 0 || findViewByPosition == null || findViewByPosition.getTop() != 0) {
            return false;
        }
        return true;
    }

    public static void setScreenOffTimeout(Context context, int timeout) {
        try {
            // Writing system settings needs the WRITE_SETTINGS permission. A refused write throws
            // SecurityException, which is ignored here, so the timeout simply stays as it was.
            Settings.System.putInt(context.getContentResolver(), "screen_off_timeout", timeout);
        } catch (NumberFormatException e) {
        } catch (SecurityException e2) {
        }
    }

    public static void initDisplayMetrics(Context context) {
        // Only the first successful call stores metrics. Later calls keep that object whatever
        // context they pass, and a null context leaves the field unset.
        if (displayMetrics == null) {
            if (context == null) {
                return;
            }
            displayMetrics = context.getResources().getDisplayMetrics();
        }
    }

    /**
     * Hands a reader statistics event to the host's listener; nothing happens before one is set.
     */
    public static void logEvent(ReaderEvent event, String... values) {
        // Statistics are routed through ServiceHolder's sink, not through sendStat and the ad
        // provider.
        EventSink2 sink = ServiceHolder.sInstance.eventSink;
        if (sink != null) {
            sink.onEvent2(event, values);
        }
    }

    public static void logEvent(String eventId, String type, String page, String value, String cpId, String chapterId, String from) {
        // Falls back to a second context, and logs nothing if both are missing.
        ReaderContext readerContext = ((ReaderHost) HostRegistry.mInstance).getContext();
        if (readerContext == null) {
            readerContext = ((ReaderHost) HostRegistry.mInstance).getFallbackContext();
            if (readerContext == null) {
                return;
            }
        }
        String emptyText = "";
        String novelId;
        String statPage;
        Book book = PiratedBookRepository.getInstance().book;
        if (book != null) {
            novelId = book.getNovelId();
            String statFrom = book.getStatFrom();
            try {
                // statFrom is expected to be JSON. Its "page" value becomes the default from
                // value. Text that is not JSON is logged and treated as empty.
                statPage = new JSONObject(statFrom).optString("page");
            } catch (Exception e) {
                e.printStackTrace();
                statPage = emptyText;
            }
        } else {
            novelId = emptyText;
            statPage = novelId;
        }
        AdProvider adProvider = ConfigReader.get(readerContext).adProvider;
        String source;
        // Books read from a pirated website are logged with source novel_hijack. The id is built
        // by the ad provider from the name and author when the book has none, and the page
        // defaults to novelhijack. All other books use novel_encode, which also stands in for an
        // empty page.
        if (book != null && book.getPiratedWebsiteReadExp()) {
            source = "novel_hijack";
            if (adProvider != null && TextUtils.isEmpty(novelId)) {
                novelId = adProvider.buildPiratedId(book.getDisplayName(), book.getPiratedWebsiteAuthor());
            }
            if (TextUtils.isEmpty(statPage)) {
                statPage = "novelhijack";
            }
        } else if (TextUtils.isEmpty(statPage)) {
            source = "novel_encode";
            statPage = source;
        } else {
            source = "novel_encode";
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("bookid", novelId);
        // cid is always present, even when empty, while chapterid is added only when non-empty.
        hashMap.put("cid", chapterId);
        if (!TextUtils.isEmpty(chapterId)) {
            hashMap.put("chapterid", chapterId);
        }
        if (!(adProvider == null || TextUtils.isEmpty(adProvider.getTraceLog()))) {
            hashMap.put("trace_log", adProvider.getTraceLog());
        }
        if (book != null) {
            if (!TextUtils.isEmpty(book.getDisplayName())) {
                hashMap.put("bookname", book.getDisplayName());
            }
            String noAuthor = "";
            String author;
            // The author comes from the pirated website's author, or from the "author" key of the
            // book's auxInfo JSON. Invalid JSON or a missing key leaves it out of the map.
            if (book.getPiratedWebsiteReadExp()) {
                if (!TextUtils.isEmpty(book.getPiratedWebsiteAuthor())) {
                    author = book.getPiratedWebsiteAuthor();
                } else {
                    author = noAuthor;
                }
            } else {
                author = book.getAuxInfo();
                if (!TextUtils.isEmpty(author)) {
                    try {
                        author = new JSONObject(author).optString("author", "");
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                        author = noAuthor;
                    }
                } else {
                    author = noAuthor;
                }
            }
            if (!TextUtils.isEmpty(author)) {
                hashMap.put("author", author);
            }
        }
        if (!TextUtils.isEmpty(cpId)) {
            hashMap.put("cpid", cpId);
        }
        // A caller without its own from value gets the statFrom page worked out above. For
        // example, a normal book whose statFrom has page "shelf" is sent with source novel_encode
        // and from "shelf".
        if (TextUtils.isEmpty(from)) {
            from = statPage;
        }
        sendStat(readerContext, eventId, type, page, value, source, from, hashMap);
    }

    public static BookFormat toPlainSource(SourceTypeProto sourceType) {
        // Reverse of toProtoSource, keyed on SourceTypeProto's ordinal. null and unknown ordinals
        // give PLAIN_OFFLINE.
        if (sourceType == null) {
            return BookFormat.PLAIN_OFFLINE;
        }
        switch (sourceType.ordinal()) {
            case 0:
                return BookFormat.ORGANIZED_ONLINE;
            case 1:
                return BookFormat.PLAIN_OFFLINE;
            case 2:
                return BookFormat.ORGANIZED_OFFLINE;
            case 3:
                return BookFormat.ORGANIZED_MIXTURE;
            case 4:
                return BookFormat.LOCAL_TXT;
            default:
                return BookFormat.PLAIN_OFFLINE;
        }
    }

    public static List<Page> loadChapterPages(PageCollection pageCollection, int chapterIndex) {
        // Negative indexes, a missing session, an empty book model, a chapter whose state is
        // FAILED_NETWORK_DATA_ERROR and an unresolvable start position all return null.
        if (chapterIndex < 0) {
            return null;
        }
        try {
            ReaderController session = (ReaderController) ReaderHolder.instance;
            if (session == null) {
                return null;
            }
            BookModel bookModel = AdUtils.getPageModel();
            if (bookModel != null && bookModel.modelList.size() != 0) {
                if (bookModel.getStyleAt(chapterIndex) == ChapterLoadState.FAILED_NETWORK_DATA_ERROR) {
                    return null;
                }
                // The position is formatted from three zeros, so layout starts from the chapter's
                // first position.
                PageKey pageKey = bookModel.findPosition(chapterIndex, BookModel.formatPosition(0, 0, 0));
                if (pageKey == null) {
                    return null;
                }
                Page page = new Page();
                page.chapterIndex = chapterIndex;
                return buildPageList(pageCollection, session.pageBuilder, chapterIndex, page, pageKey);
            }
            return null;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public static ColorMatrixColorFilter brightenColorFilter() {
        // R, G and B are each doubled and alpha is kept. ColorMatrix clamps the results, so 100
        // becomes 200 and 200 becomes 255.
        return new ColorMatrixColorFilter(new float[]{2.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 2.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 2.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
    }

    public static void logContentClick(String value) {
        // Content clicks go to the reader_content page, with logEvent filling in the book and
        // source details.
        logEvent("1053", "click", "reader_content", value, "", "", null);
    }


    /** The pages of a chapter as list items (start and end key of each page); null when they cannot be laid out. */
    public static List<CommentItem> loadPageList(PageCollection pageCollection, int chapterIndex) {
        // null from loadChapterPages is passed on as null, while an empty chapter gives an empty
        // list.
        List<Page> pages = loadChapterPages(pageCollection, chapterIndex);
        if (pages == null) {
            return null;
        }
        List<CommentItem> items = new ArrayList<>();
        for (Page page : pages) {
            CommentItem item = new CommentItem();
            item.chapterIndex = chapterIndex;
            item.startKey.moveTo(page.start);
            item.pageKey.moveTo(page.end);
            items.add(item);
        }
        return items;
    }

    public static List<Page> buildPageList(PageCollection pageCollection, PageBuilder pageBuilder, int chapterIndex, Page page, PageKey pageKey) {
        // Any missing argument returns null before the builder is touched.
        if (pageBuilder == null || pageCollection == null || page == null || pageKey == null) {
            return null;
        }
        // The builder is pointed at this collection before any layout, because the prepare and
        // layout calls below depend on it.
        pageBuilder.setCollection(pageCollection);
        List<Page> arrayList = new ArrayList<>();
        // The first page starts at the resolved key. Layout fills page.end, and that end is where
        // the next page begins.
        page.start.moveTo(pageKey);
        pageBuilder.prepare(page);
        pageBuilder.layout(page, page.start, page.end);
        BookModel bookModel = AdUtils.getPageModel();
        if (!(page.start.isEmpty() || bookModel == null)) {
            page.pageData = bookModel.getPositionString(page.chapterIndex, page.start);
        }
        // Each page is marked Ready once it is laid out and added in order, so the list runs from
        // the chapter start to its end.
        page.state = PageState.Ready;
        arrayList.add(page);
        // keep laying out pages until the chapter end is reached
        while (!page.end.isEndOfChapter()) {
            Page nextPage = new Page();
            nextPage.chapterIndex = chapterIndex;
            // Pages chain end to start, so there are no gaps or overlaps between them. The loop
            // ends once a page's end reports the end of the chapter.
            nextPage.start.moveTo(page.end);
            pageBuilder.prepare(nextPage);
            pageBuilder.layout(nextPage, nextPage.start, nextPage.end);
            if (!(page.start.isEmpty() || bookModel == null)) {
                nextPage.pageData = bookModel.getPositionString(chapterIndex, nextPage.start);
            }
            nextPage.state = PageState.Ready;
            arrayList.add(nextPage);
            page = nextPage;
        }
        return arrayList;
    }

    public static boolean loadNativeLibrary(String libraryName) {
        // Throws until pluginPackageName has been set. After that, System.loadLibrary throws
        // UnsatisfiedLinkError if the library cannot be found.
        if (pluginPackageName != null) {
            System.loadLibrary(libraryName);
            return true;
        }
        throw new RuntimeException("need call init() to set pluginPackageName");
    }

    public static void setPluginState(boolean enable, boolean refreshUI) {
        // The enable flag turns night mode on or off. refreshUI is passed straight to the session
        // manager.
        ServiceLocator.getSessionManager().setNightMode(enable, refreshUI);
    }

    /**
     * Sends event 753, using the active context rather than getContext(). The book id comes from
     * PiratedBookRepository's book, or from the current session's book when that is empty. Without a
     * session the chapter id is empty.
     */
    public static void logReaderEvent(String source, String type, String page, String value, String from) {
        ReaderContext readerContext;
        ReaderHost readerHost = (ReaderHost) HostRegistry.mInstance;
        if (readerHost == null) {
            return;
        }
        // The active context is tried first, then the fallback context. Without either, nothing is
        // sent.
        readerContext = readerHost.getActiveContext();
        if (readerContext == null) {
            readerContext = readerHost.getFallbackContext();
            if (readerContext == null) {
                return;
            }
        }
        String novelId;
        PiratedBookRepository settings = PiratedBookRepository.getInstance();
        if (settings == null || settings.book == null) {
            novelId = "";
        } else {
            novelId = settings.book.getNovelId();
        }
        // An empty id from the repository's book is replaced by the id of the current session's
        // book, when there is one.
        if (TextUtils.isEmpty(novelId)) {
            ReaderController session = (ReaderController) ReaderHolder.instance;
            if (session != null) {
                Book book = session.currentBook;
                if (book != null) {
                    novelId = book.getNovelId();
                }
            }
        }
        ReaderController session2 = (ReaderController) ReaderHolder.instance;
        String chapterId = session2 != null ? session2.getCurrentChapterKey() : "";
        HashMap<String, String> hashMap = new HashMap<>();
        // This event uses the keys gid and cid, not the bookid and chapterid keys that logEvent
        // uses.
        hashMap.put("gid", novelId);
        hashMap.put("cid", chapterId);
        sendStat(readerContext, "753", type, page, value, source, from, hashMap);
    }

    public static void logClickEvent(String page, String value) {
        // Same as logClickWithSource, with the page and value arguments in the other order.
        logEvent("1053", "click", page, value, "", "", null);
    }

    public static void subscribe(Object subscriber, Subscriber listener) {
        // Registers the listener under the subscriber object on the shared ServiceLocator.
        ServiceLocator.subscribe(subscriber, listener);
    }

    /** Drops what subscribe registered for the object. */
    public static void releaseHandler(Object subscriber) {
        // Passes the subscriber object itself to ServiceLocator.post.
        ServiceLocator.post(subscriber);
    }

    public static String getAppVersion() {
        return AppInfo.getVersionName();
    }

    /** Night-mode icons: the icon's shape in grey. */
    public static ColorMatrixColorFilter getNightColorFilter() {
        // With f = 0.4, an opaque pixel becomes an RGB value of about 102 in every channel.
        return alphaColorFilter(0.4f);
    }

    public static void subscribeEvent(Object subscriber, EventCallback callback) {
        // If either argument is null, nothing is registered. Otherwise the callback is wrapped in
        // a CallbackSubscriber before subscribing.
        if (subscriber != null && callback != null) {
            ServiceLocator.subscribe(subscriber, new CallbackSubscriber(callback));
        }
    }

    // Deletes files older than three days or whose path contains the key; bookmarks are kept.
    public static void deleteOldFiles(File file, String key) {
        if (file != null) {
            try {
                if (file.isDirectory()) {
                    // A directory's entries are checked one at a time. An entry older than
                    // 259,200,000 ms (3 × 24 × 3600 × 1000) or whose path contains the key is
                    // visited recursively. Visiting a directory deletes only its qualifying
                    // entries.
                    File[] listFiles = file.listFiles();
                    for (int i = 0; i < listFiles.length; i++) {
                        if (System.currentTimeMillis() - listFiles[i].lastModified() > 259200000 || listFiles[i].getAbsolutePath().contains(key)) {
                            deleteOldFiles(listFiles[i], key);
                        }
                    }
                    // The directory itself is deleted only if it is empty after this pass. Any
                    // entry that is left keeps it in place.
                    if (file.listFiles() != null && file.listFiles().length != 0) {
                        return;
                    }
                } else if (!file.exists() || TextUtils.isEmpty(file.getAbsolutePath()) || file.getAbsolutePath().contains(bookmarkName) || file.getAbsolutePath().contains("bookmark")) {
                    return;
                }
                file.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
