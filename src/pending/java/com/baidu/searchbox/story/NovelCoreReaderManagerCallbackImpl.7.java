package com.baidu.searchbox.story;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import com.baidu.searchbox.discovery.novel.view.lottie.BdReaderRewardLottieView;
import com.baidu.searchbox.novel.reader.tts.widget.VoiceMenuFloatView;
import com.baidu.searchbox.novel.reader.tts.widget.speed.SpeedMenuView;
import com.baidu.searchbox.novel.reader.tts.widget.tone.ToneMenuView;
import com.baidu.searchbox.novel.reader.widget.BookmarkMenuView;
import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfActionBarView;
import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfView;
import com.baidu.searchbox.novel.reader.widget.NovelReaderCatalogueCoverImageView;
import com.baidu.searchbox.novel.reader.widget.NovelReaderMultyRoleTtsTopView;
import com.lanmelor.NovelAdRepository;
import com.lanmelor.AdDataModel;
import com.lanmelor.DanmuConfig;
import com.lanmelor.WebViewSettings;
import com.lanmelor.ActionBarShelfAddListener;
import com.lanmelor.ChapterTailAdHost;
import com.lanmelor.ReaderResumeEvent;
import com.lanmelor.NovelMessageHandler;
import com.lanmelor.ShelfItem;
import com.lanmelor.AdDisplayManager;
import com.lanmelor.ReaderCacheManager;
import com.lanmelor.ToneMenuHolder;
import com.lanmelor.DurationTracker;
import com.lanmelor.BookLookup;
import com.lanmelor.BookShelfAddListener;
import com.lanmelor.AdViewHost;
import com.lanmelor.VoiceEventEntry;
import com.lanmelor.DanmuSendListener;
import com.lanmelor.AppContext;
import com.lanmelor.ApiClient;
import com.lanmelor.CallbackAccessMarker;
import com.lanmelor.NovelAdUtils;
import com.lanmelor.SpeedMenuHolder;
import com.lanmelor.AdController;
import com.lanmelor.ReaderStats;
import com.lanmelor.ReaderFlags;
import com.lanmelor.PreferenceHelper;
import com.lanmelor.AnimationHost2;
import com.lanmelor.VoiceEvents;
import com.lanmelor.TaskOwner2;
import com.lanmelor.StatRecord;
import com.lanmelor.CursorUtils;
import com.lanmelor.AdSwitch;
import com.lanmelor.AdViewProcessor;
import com.lanmelor.BaseReaderManagerCallback;
import com.lanmelor.Logger3;
import com.lanmelor.SpeechTextHolder;
import com.lanmelor.AdUtils2;
import com.lanmelor.PageState;
import com.lanmelor.FloatMenuController;
import com.lanmelor.BookDatabase;
import com.lanmelor.AdEventListener4;
import com.lanmelor.RecordStatusChecker;
import com.lanmelor.LastPageHandler;
import org.json.JSONException;
import org.json.JSONObject;
import app.danmu.core.DanmuManager;
import app.danmu.view.DanmuSendView;
import novel.reader.data.model.BookInfo;

/**
 * Routes reader-side callbacks (string commands, view requests, reading time, ad state) to the
 * app's ad, TTS, danmu and bookshelf helpers.
 */
public class NovelCoreReaderManagerCallbackImpl extends BaseReaderManagerCallback implements AdController {
    public String mBookId;

    /**
     * AdDataModel with no state; the CallbackAccessMarker argument is not stored.
     */
    public static class EmptyReaderCallback implements AdDataModel {
        public EmptyReaderCallback(CallbackAccessMarker token) {
        }
    }

    @Override
    public String lookupById(long j) {
        return BookDatabase.getInstance().queryById(j);
    }

    /**
     * Dispatches a reader command with a string payload. Returns "1" or "0" for need_show_ad, the
     * NovelMessageHandler result for unmatched commands, and null otherwise. Any exception,
     * including the one from a null command, is logged and yields null.
     */
    @Override
    public String handleCommand(String str, String str2) {
        // 65535 (char max) means no command matched, so the second switch falls to default.
        char c = 65535;
        boolean z = false;
        try {
            // Each hash case still checks equals, because different strings can share a hash; a
            // hash hit without an equal string leaves c at the no-match value.
            switch (str.hashCode()) {
                case -1864921945:
                    if (str.equals("onCanvasAdStateChange")) {
                        c = 8;
                        break;
                    }
                    break;
                case -964357775:
                    if (str.equals("record_status_check_message")) {
                        c = 14;
                        break;
                    }
                    break;
                case -867024375:
                    if (str.equals("readerpv")) {
                        c = 1;
                        break;
                    }
                    break;
                case -500436613:
                    if (str.equals("resetChapterTailAdData")) {
                        c = 7;
                        break;
                    }
                    break;
                case -283432309:
                    if (str.equals("reader_onScrollStateChanged")) {
                        c = 10;
                        break;
                    }
                    break;
                case 41461629:
                    if (str.equals("rerader_on_resume")) {
                        c = 16;
                        break;
                    }
                    break;
                case 124892118:
                    if (str.equals("show_last_page")) {
                        c = 15;
                        break;
                    }
                    break;
                case 511892280:
                    if (str.equals("pirated_menu_closed")) {
                        c = 17;
                        break;
                    }
                    break;
                case 558762660:
                    if (str.equals("beforelastpage")) {
                        c = 3;
                        break;
                    }
                    break;
                case 742312779:
                    if (str.equals("checkAd")) {
                        c = 5;
                        break;
                    }
                    break;
                case 1071124325:
                    if (str.equals("start_reader_params")) {
                        c = 2;
                        break;
                    }
                    break;
                case 1097077170:
                    if (str.equals("resetad")) {
                        c = 6;
                        break;
                    }
                    break;
                case 1107045240:
                    if (str.equals("onCanvasChapterTailAdStateChange")) {
                        c = 9;
                        break;
                    }
                    break;
                case 1219687464:
                    if (str.equals("setCurPageId")) {
                        c = 13;
                        break;
                    }
                    break;
                case 1272743085:
                    if (str.equals("reader_on_turn_page")) {
                        c = 11;
                        break;
                    }
                    break;
                case 1611436540:
                    if (str.equals("need_show_ad")) {
                        c = 12;
                        break;
                    }
                    break;
                case 1761235416:
                    if (str.equals("set_default_bottom_str")) {
                        c = 0;
                        break;
                    }
                    break;
                case 2073589650:
                    if (str.equals("reader_on_pause")) {
                        c = 4;
                        break;
                    }
                    break;
                default:
                    c = 65535;
                    break;
            }
            // Most cases return directly. Only 15 and 16 break out, so that adFlag is set below.
            switch (c) {
                case 0:
                    AnimationHost2.getInstance().defaultBottomText = str2;
                    return null;
                case 1: {
                    if (SpeechTextHolder.getInstance() != null) {
                        SpeechTextHolder.getInstance().setSpeechText(str2);
                    }
                    ReaderFlags.handleRewardResult(str2);
                    // Count chapter turns; once the configured interval is reached the counter restarts
                    SharedPreferences prefs = PreferenceHelper.getInstance("NOVEL_SP_HUDONG").prefs;
                    // -1 when prefs or the key are missing, so the first stored count is 0.
                    int i2 = -1;
                    if (prefs != null) {
                        i2 = prefs.getInt("KEY_DANMU_CHAPTER_TURN_COUNT", -1);
                    }
                    PreferenceHelper.getInstance("NOVEL_SP_HUDONG").putInt4("KEY_DANMU_CHAPTER_TURN_COUNT", i2 + 1);
                    // Interval comes from the first voice event's settings client. A null anywhere
                    // in that chain leaves 0, which turns off the reset below.
                    VoiceEventEntry entry = VoiceEvents.getFirstEntry();
                    int i3 = 0;
                    if (entry != null) {
                        WebViewSettings webViewSettings = entry.settings;
                        if (webViewSettings != null) {
                            DanmuConfig danmuConfig = webViewSettings.client;
                            if (danmuConfig != null) {
                                i3 = danmuConfig.interval;
                            }
                        }
                    }
                    // i3 > 0 keeps the modulo away from division by zero. The check uses the count
                    // read before the increment: with interval 5, reading 5 stores 6, then
                    // overwrites it with 1 and enables VoiceEvents.
                    if (i3 > 0 && i2 % i3 == 0) {
                        PreferenceHelper.getInstance("NOVEL_SP_HUDONG").putInt4("KEY_DANMU_CHAPTER_TURN_COUNT", 1);
                        VoiceEvents.enabled = true;
                    }
                    return null;
                }
                case 2:
                    try {
                        // Malformed JSON is printed and ignored, leaving ReaderStats unchanged.
                        // Missing keys give chapterIndex 0 and useCache false.
                        JSONObject jSONObject = new JSONObject(str2);
                        ReaderStats.chapterIndex = jSONObject.optInt("chapterIndex");
                        ReaderStats.useCache = jSONObject.optBoolean("useCache");
                        return null;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return null;
                    }
                case 3:
                    LastPageHandler.onBeforeLastPage(str2);
                    return null;
                // Base pause handling runs first, then the ad holder is initialised before the
                // three update calls.
                case 4:
                    onReaderPaused();
                    NovelAdUtils.initAdHolder();
                    AdDisplayManager.updateState(true, false);
                    TaskOwner2.updateState(true, false);
                    AdSwitch.updateState(true, false);
                    return null;
                case 5:
                    ReaderFlags.handleRewardResult(str2);
                    return null;
                case 6:
                    // Nothing to reset when no canvas ad is current.
                    if (!(AdViewHost.getInstance().mCurrentAdState == null)) {
                        AdViewHost.getInstance().mCurrentAdState.resetAdState();
                    }
                    return null;
                case 7:
                    if (!(AdViewHost.getInstance().mCurrentChapterAd == null)) {
                        AdViewHost.getInstance().mCurrentChapterAd.setAdState(0);
                    }
                    return null;
                // Payload is a number: 0 init, 1 shown, 2 hidden, 3 released. Other numbers are
                // ignored. A non-numeric payload throws and is logged. Nothing is delivered while
                // ads are suppressed.
                case 8:
                    try {
                        AdViewProcessor viewProcessor = AdViewHost.getInstance().mCurrentAdState;
                        if (viewProcessor == null) {
                            return null;
                        }
                        AdEventListener4 listener = viewProcessor.listener;
                        if (listener != null && !AdUtils2.isAdSuppressed()) {
                            switch (Integer.parseInt(str2)) {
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
                                    // Only the canvas ad releases ApiClient on state 3; the
                                    // chapter-tail path below does not.
                                    ApiClient.release();
                                    break;
                            }
                        }
                        return null;
                    } catch (Exception e2) {
                        Logger3.logException(e2);
                        return null;
                    }
                // Same 0–3 mapping as the canvas ad, applied to the chapter-tail ad's loader.
                case 9:
                    try {
                        ChapterTailAdHost chapterTailAdHost = AdViewHost.getInstance().mCurrentChapterAd;
                        if (chapterTailAdHost == null) {
                            return null;
                        }
                        AdEventListener4 adEventListener4 = chapterTailAdHost.adLoader;
                        if (adEventListener4 != null) {
                            if (!AdUtils2.isAdSuppressed()) {
                                switch (Integer.parseInt(str2)) {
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
                // Scroll and page-turn commands are matched only so they return null here instead
                // of reaching NovelMessageHandler.
                case 10:
                    return null;
                case 11:
                    return null;
                // The answer is a boolean encoded as the string "1" or "0".
                case 12:
                    if (NovelAdUtils.isAllowedAdKey(str2)) {
                        return "1";
                    }
                    return "0";
                case 13:
                    PageState.getInstance().setCurPageId(str2);
                    return null;
                case 14:
                    RecordStatusChecker.getInstance().onRecordStatusCheck(str2);
                    return null;
                // Breaks instead of returning so that adFlag becomes true below.
                case 15:
                    z = true;
                    break;
                // Leaves z false, so adFlag is cleared below.
                case 16:
                    CursorUtils.unregisterEventHandler(new ReaderResumeEvent());
                    break;
                case 17:
                    ReaderCacheManager.getInstance().reportCacheInfo();
                    return null;
                // Unrecognised commands go to NovelMessageHandler, and its reply, null included,
                // is returned unchanged.
                default:
                    String handleMessage = NovelMessageHandler.getInstance().handleMessage(str, str2);
                    if (handleMessage != null) {
                        return handleMessage;
                    }
                    return null;
            }
            // Set only by "show_last_page"; "rerader_on_resume" clears it
            ReaderFlags.adFlag = z;
            return null;
        } catch (Exception e4) {
            Logger3.logException(e4);
            return null;
        }
    }

    /**
     * Both arguments are ignored.
     */
    @Override
    public void onAction(String str, String str2) {
        CursorUtils.createHelper();
    }

    @Override
    public void addReadTime(long j, long j2) {
        DurationTracker.getInstance().addReadTime(j, j2);
    }

    /**
     * Builds the view named by the key, using the application context. Returns null for an empty
     * or unknown key, or when a case's precondition on obj or on the danmu prefs fails.
     */
    @Override
    public View getView(String str, Object obj) {
        View view = null;
        if (!TextUtils.isEmpty(str)) {
            switch (str) {
                case "GET_REWARD_PLAYINT_ANIM_VIEW":
                    view = new BdReaderRewardLottieView(AppContext.getAppContext());
                    break;
                case "GET_MORE_MENU_VIEW": {
                    BookmarkMenuView bookmarkMenuView = new BookmarkMenuView(AppContext.getAppContext());
                    view = bookmarkMenuView;
                    // Only a View argument gets attached and initialised; otherwise the menu is
                    // returned without initView.
                    if (obj instanceof View) {
                        bookmarkMenuView.setAttachView((View) obj);
                        bookmarkMenuView.initView();
                    }
                    break;
                }
                case "GET_TONE_MENU_VIEW": {
                    // The tone menu is shown before it is returned to the caller.
                    ToneMenuView createToneMenu = ToneMenuHolder.getInstance().createToneMenu();
                    view = createToneMenu;
                    createToneMenu.show();
                    break;
                }
                case "GET_ROUND_IMAGE_VIEW": {
                    NovelReaderCatalogueCoverImageView coverImageView = new NovelReaderCatalogueCoverImageView(
                        AppContext.getAppContext(), null);
                    if (obj instanceof String) {
                        // A non-String obj leaves the cover without an image URL.
                        coverImageView.setImageUrl((String) obj);
                    }
                    view = coverImageView;
                    break;
                }
                case "GET_CHAPTER_TAIL_AD_VIEW":
                    // instanceof already rejects null. Missing keys default to false for
                    // onlyShowJiliText and to an empty string for params and dataId.
                    if (obj != null && (obj instanceof JSONObject)) {
                        JSONObject jSONObject = (JSONObject) obj;
                        view = AdViewHost.getInstance().getChapterEndAdView(
                            jSONObject.optBoolean("onlyShowJiliText"), jSONObject.optString("params"), jSONObject.optString("dataId"));
                    }
                    break;
                case "GET_NOVEL_DANMU_SEND_VIEW": {
                    // The send view exists only while KEY_DANMU_ONLINE is true; missing prefs
                    // count as offline.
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
                    // Without a BookInfo argument no shelf view is made and null is returned.
                    if (obj != null && (obj instanceof BookInfo)) {
                        NovelAddToBookShelfView addToBookShelfView = new NovelAddToBookShelfView(AppContext.getAppContext());
                        view = addToBookShelfView;
                        addToBookShelfView.setBook((BookInfo) obj).setListener(
                            new BookShelfAddListener());
                    }
                    break;
                case "GET_VOICE_MENU_VIEW":
                    // The float menu controller goes idle before a new voice menu view is created.
                    FloatMenuController.getInstance().onIdle();
                    view = new VoiceMenuFloatView(AppContext.getAppContext());
                    break;
                case "MAIN_MENU_VIEW_ADD_TO_BOOK_SHELF_ACTION_BAR_VIEW":
                    if (obj != null && (obj instanceof BookInfo)) {
                        NovelAddToBookShelfActionBarView actionBarView = new NovelAddToBookShelfActionBarView(AppContext.getAppContext());
                        view = actionBarView;
                        actionBarView.setBook((BookInfo) obj).setListener(
                            new ActionBarShelfAddListener());
                    }
                    break;
                case "GET_TTS_SPEED_MENU_VIEW": {
                    // Like the tone menu, the speed menu is shown before it is returned.
                    SpeedMenuView createView = SpeedMenuHolder.getInstance().createView();
                    view = createView;
                    createView.show();
                    break;
                }
                case "GET_NOVEL_DANMU_SHOW_VIEW": {
                    // Requires danmu to be online and the user switch to be on. The user switch
                    // defaults to on when unset or when prefs are missing.
                    SharedPreferences prefs = PreferenceHelper.getInstance("NOVEL_SP_HUDONG").prefs;
                    if (prefs != null ? prefs.getBoolean("KEY_DANMU_ONLINE", false) : false) {
                        SharedPreferences userPrefs = PreferenceHelper.getInstance("NOVEL_SP_HUDONG").prefs;
                        if (userPrefs != null ? userPrefs.getBoolean("KEY_DANMU_IS_USER_OPEN", true) : true) {
                            DanmuManager.getInstance(AppContext.getAppContext()).createView();
                            throw null;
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
    public void reportAdShow(String str) {
        // Looks up the ad record by the last account id and the ad type. When none is found,
        // position 0 is reported.
        StatRecord handleAdDisplayed = NovelAdRepository.INSTANCE.findAdByIdAndType(String.valueOf(AdUtils2.getLastAccountId()), str);
        int i = handleAdDisplayed != null ? handleAdDisplayed.position : 0;
        NovelAdUtils.reportAdShow(this.mBookId, str, i);
    }

    @Override
    public void endReadFlow(long j, boolean z) {
        DurationTracker.getInstance().endFlow(j, z);
    }

    @Override
    public void openShareMenu(Context context, String str) {
        // The book info travels as a raw string extra under "share_book_info".
        Intent intent = new Intent(context, ReaderPluginInvokeShareMenuActivity.class);
        intent.putExtra("share_book_info", str);
        context.startActivity(intent);
    }

    @Override
    public void openViewContent(String str, String str2, int i) {
        // The last account id is added to the caller's arguments.
        DataServiceCallbackImpl.openViewContent(AdUtils2.getLastAccountId(), str, str2, i);
    }

    /**
     * State 0 only initialises the ad holder. State 3 also marks ads shown and the task started.
     * Other states are ignored.
     */
    @Override
    public void onViewStateChanged(View view, int i) {
        if (i != 0) {
            if (i == 3) {
                NovelAdUtils.initAdHolder();
                AdDisplayManager.setShown(true);
                TaskOwner2.setStarted(true);
                return;
            }
            return;
        }
        NovelAdUtils.initAdHolder();
    }

    /**
     * Both flags go to BookLookup. The second flag also unregisters a ShelfItem handler.
     */
    @Override
    public void onPluginStateChanged(boolean z, boolean z2) {
        BookLookup.setPluginState(z, z2);
        if (z2) {
            CursorUtils.unregisterEventHandler(new ShelfItem());
        }
    }
}
