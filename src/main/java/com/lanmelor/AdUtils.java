/*
 * Static helpers that tie the reading screen to an ad and bridge provider and to the chapter
 * catalog. Most methods first find the live reader objects through global holders: the library
 * singleton, the reader-controller holder, the widget and the page collection. Each returns a
 * neutral value (null, false, 0 or "") when any link is missing. Web commands arrive as a type
 * string with an optional JSON parameter and are routed in handleWebCommand. That method edits
 * catalog entries in place, refreshes views or forwards unknown types to the event dispatcher. Ad
 * timing shares static counters: onPageTurnCompleted advances turnCount, and isAdTurnDue and
 * tryShowAd later read it together with adTurnThreshold and adInterval.
 */
package com.lanmelor;

import app.reader.menu.settings.PayPanel;
import novel.sdk.core.config.ConfigReader;

import novel.reader.data.model.BookInfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.example.novelaarmerge.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.fbreader.HyperLinkTextManager;
import org.geometerplus.fbreader.fbreader.VoicePlayManager;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import reader.core.view.platform.android.library.AndroidLibraryHost;
import app.reader.model.CommentItem;
import app.reader.model.CommentType;
import reader.core.view.text.page.PageCollection;
import engine.text.page.model.item.PageItem;
import engine.text.page.model.state.ChapterLoadState;
import reader.engine.core.page.turn.ChapterPosition;
import reader.engine.core.page.turn.PageTurnMode;
import reader.controller.ReaderController;
import novel.sdk.reader.core.service.ReaderEvent;
import novel.sdk.reader.core.service.ServiceHolder;
import core.core.sdk.api.pay.PayPreviewController;
import core.core.sdk.api.model.ScreenProtectTime;

public abstract class AdUtils {

    // 翻页计数
    public static int turnCount = 0;
    public static boolean readerFlag;
    /**
     * Both stay -1 until set, and isAdTurnDue treats any value of 0 or less as "no turn rule".
     * tryShowAd then falls back to its offset-only test.
     */
    public static int adInterval = -1;
    public static int adTurnThreshold = -1;

    /**
     * When non-empty, getReaderParams copies this into the shared parameter map under the key
     * "feeditem".
     */
    public static String feedItem = "";

    /**
     * Created lazily by putParam or getReaderParams and guarded by the class lock in both.
     */
    public static Map<String, String> extraParams = null;

    public static int viewMode = 0;

    public static int pageCounter;

    /**
     * getReaderParams casts this to ReaderParams.ParamsProviderImpl, so any other implementation
     * set here throws ClassCastException there.
     */
    public static ParamsProvider paramsProvider = null;

    /**
     * Time in milliseconds of the last click that isRepeatedClick accepted; clicks it rejects
     * leave it unchanged.
     */
    public static long lastClickTime = 0;

    /**
     * sendIntervalPageEvent emits nothing while this is null or empty; the key itself is not sent
     * with the event.
     */
    public static String pageEventKey;

    public static String sourceName;

    //OPPO R9km
    public static boolean isOppoR9Device(){
        // Case-insensitive match against one device model string only; other models return false.
        return "OPPO R9km".equalsIgnoreCase(Build.MODEL);
    }

    public static boolean isVivoX7Device(){
        return "vivo X7".equalsIgnoreCase(Build.MODEL);
    }

    //刘海区尺寸
    public static int[] getNotchSize(Context context) {
        // Stays {0, 0} when the vendor utility class cannot be loaded or its method fails, because
        // every exception is swallowed.
        int[] ret = new int[] {0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            // The getNotchSize method is static, so the Class object passed as receiver is ignored
            // by reflection.
            ret = (int[])get.invoke(HwNotchSizeUtil);
        } catch (Exception e) {
        }
        return ret;
    }

    //刘海屏幕判断
    public static boolean hasNotchInScreen(Context context) {
        boolean ret = false;
        try {
            // The context must be an Activity; any other context makes the cast throw, which is
            // caught and reported as false.
            ret = BookLookup.hasNotch((Activity)context);
        }
        catch(Exception e) {
            AppLog2.e("ReaderUtility","hasNotchInScreen Exception");
        }
        return ret;
    }

    public static String getItemKey(CommentItem item) {
        // For example, chapter 3 at position 120 gives "3:120". Two items with the same chapter
        // and position share a key.
        return item == null ? null : (item.chapterIndex + ":" + item.position);
    }

    public static String getPageKey(int itemPos) {
        ChapterList slotList = getCatalog();
        // Bounds are checked against the book directory's chapter list, so a negative index or one
        // past the end yields "".
        if (slotList != null && itemPos >= 0 && itemPos < slotList.chapterList.size()) {
            CatalogItem titem = slotList.getChapter(itemPos);
            if (titem == null) return "";
            // Key format is chapterId:timestamp:offsetsFlag:index, with flag 1 when the chapter has
            // valid content offsets and 0 otherwise. The result is empty for an out-of-range index or a null chapter.
            return getChapterId(itemPos) + ":" + titem.timestamp + ":" + (titem.hasValidOffsets() ? "1" : "0") + ":" + itemPos;
        }
        return "";
    }

    public static boolean shouldDisplayItem(CommentItem item) {
        // Items are shown whenever the controller or item is missing or comments are off. Only
        // with comments on is an item hidden once it is marked readCompleted.
        ReaderController host = getReaderHost();
        if (host != null && item != null) {
            if (!host.commentEnabled) {
                return true;
            }
            return !item.readCompleted;
        }
        return true;
    }

    public static boolean isNeedShowAd(String s) {
        AdProvider novelAdProvider = getAdProvider();
        if (novelAdProvider == null) {
            return false;
        }
        // The provider answers through a string call, and only the exact reply "1" counts as yes.
        // Null, "0" or any other text means no ad.
        return "1".equals(novelAdProvider.call("need_show_ad", s));
    }

    public static Drawable getNovelResDrawable(String name) {
        AdProvider novelAdProvider = getAdProvider();
        if (novelAdProvider == null) {
            return null;
        }
        try {
            // The provider returns an Object; a wrong type makes the cast fail and is reported as
            // null.
            return (Drawable) novelAdProvider.query("GET_NOVEL_RES_DRAWABLE", name);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int getNovelResColor(String name) {
        AdProvider novelAdProvider = getAdProvider();
        if (novelAdProvider == null) {
            return 0;
        }
        try {
            // A null or non-Integer reply throws while unboxing or casting and is caught, so
            // callers get 0 rather than an exception.
            return (Integer) novelAdProvider.query("GET_NOVEL_RES_COLOR", name);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static boolean canShowLegalBannerAd() {
        AdProvider novelAdProvider = getAdProvider();
        if (novelAdProvider == null) {
            return false;
        }
        try {
            // As with the colour query, a null or non-Boolean reply is caught and turned into
            // false.
            return (Boolean) novelAdProvider.query("CHECK_CAN_SHOW_LEGAL_BANNER_AD", null);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void onThemeChange(Context context, String theme) {
        ConfigReader config = ConfigReader.getInstance(context);
        // A stored mode of 0 is left untouched. Otherwise "defaultDark" selects mode 1 and every
        // other theme name mode 2.
        if (config.themeMode != 0) {
            config.setThemeMode("defaultDark".equals(theme) ? 1 : 2);
        }
        ThemeChangeDispatcher dispatcher = ThemeChangeDispatcher.getInstance();
        // Listeners receive the mode after the update above, so in mode 0 they get 0 whatever
        // theme was passed.
        int themeMode = config.themeMode;
        for (ThemeListener listener : dispatcher.listeners) {
            if (listener != null) {
                listener.onThemeChanged(themeMode);
            }
        }
        AppLog2.d("MainLiteReaderLifecycleDispatcher", "onThemeChange:" + themeMode);
        // The provider is read straight from the config here, not through getAdProvider, so this
        // works even when no reader controller is registered.
        AdProvider novelAdProvider = ConfigReader.getInstance(context).novelProvider;
        if (novelAdProvider != null) {
            novelAdProvider.setNightMode("defaultDark".equals(theme));
        }
        // The open page is drawn again in the new theme.
        ZLAndroidWidget widget = getReaderWidget();
        if (widget != null) {
            widget.reset();
            widget.postRepaint();
        }
    }

    public static void refreshMenuOnUi() {
        FBReader fb = getFbReader();
        if (fb == null) return;
        MenuController menuController = getReaderMenuController();
        // The menu controller is looked up on the calling thread and may be null; the refresh
        // itself runs on the UI thread.
        fb.runOnUiThread(new MenuRefreshTask(menuController));
    }

    public static void runReaderCommand(int command) {
        FBReader fb = getFbReader();
        if (fb == null) return;
        // Nothing happens when no page reader is open; the command is handed to the reader to run,
        // not executed here.
        fb.runCommand(new ReaderCommandTask(command));
    }

    public static String getJsonString(String json,String key){
        // Returns "" for empty input, for malformed JSON (the exception is printed) and, through
        // optString, for a missing key.
        if(TextUtils.isEmpty(json) || TextUtils.isEmpty(key)){
            return "";
        }
        try {
            JSONObject object = new JSONObject(json);
            return object.optString(key);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 按cid更新目录中的章节标题
     * @param param 包含cid、content、title的json
     */
    public static void updateCatalogContent(String param) {
        try{
            // Only the source directory is searched. The first chapter whose id equals cid gets
            // the new title, and later duplicates are left unchanged.
            BookModel bookModel = PiratedBookRepository.getInstance().modelList;
            ChapterList catalog = bookModel.sourceDirectory;
            if(catalog == null) return;
            List<CatalogItem> catalogList = catalog.chapterList;
            if(catalogList==null || catalogList.size()==0) return;
            JSONObject jsonObject = new JSONObject(param);
            String cid = jsonObject.optString("cid");
            String content = jsonObject.optString("content");
            String title = jsonObject.optString("title");
            // The content field must be present and non-empty for the update to go ahead, but only
            // the title is stored. A missing title is stored as "" by optString.
            if(TextUtils.isEmpty(cid) || TextUtils.isEmpty(content)){
                return;
            }
            for(CatalogItem entry : catalogList){
                if(cid.equals(entry.chapterId)){
                    entry.title = title;
                    return;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void updateCatalogGroupTitles(String json) {
        if(json == null) return;
        try {
            JSONObject catalogInfo = new JSONObject(json);
            String menu = catalogInfo.optString("menuUrl");
            // getJSONArray throws when catalogList is missing, so the whole update is dropped
            // through the JSONException handler.
            JSONArray jsonArray = catalogInfo.getJSONArray("catalogList");
            ChapterList catalog = PiratedBookRepository.getInstance().modelList.sourceDirectory;
            if(catalog == null || jsonArray == null || menu == null) return;
            List<ChapterGroup> segments = catalog.segments;
            if(segments==null) return;
            for(ChapterGroup item : segments){
                // Every group whose url equals menuUrl is patched, not just the first one.
                if(menu.equals(item.url)){
                    List<CatalogItem> catalogList = item.chapters;
                    for(int i=0; i<jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        if(object == null) {
                            continue;
                        }
                        // getString throws on a missing url or title, which ends the whole update
                        // at that entry. Entries already processed keep their new titles.
                        String url = object.getString("url");
                        String title= object.getString("title");
                        for(int j=0; j<catalogList.size(); j++) {
                            CatalogItem patch = catalogList.get(j);
                            // Each JSON entry renames at most the first chapter of this group with
                            // a matching id; entries that match nothing are skipped.
                            if(url != null && url.equals(patch.chapterId)) {
                                patch.title = title;
                                break;
                            }
                        }
                    }
                    item.chapters = catalogList;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void updateCatalogChapterTitles(String json) {
        try {
            ChapterList mCatalogInfo = PiratedBookRepository.getInstance().modelList.sourceDirectory;
            if(mCatalogInfo == null) return;
            List<CatalogItem> catalogList = mCatalogInfo.chapterList;
            if(catalogList==null || catalogList.size()==0) return;

            // The input must be a JSON array of {url, title} objects. Each url is matched against
            // chapter ids in the source directory's flat chapter list.
            JSONArray jsonArray = new JSONArray(json);
            for(int i=0; i<jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                if(object == null) {
                    continue;
                }
                String url = object.getString("url");
                String title= object.getString("title");
                for(int j=0; j<catalogList.size(); j++) {
                    CatalogItem patch = catalogList.get(j);
                    if(url != null && url.equals(patch.chapterId)) {
                        patch.title = title;
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static boolean isDanmuUserOpen(){
        AdProvider novelAdProvider = getAdProvider();
        if(novelAdProvider == null){
            return false;
        }
        // Unboxes the provider's reply directly, so a null or non-Boolean reply throws to the
        // caller instead of yielding false.
        return (boolean)novelAdProvider.query("DANMU_IS_USER_OPEN",null);
    }

    public static void setDanmuUserOpen(Boolean isOpen){
        AdProvider novelAdProvider = getAdProvider();
        if(novelAdProvider == null){
            return;
        }
        // The provider is told first. Only when the user switched danmu on does the reader show
        // the layer and request danmu for the current page, with a null item meaning the current
        // chapter.
        novelAdProvider.sendEvent("NOTIFY_SET_DANMU_USER_OPEN",isOpen);
        // Unboxes the Boolean, so passing null throws after the event has already been sent.
        if(isOpen){
            FBReader fb = AdUtils.getFbReader();
            if (fb != null) fb.showDanmu();
            sendPageDanmu(null);
        }

    }

    public static void turnToNextPage() {
        FBReader fbReader = getFbReader();
        ReaderController host = getReaderHost();
        // Needs both the page reader and the controller; with either missing the call is a no-op.
        if (fbReader == null || host == null) return;
        PageTurnSettings panel = host.settingsHolder;
        if (panel == null) return;
        // The turn uses the page-turn settings' animation speed.
        host.turnPage(ChapterPosition.next, PageTurnMode.rightToLeft, panel.animationSpeedOption.getValue());
        // The extra repaint is limited to scroll mode with auto-turn on, and then only when the
        // controller reports it needs one.
        if (ShiftPageViewController.isEnabled() && ShiftPageViewController.autoTurnEnabled) {
            AndroidLibraryHost u_ZLibrary = (AndroidLibraryHost) ZLibrary.Instance();
            if (u_ZLibrary == null) return;
            if (host.needsRepaint()) {
                fbReader.requestRepaint(true);
            }
        }
    }

    public static BookInfo getReaderViewState() {
        FBReader fbReader = getFbReader();
        return fbReader != null ? fbReader.getBookInfo() : null;
    }

    public static ShiftPageViewController getShiftController() {
        ZLAndroidWidget widget = getReaderWidget();
        // Null when the reader widget is absent, which happens whenever no controller is
        // registered.
        return widget != null ? widget.getShiftViewController() : null;
    }

    public static void notifyScrollStateChanged(int state) {
        // The state number is sent to the provider as its decimal string, for example 2 becomes
        // "2".
        callNovelBridge("reader_onScrollStateChanged", "" + state);
    }

    public static FBReader getFbReader() {
        ZLibrary library = ZLibrary.Instance();
        // The instanceof check makes this return null, rather than throw, when the library
        // singleton is some other implementation.
        if (library != null && library instanceof AndroidLibraryHost) {
            return ((AndroidLibraryHost) library).getFbReader();
        } else {
            return null;
        }
    }

    public static View getChapterEndCommentView() {
        View view = null;
        // Nothing is built unless a page is on screen. The reader must be open and showing a page.
        if (!isReaderShowingPage()) {
            return null;
        }
        ReaderController host = (ReaderController) ReaderHolder.instance;
        if (host != null) {
            Book book = host.currentBook;
            if (book != null) {
                String novelId = book.getNovelId();
                CommentItem item = host.readerView != null ? host.readerView.getCurrentItem() : null;
                if (item != null) {
                    String chapterId = getChapterId(item.chapterIndex);
                    AdProvider novelAdProvider = getAdProvider();
                    if (novelAdProvider != null) {
                        // The request is {gid, cid}, with gid the open book's novel id and cid the
                        // id of the current item's chapter. A put failure is only printed, and the
                        // view is still requested.
                        JSONObject object = new JSONObject();
                        try {
                            object.put("gid", novelId);
                            object.put("cid", chapterId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // Any failure from the provider leaves the view null, which is also
                            // the result for every missing link above.
                            view = novelAdProvider.getView("GET_CHAPTER_END_COMMENT_VIEW", object);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return view;
    }

    public static void handleWebCommand(String type, String param) {
        switch(type){
            case "updateCatalogInfo":
                try {
                    ChapterList catalog = PiratedBookRepository.getInstance().modelList.sourceDirectory;
                    // Appended chapters are also mirrored into the book directory's list, when it
                    // exists, so both lists stay the same length.
                    ChapterList oriCatalog = PiratedBookRepository.getInstance().modelList.bookDirectory;//原来是小说的目录
                    if(catalog == null) return;
                    // A null parameter means the catalog is complete. The catalog is marked loaded
                    // and the lite reader is told to refresh without new titles.
                    if(param == null) {
                        catalog.loaded = true;
                        if(getLiteReaderActivity() != null) getLiteReaderActivity().updateCatalog(null, true);
                        return;
                    }
                    List<CatalogItem> catalogList = catalog.chapterList;
                    if(catalogList==null || catalogList.size()==0) return;
                    List<CatalogItem> oriCatalogList = null;
                    if(oriCatalog != null) {
                        oriCatalogList = oriCatalog.chapterList;
                    }
                    JSONArray jsonArray = new JSONArray(param);
                    List<String> catalogTitles = new ArrayList<String>();
                    boolean firstLoad = true;
                    for(int i=0; i<jsonArray.length(); i++){
                        JSONObject object = jsonArray.getJSONObject(i);
                        if(object == null) continue;
                        String url = object.getString("url");
                        String title= object.getString("title");

                        // Entries whose url equals the id of the first existing chapter are
                        // skipped. This keeps a repeated first chapter from being added twice.
                        CatalogItem test = catalogList.get(0);

                        if(!TextUtils.isEmpty(test.chapterId) && url.equals(test.chapterId)){
                            continue;
                        }

                        boolean filled = false;
                        // Entries fill empty placeholders for as long as placeholders remain.
                        // After the first append firstLoad turns false, so every later entry is
                        // appended without scanning. For example, with two empty slots and four
                        // entries, two fill the slots and two are appended.
                        if(firstLoad){
                            // 先填充尚无地址的章节占位
                            for(int j=0; j<catalogList.size(); j++){
                                CatalogItem slot = catalogList.get(j);
                                if(TextUtils.isEmpty(slot.chapterId)){
                                    slot.chapterId = url;
                                    slot.title = title;
                                    filled = true;
                                    break;
                                }
                            }
                        }
                        if(!filled) {
                            CatalogItem patch = new CatalogItem(false);
                            patch.chapterId = url;
                            patch.title = title;
                            catalogList.add(patch);
                            firstLoad = false;
                            if(oriCatalogList != null) oriCatalogList.add(patch);
                        }
                        // Titles are collected in the order given, including those that only
                        // filled a placeholder; skipped entries are not collected.
                        catalogTitles.add(title);
                    }
                    if(getLiteReaderActivity() != null)
                        getLiteReaderActivity().updateCatalog(catalogTitles, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "updateCatalogGroupInfo":
                try {
                    JSONArray jsonArray = null;
                    ChapterList mCatalogInfo = PiratedBookRepository.getInstance().modelList.sourceDirectory;
                    if(mCatalogInfo == null) return;
                    // The group list is replaced as a whole, and version is set to 2 for it; a
                    // null parameter leaves the catalog unchanged.
                    if(param != null) {
                        List<ChapterGroup> segments = new ArrayList<>();
                        jsonArray = new JSONArray(param);
                        for(int i=0; i<jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            if(object == null) {
                                continue;
                            }
                            String url = object.getString("url");
                            String title= object.getString("title");
                            ChapterGroup item = new ChapterGroup();
                            item.title = title;
                            item.url = url;
                            segments.add(item);
                        }
                        mCatalogInfo.segments = segments;
                        mCatalogInfo.version = 2;
                        if(getLiteReaderActivity() != null)
                            getLiteReaderActivity().refreshCatalog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "clear_banner_ad": {
                // In scroll mode the banner is cleared through the scroll controller and banner
                // manager. The break skips the controller's own hide call.
                if(ShiftPageViewController.isEnabled()){
                    ShiftPageViewController.bannerCleared = true;
                    ReaderBannerManager.getInstance().showAdView(3);
                    break;
                }
                ReaderController host = getReaderHost();
                if(host != null) host.hideBannerAd(2);
                break;
            }
            case "callshowlastpage":
                LastPageHelper2.showLastPage();
                break;
            case "updateCatalogGroupChildInfo":
                if(param == null) break;
                try {
                    JSONObject catalogInfo = new JSONObject(param);
                    String menu = catalogInfo.optString("menuUrl");
                    JSONArray jsonArray = catalogInfo.getJSONArray("catalogList");
                    ChapterList catalog = PiratedBookRepository.getInstance().modelList.sourceDirectory;
                    if(catalog == null || jsonArray == null || menu == null) return;
                    List<ChapterGroup> segments = catalog.segments;
                    if(segments==null) return;
                    List<CatalogItem> catalogList = catalog.chapterList;
                    if(catalogList==null || catalogList.size()==0) return;
                    // Only the first group whose url equals menuUrl is rebuilt. Its chapters
                    // become the placeholders filled from this list, in order.
                    for(ChapterGroup item : segments){
                        if(menu.equals(item.url)){
                            List<CatalogItem> tmpCatalogs = new ArrayList<>();
                            for(int i=0; i<jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                if(object == null) {
                                    continue;
                                }
                                String url = object.getString("url");
                                String title= object.getString("title");
                                // Each entry takes the next chapter with an empty id in the flat
                                // list. When none is left, that entry is dropped from the group.
                                for(int j=0; j<catalogList.size(); j++){
                                    CatalogItem patch = catalogList.get(j);
                                    if(TextUtils.isEmpty(patch.chapterId)) {
                                        patch.chapterId = url;
                                        patch.title = title;
                                        tmpCatalogs.add(patch);
                                        break;
                                    }
                                }
                            }
                            item.setChapters(tmpCatalogs);
                            break;
                        }
                    }
                    // The lite reader refreshes even when no group matched menuUrl.
                    if(getLiteReaderActivity() != null){
                        getLiteReaderActivity().refreshCatalog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "updatePiratedReaderCacheInfo":
                try {
                    JSONObject jsonObject = new JSONObject(param);
                    int dataType = jsonObject.optInt("dataType");
                    String cacheData = jsonObject.optString("cacheData");
                    // dataType picks the parser: 0 is a JSON array of {url, title}, 1 is an object
                    // with menuUrl and catalogList, and 2 is an object with cid, content and
                    // title. A missing dataType reads as 0.
                    switch(dataType){
                        case 1:
                            updateCatalogGroupTitles(cacheData);
                            break;
                        case 2:
                            updateCatalogContent(cacheData);
                            break;
                        case 0:
                            updateCatalogChapterTitles(cacheData);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                }
                break;
            case "resetAndRepaint":
                resetReaderPages(false);
                break;
            case "update_vip_menu": {
                FBReader fb = getFbReader();
                if (fb == null) return;
                MenuController menuController = getReaderMenuController();
                fb.runOnUiThread(new VipMenuTask(menuController));
                break;
            }
            case "show_hypertext_ad":
                HyperLinkTextManager.setEnabled(param);
                break;
            case "request_word_data":
                // The list is cleared before parsing, so malformed data leaves no words. A missing
                // page_limit makes parseInt("") throw, and then no words are loaded either.
                HyperLinkTextManager.words.clear();
                try {
                    JSONObject pic = new JSONObject(param);
                    HyperLinkTextManager.maxResults = Integer.parseInt(pic.optString("page_limit"));
                    JSONArray jsonArray2 = pic.optJSONArray("list");
                    if(jsonArray2 != null) {
                        int len = jsonArray2.length();
                        List<String> list = new ArrayList<>(len);
                        // optString turns a non-string element into its text form and a missing
                        // one into "".
                        for (int i = 0; i < len; i++) {
                            list.add(jsonArray2.optString(i));
                        }
                        HyperLinkTextManager.words.addAll(list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "turn_to_next_page":
                turnToNextPage();
                break;
            case "reader_update_offline_entrance": {
                FBReader fb = getFbReader();
                if (fb == null) return;
                MenuController menuController = getReaderMenuController();
                fb.runOnUiThread(new OfflineEntranceTask(menuController));
                break;
            }
            case "updateAdBitmap":
                BrightnessPanel.getInstance().updateAdBitmap();
                break;
            case "HIDE_CHAPTER_TAIL_AD_WHEN_EMPTY":
            case "HIDE_CHAPTER_TAIL_AD_WHEN_NO_AD":
                // Both tail-ad cases put the filter into state 3, the same state resetAdState uses
                // to hide a showing panel.
                BitmapFilter.getInstance().setState(3);
                break;
            case "7daysfree":
                // In scroll mode only the current page is refreshed; in page mode the widget is
                // reset and repainted.
                if(ShiftPageViewController.isEnabled()){
                    ShiftPageViewController ctrl = getShiftController();
                    if(ctrl == null) return;
                    ctrl.refreshCurrentPage();
                }else{
                    ZLAndroidWidget widget = getReaderWidget();
                    if(widget == null) return;
                    widget.reset();
                    widget.postRepaint();
                }
                break;
            case "adShowState":
                if(ShiftPageViewController.isEnabled()){
                    try {
                        // In scroll mode the state is forwarded only when it differs from the
                        // index of the last chapter. For example, with 10 chapters the value 9 is
                        // ignored. Either way the method returns here.
                        int shown = Integer.parseInt(param);
                        ShiftPageViewController ctrl = getShiftController();
                        if(ctrl == null || ctrl.adapter == null) return;
                        ChapterList catalog = getCatalog();
                        if(catalog != null && shown != catalog.chapterList.size() - 1){
                            ctrl.adapter.notifyAdState(shown);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                try {
                    // In page mode the parsed value goes to the panel. Per the log text, 0 shows,
                    // 1 and 2 are transitions and 3 hides. A non-numeric value is printed and
                    // ignored.
                    int adShowState = Integer.parseInt(param);
                    AppLog2.d("adInside","s5 : host notify ad show State：0-show 1-to 2-from 3-hide "+adShowState);
                    BrightnessPanel.getInstance().setState(adShowState);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "reload": {
                FBReader fb = getFbReader();
                if(fb != null){
                    fb.reload();
                    fb.hideMenu();
                }
                break;
            }
            case "finish_fbreader": {
                FBReader fb = getFbReader();
                if(fb != null) fb.finish();
                break;
            }
            case "finish_bdreader": {
                LiteReaderActivity activity = getLiteReaderActivity();
                if(activity != null) activity.finish();
                break;
            }
            case "bookRecommendMetaData": {
                LiteReaderActivity activity = getLiteReaderActivity();
                if(activity != null){
                    activity.setRecommendMeta(param);
                }
                break;
            }
            case "show_debug_dialog": {
                if(getLiteReaderActivity() == null) return;
                // The dialog needs the lite reader activity as its context, so nothing is shown
                // when it is not open.
                AlertDialog.Builder dialog = new AlertDialog.Builder(getLiteReaderActivity());
                dialog.setTitle("Transmessage").setMessage(param);
                dialog.setPositiveButton(
                        "关闭",
                        new DialogButtonListener());
                dialog.show();
                break;
            }
            case "buy_success_to_refresh_reader": {
                FBReader fb = getFbReader();
                if (fb != null && !fb.isDestroyed()) { // a page reader that was closed is still held
                    fb.reloadChapter();
                }
                ReaderEventDispatcher.getInstance().dispatch(type, param); // the voice player reads the chapter bought in its pay panel
                break;
            }
            case "jump_chapter_for_lite": {
                LiteReaderActivity activity = getLiteReaderActivity();
                if(activity != null){
                    activity.jumpToChapter(param, 0);
                }
                break;
            }
            default:
                // Types not listed above are passed on unchanged, so new commands reach listeners
                // without changes here.
                ReaderEventDispatcher.getInstance().dispatch(type,param);
                break;
        }
    }

    public static void notifyNextPage() {
        // Direction is sent as a string: "1" for a forward turn and "0" for a backward one, as in
        // notifyPrevPage.
        callNovelBridge("reader_on_turn_page", 1 + "");
    }

    public static void notifyPrevPage() {
        callNovelBridge("reader_on_turn_page", 0 + "");
    }

    public static void resetAdState() {
        // Offset and turn counter are zeroed before the panels are hidden with state 3. A
        // follow-up task runs one second later on the main handler.
        BrightnessPanel.getInstance().showOffset = 0L;
        BrightnessPanel.getInstance().turnIndex = 0L;
        if (BrightnessPanel.getInstance().isShowing())
            BrightnessPanel.getInstance().setState(3);
        if (BitmapFilter.getInstance().isShowing())
            BitmapFilter.getInstance().setState(3);
        MainHandler2.postDelayed(new AdResetTask(), 1000L);
    }

    public static void showWifiDataError(Context context) {
        if (context == null) return;
        MathUtils.showToast(context, JsonBuilder.forKey("toastType").value("normal").build(), JsonBuilder.forKey("errorMessage").value("wifiDataError").build());
    }

    public static int getAdBatchSizeFor(int dataSize) {
        // The value comes from the panel's current batch size, whatever index is passed.
        return BrightnessPanel.getInstance().getBatchSize();
    }

    public static void notifyBridge(final String type, final String arg, int value) {
        ReaderController host = getReaderHost();
        // A registered reader controller is required as well as the provider, so nothing is sent
        // while the reader is closed.
        if (host == null) return;
        AdProvider novelAdProvider = getAdProvider();
        if(novelAdProvider == null) return;
        novelAdProvider.sendBridgeEvent(type, arg, value);
    }

    public static void showReaderToast(String msg) {
        FBReader fbReader = getFbReader();
        // The context is the reader widget's, so a toast appears only while the widget exists and
        // a page reader is open.
        Context context = getWidgetContext();
        if (context == null || fbReader == null) {
            return;
        }
        MathUtils.showToast(context, JsonBuilder.forKey("toastType").value("normal").build(), msg);
    }

    public static boolean isReaderShowingPage() {
        try {
            FBReader fbReader = getFbReader();
            // Exceptions from the reader are caught and reported as false, like a missing reader.
            return fbReader != null ? fbReader.isShowingPage() : false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isReaderOpen() {
        try {
            FBReader fbReader = getFbReader();
            return fbReader != null ? fbReader.isReaderOpen() : false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getNovelBridgeValue(String type){
        AdProvider novelAdProvider = getAdProvider();
        if(novelAdProvider == null){
            return null;
        }
        return novelAdProvider.getValue(type);
    }

    public static String callNovelBridge(String type, String value){
        AdProvider novelAdProvider = getAdProvider();
        if(novelAdProvider == null){
            return null;
        }
        // Returns null when there is no provider, which callers cannot tell apart from a null
        // reply.
        return novelAdProvider.call(type, value);
    }

    public static boolean canShowAdNow(boolean isTaoBao) {
        BrightnessPanel tj = BrightnessPanel.getInstance();
        // No new ad while the panel is already showing. The flag then picks which of the two block
        // checks applies.
        if (tj.isShowing()) {
            return false;
        }
        if (isTaoBao) {
            if (tj.isPrimaryBlocked()) {
                return false;
            }
        } else {
            if (tj.isSecondaryBlocked()) {
                return false;
            }
        }
        return true;
    }

    public static boolean tryShowAd(int pageIndex, long currTime, boolean send) {
        ReaderController host = getReaderHost();
        // The controller is dereferenced at once, so a controller must be registered before this
        // is called.
        AdProvider novelAdProvider = ConfigReader.getInstance(host.appContext).novelProvider;
        BookModel model = getPageModel();
        PayPanel previewController = getPayPreviewController();
        boolean isPayPreview = false;
        if(previewController != null) {
            List<Integer> previewPages = previewController.pageIds;
            if(previewPages!=null) {
                // Pages the pay-preview controller lists are never given an ad.
                isPayPreview = previewPages.contains(pageIndex);
            }
        }
        if(novelAdProvider == null || model == null || isPayPreview) return false;
        ChapterList catalog = model.bookDirectory;
        if(catalog == null) return false;
        CatalogItem titem = catalog.getChapter(pageIndex);
        if(titem == null) {
            return false;
        }
        // The cid comes from the chapter's extraInfo first and falls back to its content info. A
        // chapter with neither never gets an ad.
        String cid = getJsonString(titem.extraInfo, "cid");
        if(TextUtils.isEmpty(cid)){
            ChapterSource decoder = titem.contentInfo;
            if(decoder != null){
                cid = decoder.cid;
            }
        }
        if(TextUtils.isEmpty(cid)) return false;
        int processedValue = 0;
        try {
            //广告预拉取逻辑
            novelAdProvider.preloadAd(pageIndex);
            int batchSize = getAdBatchSizeFor(pageIndex);
            if (batchSize <= 0) {
                return false;
            }
            long offset = currTime;
            // A negative offset never shows an ad, and neither does offset 0 on the first page.
            if (offset >= 0 && !(offset == 0 && pageIndex == 0)) {
                // Turn-rule branch: with threshold 4 and interval 2, turnCount 8 is due. Page mode
                // then shows the ad only when abs(turnIndex) is a multiple of 2. Scroll mode needs
                // offset to reach the batch size.
                if(isAdTurnDue()){//广告轮数到达触发条件
                    long batchIndex = Math.abs(BrightnessPanel.getInstance().turnIndex);
                    if ((ShiftPageViewController.isEnabled() && offset >= batchSize) || (!ShiftPageViewController.isEnabled() && batchIndex % adInterval == 0)) {
                        processedValue = 1;
                        if (send) {
                            novelAdProvider.showChapterAd(cid);
                        }
                    }
                }else{
                    // Offset-only branch: with batch size 5 in page mode, offsets 5 and 10 qualify
                    // and 7 does not. Offset 0 qualifies only when forceShow is set. Scroll mode
                    // again needs offset of at least the batch size.
                    if ((ShiftPageViewController.isEnabled() && offset >= batchSize) || (!ShiftPageViewController.isEnabled() && (offset > 0 || BrightnessPanel.getInstance().forceShow) && offset % batchSize == 0)) {
                        processedValue = 1;
                        if (send) {
                            novelAdProvider.showChapterAd(cid);
                        }
                    }
                }
            }
        } catch (Exception e) {
            AppLog2.e("ReaderUtility", e.getMessage());
        }
        // The result reports whether the ad was due even when send is false, so callers can test
        // without showing anything.
        return processedValue == 1;
    }

    public static CommentItem getCurrentChapter() {
        // Scroll mode reports the first visible item; page mode reports the page collection's
        // current item. Either can be null.
        if (ShiftPageViewController.isEnabled()) {
            ShiftPageViewController ctrl = ShiftPageViewController.getShiftViewController();
            if (ctrl != null) {
                return ctrl.getFirstVisibleItem();
            }
            return null;
        } else {
            PageCollection collection = getBookSession();
            if (collection != null) {
                return collection.getCurrentItem();
            }
        }
        return null;
    }

    public static long getReadDuration() {
        ReaderController host = getReaderHost();
        // The controller is dereferenced without a check, so a registered controller is required.
        AdProvider rt = ConfigReader.getInstance(host.appContext).novelProvider;
        long readerTime = PageCollection.totalReadTime;
        long n = System.currentTimeMillis();
        if (host.voicePlayManager.getPlayState() == VoicePlayManager.PlayState.PLAYING && VoicePlayManager.playStartTime != 0L) {
            // Voice time is counted in whole seconds since playback began and capped at 1800. For
            // example, 40 minutes of playing adds 1800, not 2400.
            long dur = (n - VoicePlayManager.playStartTime) / 1000L;
            readerTime += (dur >= 1800L ? 1800L : dur);
        }
        // The provider's own reading time is added when a provider exists.
        if (rt!=null) return readerTime + rt.getReadTime();
        return readerTime;
    }

    public static void sendPageDanmu(CommentItem item) {
        if(!canSendDanmu()) return;
        AdProvider novelAdProvider = getAdProvider();
        if(novelAdProvider == null) return;
        // With a null item, buildPageInfo uses the current chapter. After the event a guide check
        // is scheduled.
        JSONObject pageInfo = buildPageInfo(item);
        novelAdProvider.sendEvent("NOTIFY_SHOW_PAGE_DANMU", pageInfo);
        AdConfigManager.getInstance().scheduleGuideCheck();
    }

    public static void sendIntervalPageEvent(final String pageContent){
        if(!TextUtils.isEmpty(pageEventKey)){
            EventSink2 sink = ServiceHolder.sInstance.eventSink;
            if(sink != null){
                sink.onEvent2(ReaderEvent.EVENT_READER_INTERVAL_PAGE,pageContent);
            }
        }
    }

    public static void clearPageDanmu() {
        BrightnessPanel bi = BrightnessPanel.getInstance();
        // While the ad panel is showing, the clear request is not sent at all.
        if(bi.isShowing()) {
            return;
        }
        AdProvider novelAdProvider = getAdProvider();
        if(novelAdProvider == null) return;
        JSONObject pageInfo = buildPageInfo(null);
        if(pageInfo != null) {
            try {
                // The same event type as showing danmu is reused; the clearDanmu flag tells the
                // receiver to clear instead.
                pageInfo.put("clearDanmu", true);
                novelAdProvider.sendEvent("NOTIFY_SHOW_PAGE_DANMU", pageInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean canSendDanmu() {
        // Danmu needs an open, page-ready reader that is not paused, has no overlay and shows no
        // ad panel; any one of these blocks it.
        if (!isReaderOpen() || !isReaderReady()
                || RuntimeFlags.paused
                || RuntimeFlags.overlayShowing
                || BrightnessPanel.getInstance().isShowing()) {
            return false;
        }
        return true;
    }

    //判断有没有触发广告
    public static boolean isAdTurnDue(){
        // Due only when all three settings are positive and turnCount is an exact multiple of the
        // threshold. For example, threshold 3 makes turns 3 and 6 due, while the -1 defaults never
        // are.
        if(turnCount > 0 && adTurnThreshold > 0 && adInterval > 0){
            return turnCount%adTurnThreshold == 0;
        }
        return false;
    }

    /** Set to make the next chapter load take its stored model once (LoadOnlineChapterTask clears it). */
    public static boolean frozenFlag;

    public static boolean isFrozen(){
        // The bridge value must be exactly "1"; null or any other text means not frozen.
        return android.text.TextUtils.equals("1",getNovelBridgeValue("freezeState"));
    }

    public static void onPageTurnCompleted() {
        turnCount++;
        AdTurnCounter instance = AdTurnCounter.getInstance();
        // The separate counter advances only while it has counting turned on.
        if(instance.counting) {
            instance.count++;
        }

        // 超过阈值后按批次补足轮数并重新计数
        if(turnCount > adTurnThreshold) {

            int batchSize = getAdBatchSizeFor(-1);
            if(batchSize <= 0) {
                batchSize = 5;
            }
            // Rounds up to the next full batch. For example, turnCount 7 with batch 5 gives
            // (1+1)*5 = 10 turns, and turnCount 1 gives 5. A batch size of 0 or less falls back to
            // 5.
            int turn = (turnCount/batchSize + 1)*batchSize;
            for(int i=0; i<turn; i++) {
                BrightnessPanel.getInstance().addTurn(true);
            }
            turnCount = 0;
        }
    }

    public static void putParam(String key, String value) {
        synchronized(AdUtils.class) {
            // Empty keys or values are ignored, so this can never store an empty entry.
            if(TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) return;
            if(extraParams == null) extraParams = new HashMap<String, String>();
            extraParams.put(key,value);
        }

    }

    public static Map<String, String> getReaderParams(){
        synchronized(AdUtils.class) {
            if(extraParams == null) extraParams = new HashMap<String, String>();
            if(paramsProvider != null) {
                // Provider params overwrite existing keys with the same name, and feedItem
                // overwrites "feeditem" last.
                Map<String,String> params = ((ReaderParams.ParamsProviderImpl)paramsProvider).getParams();
                if(!params.isEmpty()) {
                    extraParams.putAll(params);
                }
            }
            if(!TextUtils.isEmpty(feedItem)) {
                extraParams.put("feeditem", feedItem);
            }
        }
        // The shared map itself is returned, not a copy, so later putParam calls show up in it.
        return extraParams;
    }

    public static boolean isReaderReady() {
        ReaderController host = getReaderHost();
        return host != null && host.isPageReady();
    }

    /** Refreshes the voice reading state views of the open reader. */
    public static void updateSpeechState() {
        ReaderController host = getReaderHost();
        if (host != null) {
            host.notifyVoiceStateChanged();
        }
    }

    public static boolean isVoicePlaying() {
        ReaderController host = getReaderHost();
        if (host != null) {
            VoicePlayManager vpm = host.voicePlayManager;
            if (vpm != null) {
                // Any state other than STOP counts as playing.
                return vpm.getPlayState() != VoicePlayManager.PlayState.STOP;
            }
        }
        return false;
    }

    public static boolean isLandscape() {
        ZLibrary library = ZLibrary.Instance();
        // Compares the orientation option's value with "landscape" exactly.
        return library != null && library.getOrientationOption().getValue().equals("landscape");
    }

    public static PayPanel getPayPreviewController() {
        ZLAndroidWidget widget = getReaderWidget();
        return widget != null ? widget.getPayPreviewController() : null;
    }

    public static ZLAndroidWidget getReaderWidget() {
        ActionMap host = getReaderHost();
        if (host != null) {
            // The view widget is cast to the Android widget type and must be one.
            ZLAndroidWidget widget = (ZLAndroidWidget) host.getViewWidget();
            if (widget != null) {
                return widget;
            }
        }
        return null;
    }

    public static Activity getZlActivity() {
        // The cast requires the library singleton to be the Android host type; a null singleton
        // yields null.
        AndroidLibraryHost u_ZLibrary = (AndroidLibraryHost) ZLibrary.Instance();
        if (u_ZLibrary == null) return null;
        if (u_ZLibrary.getActivity() != null)
            return u_ZLibrary.getActivity();
        return null;
    }

    public static ReaderController getReaderHost() {
        // The holder's instance is cast to the controller type; null simply passes through.
        return (ReaderController) ReaderHolder.instance;
    }

    /**
     * Each step from controller to app context to config can be missing, and any gap yields null.
     */
    public static AdProvider getAdProvider() {
        ReaderController host = getReaderHost();
        if (host != null) {
            Context context = host.appContext;
            if (context != null) {
                ConfigReader config = ConfigReader.getInstance(context);
                if (config != null) {
                    return config.novelProvider;
                }
            }
        }
        return null;
    }

    public static BookModel getPageModel() {
        ReaderController host = getReaderHost();
        if(host == null) return null;
        // The book model comes from the controller's current page collection, not from the
        // repository singleton the catalog updaters use.
        PageCollection col = host.getCurrentView();
        if(col == null) return null;
        return col.bookModel;
    }

    public static PageCollection getBookSession() {
        ActionMap host = getReaderHost();
        if(host == null) return null;
        PageView ctrl = host.pageView;
        // Only a page view that is a PageCollection counts; other view types yield null.
        if(ctrl == null || !(ctrl instanceof  PageCollection)) return null;
        return (PageCollection)ctrl;
    }

    public static boolean isChapterPending(int pageIndex) {
        // Pending by default. The result is false only when a model and book directory exist, the
        // index is in range and the chapter state is READY or PREPARING.
        boolean ret = true;
        BookModel model = getPageModel();
        if(model != null && model.bookDirectory != null) {
            // The state is read before the range check, so an index past the end still calls
            // getStyleAt. For example, index 10 with 5 chapters then returns true.
            ChapterLoadState state = model.getStyleAt(pageIndex);
            if(pageIndex > model.bookDirectory.chapterList.size()-1) return ret;
            if(state.equals(ChapterLoadState.READY) || state.equals(ChapterLoadState.PREPARING)) {
                ret = false;
            }
        }
        return ret;
    }

    public static ChapterList getChapterDirectory() {
        BookModel model = getPageModel();
        if(model == null) return null;
        // The source directory is the one the web catalog commands rebuild; getCatalog returns the
        // book directory instead.
        return model.sourceDirectory;
    }

    public static ChapterList getCatalog() {
        BookModel model = getPageModel();
        if(model == null) return null;
        return model.bookDirectory;
    }

    public static boolean isNetworkAvailable() {
        Context context = getWidgetContext();
        return context == null ? false : MathUtils.isNetworkAvailable(context);
    }

    public static int getThemeBackgroundColor(Context context){
        try{
            ReaderController host = getReaderHost();
            if(host == null) return Color.WHITE;
            String type = host.getColorProfileName();
            int backgroundColor = ConfigReader.getInstance(context).getBackgroundColor();
            // A null profile name throws and falls through to white, as does a missing controller.
            if(type.equalsIgnoreCase("defaultDark")) return Color.BLACK;
            // Only these named light profiles use the configured background colour; any other name
            // gets white.
            if(type.equalsIgnoreCase("simple") ||
                    type.equalsIgnoreCase("eye_friendly") ||
                    type.equalsIgnoreCase("parchment") ||
                    type.equalsIgnoreCase("memory") ||
                    type.equalsIgnoreCase("gray") ||
                    type.equalsIgnoreCase("darkyellow") ||
                    type.equalsIgnoreCase("lite_green") ||
                    type.equalsIgnoreCase("lite_yellow") ||
                    type.equalsIgnoreCase("lite_pick") ||
                    type.equalsIgnoreCase("lite_gray") ||
                    type.equalsIgnoreCase("lite_brown")){
                return backgroundColor;
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return Color.WHITE;
    }

    public static long parseLongOrDefault(String s) {
        if(!TextUtils.isEmpty(s)){
            try {
                // Empty, null or unparsable text all give -1. For example, "12x" gives -1 and "42"
                // gives 42.
                return Long.valueOf(s);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    public static String buildFreeTimeText(String text, long fuzhiFileLength) {
        Context context = getWidgetContext();
        if (context == null) {
            return text;
        }
        String head = StringUtils3.newBuilder(text)
                .append(context.getResources().getString(R.string.bdreader_free_doc_prefix))
                .toString();
        // The second argument is an end time in epoch seconds. Remaining time of 60 seconds or
        // less, including an end time of -1 from a failed parse, gives null.
        long remain = fuzhiFileLength - System.currentTimeMillis() / 1000L;
        if (remain <= 60L) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        long minutes = remain / 60L;
        String minuteUnit = context.getResources().getString(R.string.bdreader_free_doc_minute);
        // Under an hour shows minutes only. For example, 1500 seconds left gives 25 minutes.
        if (minutes < 60L) {
            return builder.append(head).append(minutes).append(minuteUnit).toString();
        }
        long hours = minutes / 60L;
        // From one hour up, whole hours are shown with the leftover minutes passed on. For
        // example, 3700 seconds is 61 minutes, so 1 hour with 1 minute left.
        long restMinutes = minutes - 60L * hours;
        String hourUnit = context.getResources().getString(R.string.bdreader_free_doc_hour);
        if (hours < 24L) {
            return StringUtils3.appendRemainder(builder.append(head).append(hours).append(hourUnit), restMinutes, minuteUnit);
        }
        // From 24 hours up, days are shown with the leftover hours. For example, 50 hours gives 2
        // days and 2 hours.
        long days = hours / 24L;
        String dayUnit = context.getResources().getString(R.string.bdreader_free_doc_day);
        return StringUtils3.appendRemainder(builder.append(head).append(days).append(dayUnit), hours - 24L * days, hourUnit);
    }

    public static String getFreeTimeText() {
        AdProvider novelAdProvider = getAdProvider();
        if (novelAdProvider == null) {
            return "";
        }
        String info = novelAdProvider.getFreeDocInfo();
        if (TextUtils.isEmpty(info)) {
            return "";
        }
        // The info is text and optional end time joined by ':'. One part is returned as is, two
        // parts are formatted, and three or more return the raw text.
        String[] parts = info.split(":");
        if (parts.length == 1) {
            return info;
        }
        return parts.length == 2 ? buildFreeTimeText(parts[0], parseLongOrDefault(parts[1])) : info;
    }

    public static CatalogItem getChapterAt(int i) {
        BookModel model = getPageModel();
        if(model == null) return null;
        ChapterList catalog = model.bookDirectory;
        if(catalog == null) return null;
        return catalog.getChapter(i);
    }

    /** The id (gid) of the book open in the reader, as a number; -1 without one. */
    public static long getLastAccountId() {
        ReaderController host = getReaderHost();
        if (host == null || host.currentBook == null) {
            return -1;
        }
        return parseLongOrDefault(host.currentBook.getNovelId());
    }

    /** The id of the chapter at the index in the open book's catalog, or null. */
    public static String getChapterId(int index) {
        CatalogItem item = getChapterAt(index);
        return item == null ? null : item.chapterId;
    }

    public static Context getWidgetContext() {
        ZLAndroidWidget widget = getReaderWidget();
        return widget == null ? null : widget.getContext();
    }

    public static boolean isRepeatedClick(long limit) {
        long now = System.currentTimeMillis();
        long delta = now - lastClickTime;
        // The window runs from the last accepted click. For example, with limit 500 and an accept
        // at t=1000, t=1300 is repeated, while t=1600 is accepted and becomes the new start. A
        // zero or negative delta is never repeated.
        if (0 < delta && delta < limit) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** The open book's read type as BookInfo carries it (the BookFormat ordinal), 0 without a book. */
    public static int getReadType() {
        ReaderController host = getReaderHost();
        Book book = host == null ? null : host.currentBook;
        return book == null || book.getReadType() == null ? 0 : book.getReadType().ordinal();
    }

    public static boolean isValidTarget(String url) {
        // A reward ad without a target URL keeps its link; a target that is set must be a URL.
        return TextUtils.isEmpty(url) || android.webkit.URLUtil.isValidUrl(url);
    }

    public static void discardAd(novel.sdk.ad.reward.data.model.RewardAdData data) {
        // The data object must be non-null, since its fields are read for the log line.
        android.util.Log.w("AdUtils", "reward ad discarded: " + data.requestId + " target " + data.extraUrl);
        // Clearing material and its id leaves the rest of the reward data, such as the request id
        // and target, unchanged.
        data.material = null;
        data.materialId = null;
    }

    public static LiteReaderActivity getLiteReaderActivity() {
        ZLibrary zl = ZLibrary.Instance();
        if(zl == null) return null;
        if(zl instanceof AndroidLibraryHost) return ((AndroidLibraryHost)zl).getLiteReaderActivity();
        return null;
    }

    public static void copyChapterRef(ResourceSpec spec, CatalogItem titem) {
        // Assigns the same content-info object, so later edits through either holder show in both.
        spec.decoder = titem.contentInfo;
    }

    public static void mergeChapterInfo(CatalogItem tar,ResourceSpec slot, CatalogItem item){
        ChapterSource dec = null;
        // The spec's decoder wins over the item's content info; with neither there is nothing to
        // merge and tar keeps its content info.
        if(slot != null && slot.decoder != null){
            dec = slot.decoder;
        }else{
            if(item != null){
                dec = item.contentInfo;
            }
        }
        if (dec == null) return;
        // Name and extraInfo are copied onto the chosen object itself, so a spec decoder is
        // changed in place before tar points at it.
        if(item != null && item.contentInfo != null){
            dec.name = item.contentInfo.name;
            dec.extraInfo = item.contentInfo.extraInfo;
        }
        tar.contentInfo = dec;
    }

    public static int getChapterLength(CommentItem item) {
        if(item == null) return 0;
        int length = sumChapterLength(item);
        // A chapter with no measured length reports 0, without the session's extra length added.
        if(length <= 0) return 0;
        int extra = 0;
        PageCollection session = getBookSession();
        if(session != null) {
            extra = session.getExtraLength();
        }
        return length + extra;
    }

    public static int clampChapterLength(CommentItem item, int maxValue) {
        if(item == null) return 0;
        int sumLen = sumChapterLength(item);
        // Unlike getChapterLength, an unmeasured chapter reports maxValue here. For example, page
        // sum 800, extra 50 and max 500 give 500, while sum 0 gives 500 too.
        if(sumLen <= 0) return maxValue;
        int extra = 0;
        PageCollection session = getBookSession();
        if(session != null) {
            extra += session.getExtraLength();
        }
        return Math.min(sumLen + extra, maxValue);
    }

    public static int sumChapterLength(CommentItem item) {
        if(item == null) return 0;
        int retLen = 0;
        try {
            ArrayList<PageItem> slotList = item.pageItems;
            if(slotList == null || slotList.size() == 0) return 0;
            for(int i=0; i<slotList.size(); i++){
                PageItem item2 = slotList.get(i);
                // Each page adds its content and extra lengths; null pages add 0.
                retLen += (item2==null? 0 : item2.contentLength+item2.extraLength);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return retLen;
    }

    public static void resetReaderPages(boolean resetCurrent) {
        ActionMap host = getReaderHost();
        if (host == null) return;
        BitmapSource widget = host.getViewWidget();
        if (widget == null) return;
        // Neighbouring pages are always dropped; the current page only when asked.
        if (resetCurrent) {
            widget.reset(ChapterPosition.current);
        }
        widget.reset(ChapterPosition.next);
        widget.reset(ChapterPosition.previous);
        widget.reset(ChapterPosition.more_previous);
        widget.reset(ChapterPosition.more_next);
        CommentItem item = getCurrentChapter();
        if (item != null) {
            boolean completed = false;
            item.scrollY = 0;
            // The current chapter is scrolled back to the top. It is marked completed when it
            // already was or its read position is at or beyond either end. For example,
            // readPosition 0 counts as completed.
            if (item.readCompleted || item.readPosition <= 0 || item.readPosition >= item.totalLength) {
                completed = true;
            }
            item.readCompleted = completed;
        }
        widget.repaint();
        ReaderBannerManager.getInstance();
    }

    public static View getFirstChildView(ViewGroup shellView) {
        View foldItem = null;
        // Null when the group is null or has no children.
        if(shellView != null && shellView.getChildCount()>0) foldItem = shellView.getChildAt(0);
        return foldItem;
    }

    public static int getDimen52_5dpSize() {
        return ((ZLibrary) LibraryHolder.mInstance).getDimensionPixelSize(R.dimen.dimen_52_5dp);
    }

    public static int getDimen34dpSize() {
        return ((ZLibrary) LibraryHolder.mInstance).getDimensionPixelSize(R.dimen.dimen_34dp);
    }

    public static JSONObject getCurrentPageInfo() {
        // Null stands for the current chapter, as in sendPageDanmu.
        return buildPageInfo(null);
    }

    public static JSONObject buildPageInfo(CommentItem item) {
        try {
            ReaderController host = getReaderHost();
            if (item == null) {
                item = getCurrentChapter();
            }
            Book book = host.currentBook;
            String gid = null;
            String cid = null;
            int si = 0, ei = 0;
            if (book != null) {
                gid = book.getNovelId();
            }
            // The cid is the controller's current chapter key even when an explicit item is
            // passed; only the offsets come from the item.
            cid = host.getCurrentChapterKey();
            TextElement t = null;
            // si and ei are filled only when the page start or end element carries a text offset;
            // otherwise they stay 0.
            if (item.page != null && item.page.getStart() != null && item.page.getStart().element != null) {
                t = item.page.getStart().element;
                if (t instanceof TextOffsetElement) {
                    si = ((TextOffsetElement) t).offset;
                }
            }
            if (item.page != null && item.page.getEnd() != null && item.page.getEnd().element != null) {
                t = item.page.getEnd().element;
                if (t instanceof TextOffsetElement) {
                    ei = ((TextOffsetElement) t).offset;
                }
            }
            JSONObject location = new JSONObject();
            location.put("gid", gid);
            location.put("cid", cid);
            location.put("si", si);
            location.put("ei", ei);
            return location;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure, such as no controller or no current item, returns null instead of a partial
        // object.
        return null;
    }

    public static boolean isDayNightClicked(){

        ReaderController host = getReaderHost();
        // The controller is dereferenced without a check; a missing key in the private preferences
        // file reads as false.
        Context context = host.appContext;
        SharedPreferences sharedPreferences = context.getSharedPreferences("sp_novel", Context.MODE_PRIVATE);

        return sharedPreferences == null? false : sharedPreferences.getBoolean("KEY_NOVEL_LEGAL_DAYNIGHT_ISCLICKF", false);
    }

    public static void resumeReadingState() {
        FBReader reader = getFbReader();
        if(reader==null) return;
        // While paused the screen-on hold is always released. Otherwise it is changed only when
        // screen protection is enabled.
        if(RuntimeFlags.paused) {
            reader.releaseScreenOn();
            return;
        }
        ReaderController host = AdUtils.getReaderHost();
        if(MathUtils.isScreenProtectEnabled() && host != null) {
            ScreenProtectTime protectTime = host.screenProtectOption.getValue();
            // Never releases the hold; every other setting keeps the screen on for its duration.
            if(protectTime == ScreenProtectTime.Never){
                reader.releaseScreenOn();
            }else {
                reader.keepScreenOn(protectTime.duration);
            }
        }
    }

    //获取阅读器状态值：广告是否显示中 / 当前章节cid
    public static String getBridgeValue(String param){
        if(TextUtils.isEmpty(param)){
            return null;
        }
        switch (param){
            case "is_ad_showing":
                boolean isShown = false;
                // Scroll mode scans the visible rows. For example, first 3 and count 2 check items
                // 3 and 4. Page mode asks the ad panel.
                if(ShiftPageViewController.isEnabled()){
                    ShiftPageViewController ctrl = getShiftController();
                    if(ctrl != null && ctrl.listView != null
                            && ctrl.adapter != null && getAdProvider() != null){
                        int first = ctrl.listView.getFirstVisiblePosition();
                        int count = ctrl.listView.getChildCount();
                        for(int i=0;i<count;i++){
                            CommentItem item = ctrl.adapter.getItem(first + i);
                            if(item != null && item.type == CommentType.AD){
                                isShown = true;
                                break;
                            }
                        }
                    }
                }else{
                    isShown = BrightnessPanel.getInstance().isShowing();
                }
                return isShown?"1":"0";
            case "cid":
                BookModel model = getPageModel();
                if(model == null) break;
                ChapterList catalog = model.bookDirectory;
                if(catalog == null) break;
                int itemPos =-1;
                if(ShiftPageViewController.isEnabled() && getShiftController() != null){
                    itemPos = getShiftController().getCurrentIndex();
                }else{
                    PageCollection collection = getBookSession();
                    if(collection == null) break;
                    CommentItem item = collection.getCurrentItem();
                    if(item == null) break;
                    itemPos = item.chapterIndex;
                }
                CatalogItem titem = catalog.getChapter(itemPos);
                if(titem == null) break;
                // Prefers chapterId, else the cid from extraInfo. Any unresolved step above breaks
                // out of the switch and returns null.
                return !TextUtils.isEmpty(titem.chapterId)?titem.chapterId:getJsonString(titem.extraInfo, "cid");
        }
        return null;
    }

    public static MenuController getReaderMenuController(){
        AndroidLibraryHost u_zLibrary = (AndroidLibraryHost) ZLibrary.Instance();
        if(u_zLibrary == null) return null;
        // Requires the library singleton to be the Android host type and its widget to exist.
        ZLAndroidWidget widget = u_zLibrary.getAndroidWidget();
        if(widget == null) return null;
        return widget.getMenuController();
    }

    //判断当前是否为暗夜模式
    public static boolean isNightMode(){
        ReaderController controller = getReaderHost();
        if(controller == null) return false;
        String currentTheme = controller.getColorProfileName();
        // Only the exact profile name "defaultDark" counts as night; a missing controller means
        // day.
        return "defaultDark".equals(currentTheme);
    }

    /**
     * Whether the reward video page can show an ad of this template (the material's
     * extra_info.template_id). The program names no template ids anywhere, and its page
     * (NovelAdJiliVideoActivity / NovelAdJiliVideoView) has one layout and reads no template id, so
     * no id (none included) is refused; a list of ids here would be made up.
     */
    public static boolean isSupportedTemplate(String templateId) {
        return true;
    }
}
