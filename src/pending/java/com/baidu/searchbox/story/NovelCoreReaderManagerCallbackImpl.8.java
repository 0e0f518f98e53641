package com.baidu.searchbox.story;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.RelativeLayout;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.novel.common.ui.bdview.customs.view.BadgeView;
import com.baidu.searchbox.novel.reader.widget.BookmarkMenuView;
import com.lanmelor.AdDataModel;
import com.lanmelor.AdDisplayManager;
import com.lanmelor.AdStateHolder;
import com.lanmelor.AdSwitch;
import com.lanmelor.AppContext;
import com.lanmelor.BaseReaderCallback;
import com.lanmelor.BookShelfAddTip;
import com.lanmelor.ClearPageDanmuTask;
import com.lanmelor.ContainerHolder;
import com.lanmelor.DanmuPositionTask;
import com.lanmelor.NovelAdDataManager;
import com.lanmelor.NovelAdUtils2;
import com.lanmelor.NovelLogger;
import com.lanmelor.NovelUtils;
import com.lanmelor.NovelUtils2;
import com.lanmelor.PairKey;
import com.lanmelor.PlaybackCoordinator;
import com.lanmelor.PopupHelper;
import com.lanmelor.ReaderContext;
import com.lanmelor.ReaderNotifyCallback;
import com.lanmelor.ReaderState;
import com.lanmelor.ReaderVoiceManager;
import com.lanmelor.RecentActionCache;
import com.lanmelor.SpManager;
import com.lanmelor.VoiceController;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import com.lanmelor.NovelRuntime;
import app.danmu.core.DanmuManager;

/**
 * Dispatches reader notifications by type string. Each type expects a particular payload class,
 * and a payload of another class is either ignored or ends the call early.
 */
public class NovelCoreReaderManagerCallbackImpl extends BaseReaderCallback implements ReaderNotifyCallback {

    /**
     * Implements AdDataModel with no members of its own. The context argument is not stored.
     */
    public static class EmptyReaderCallback implements AdDataModel {

        public EmptyReaderCallback(ReaderContext context) {
        }

    }

    @Override
    public void onNotification(String type, Object value) {

        // A null or empty type is ignored.
        if (TextUtils.isEmpty(type)) {
            return;
        }

        // These locals are shared by every case because all switch cases share one scope. Each
        // case must assign them before reading.
        String settingValue;
        String cid;
        String gid;

        switch (type) {
            case "NOTIFY_ILLEGAL_SHOW_STOP_TTS_FOR_GO_BOOK_SHELF_DLG":
                Intent intent = new Intent(NovelRuntime.getAppContext(), NovelFloatGuideActivity.class);
                intent.putExtra("guide_type", "stop_tts_for_goto_book_shelf_dlg");
                intent.putExtra("is_fullscreen", true);
                // The intent is started from the application context, not an Activity, so Android
                // requires FLAG_ACTIVITY_NEW_TASK or startActivity throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                NovelRuntime.getAppContext().startActivity(intent);
                break;

            case "NOTIFY_STAT_TTS_YUSU_CLICK":

                // This pattern holds for the TTS stats below. With isLegal true the event goes
                // through sendGidStat without ids; otherwise it goes through sendListStat under
                // "novel_encode" with gid and cid. Missing keys read as false and empty strings. A
                // null or non-JSONObject payload returns without sending anything.
                if (value == null || !(value instanceof JSONObject)){
                    return;
                }

                JSONObject jsonObject5 = (JSONObject)value;
                boolean isLegalReaderYusuClick = jsonObject5.optBoolean("isLegal");
                gid = jsonObject5.optString("gid");
                cid = jsonObject5.optString("cid");
                // Tone speed reports a fixed setting name, while the other setting clicks take
                // theirs from the payload.
                settingValue = "tts_tone_speed";
                if (isLegalReaderYusuClick) {
                    NovelUtils2.sendGidStat("novel", "click", "reader_setting", settingValue, null);
                } else{
                    NovelUtils2.sendListStat("novel_encode", "click", "reader_setting", settingValue, null, gid, cid);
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
                settingValue = jsonObject7.optString("yinzhiValue");
                if (isLegalReaderYinszhiClick) {
                    NovelUtils2.sendGidStat("novel", "click", "reader_setting", settingValue, null);
                } else{
                    NovelUtils2.sendListStat("novel_encode", "click", "reader_setting", settingValue, null, gid, cid);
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
                    NovelUtils2.sendGidStat("novel", "click", "reader_setting", settingValue, null);
                } else{
                    NovelUtils2.sendListStat("novel_encode", "click", "reader_setting", settingValue, null, gid, cid);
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
                    NovelUtils2.sendGidStat("novel", "click", "reader_setting", settingValue, null);
                } else{
                    NovelUtils2.sendListStat("novel_encode", "click", "reader_setting", settingValue, null, gid, cid);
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
                    NovelUtils2.sendGidStat("novel", "click", "reader_setting", "close_tts", null);
                } else{
                    NovelUtils2.sendListStat("novel_encode", "click", "reader_setting", "close_tts", null, gid, cid);
                }

                // The reader text is cleared only after the exit stat has been sent, and only when
                // the payload was a JSONObject.
                ReaderState.getState().text = "";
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
                    NovelUtils2.sendGidStat("novel", "click", "reader_setting", "open_tts", null);
                } else{
                    // The two branches report different labels: "open_tts" versus "listenbutton".
                    NovelUtils2.sendListStat("novel_encode", "click", "reader_setting", "listenbutton", null, gid, cid);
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
                    // With isLegal the show stat is reported as "main_navigation" instead of
                    // "listenbutton".
                    NovelUtils2.sendGidStat("novel", "show", "reader_setting", "main_navigation", null);
                } else {
                    NovelUtils2.sendListStat("novel_encode", "show", "reader_setting", "listenbutton", null, gid, cid);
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
                    NovelUtils2.sendGidStat("novel", "click", "reader_setting", "AIrole", null);
                }else{
                    NovelUtils2.sendListStat("novel_encode", "click", "reader_setting", "AIrole", null, gid, cid);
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
                    NovelUtils2.sendGidStat("novel", "show", "reader_setting", "AIrole", null);
                }else{
                    NovelUtils2.sendListStat("novel_encode", "show", "reader_setting", "AIrole", null, gid, cid);
                }
                break;
            case "NOTIFY_STAT_TTS_MULTI_ROLE_VIP_BANNER_SHOW":
                // These VIP stats ignore value and always go through sendGidStat.
                NovelUtils2.sendGidStat("novel", "show", "reader_setting", "AIrole_vipbanner", null);
                break;
            case "NOTIFY_STAT_TTS_MULTI_ROLE_VIP_ICON_SHOW":
                NovelUtils2.sendGidStat("novel", "show", "reader_setting", "AIrole_vipicon", null);
                break;
            case "NOTIFY_STAT_TTS_MULTI_ROLE_VIP_ICON_CLICK":
                NovelUtils2.sendGidStat("novel", "click", "reader_setting", "AIrole_vipicon", null);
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
                    NovelUtils2.sendGidStat("novel", "show", "reader_setting", "tts_setting", null);
                } else {
                    NovelUtils2.sendListStat("novel_encode", "show", "reader_setting", "tts_setting", null, gid, cid);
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
                    NovelUtils2.sendGidStat("novel", "click", "ttstone", yinseValue, null);
                } else{
                    NovelUtils2.sendListStat("novel_encode", "click", "ttstone", yinseValue, null, gid, cid);
                }
                break;
            // Legal and illegal stops are handled the same way: display is paused and both holders
            // are marked stopped.
            case "NOTIFY_LEGAL_STOP_VIDEO_AD":
            case "NOTIFY_ILLEGAL_STOP_VIDEO_AD":
                AdDisplayManager.setPaused(true);
                AdStateHolder.setStopped(true);
                AdSwitch.setStopped(true);
                break;

            case "NOTIFY_SHOW_HYPERTEXT_WORD_AD":
                // Show and preload differ only in the boolean passed to requestAd. A non-String
                // value is ignored.
                if (value instanceof String) {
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


                // Without a JSONObject payload, gid and cid stay null. With one, missing keys give
                // empty strings. The page is fixed and tjfrom is always null.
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
                    // The badge text comes from the view's String tag. The badge is attached only
                    // when the view sits directly in a RelativeLayout; otherwise nothing is shown.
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
            case "NOTIFY_READER_ON_START":
                if (value instanceof Activity) {
                    Activity activity = (Activity) value;
                    // The attached flag is set before VoiceController runs. An exception from
                    // VoiceController is only logged, so PlaybackCoordinator still gets onStart.
                    ReaderVoiceManager.getInstance().mIsActivityAttached = true;

                    try {
                        VoiceController.getInstance().onStart(activity);
                    } catch (Exception e) {
                        NovelLogger.logError(e.toString());
                    }

                    PlaybackCoordinator.getInstance().onStart();
                }

                break;

            case "NOTIFY_READER_ON_RESUME":
                if (value instanceof Activity) {
                    ReaderVoiceManager mgr = ReaderVoiceManager.getInstance();
                    Activity act = (Activity) value;
                    mgr.mIsActivityAttached = true;
                    // A weak reference keeps the manager from holding the Activity alive after it
                    // is destroyed.
                    mgr.activityRef = new WeakReference<>(act);

                    System.currentTimeMillis();

                    try {
                        VoiceController.getInstance().onResume(act);
                    } catch (Exception e) {
                        NovelLogger.logError(e.toString());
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
                    // The Activity is detached before the stop callbacks run. A VoiceController
                    // failure is logged, so PlaybackCoordinator.onStop still runs.
                    ReaderVoiceManager.getInstance().detachActivity();
                    try {
                        VoiceController.getInstance().onStop(activity);
                    } catch (Exception e) {
                        NovelLogger.logError(e.toString());
                    }

                    PlaybackCoordinator.getInstance().onStop();
                }
                break;

            case "NOTIFY_SET_DANMU_USER_OPEN":
                if (value == null || !(value instanceof Boolean)){
                    return;
                }
                boolean bUserOpen = (boolean) value;
                // The user's choice is stored under the key that NOTIFY_SHOW_PAGE_DANMU checks
                // before showing anything. Switching off also releases the manager; switching on
                // only stores the flag and rebuilds nothing here.
                SpManager.getInstance("NOVEL_SP_HUDONG").putBoolean("KEY_DANMU_IS_USER_OPEN", bUserOpen);
                if(!bUserOpen)
                {
                    DanmuManager.getInstance(AppContext.getContext()).release();
                }

                break;

            case "NOTIFY_JUMP_2_BOOK_SHELF":

                NovelHomeActivity.openHome(AppContext.getContext(), "reader", NovelHomeActivity.Source.BOOKSHELF);
                break;
            case "NOTIFY_LEGAL_READER_XIAJIA_CHAPTER_SHOW":
                NovelUtils2.sendStatSimple("novel", "offline", null, "fail", null);
                break;
            case "NOTIFY_LEGAL_READER_XIAJIA_CHAPTER_NEXT_CLICK":
                NovelUtils2.sendStatSimple("novel", "click", "offline", "fail", null);
                break;
            case "NOTIFY_PRELOAD_HUDONG_DATA": {

                // a missing SharedPreferences counts as switched off
                SharedPreferences danmuSp = SpManager.getInstance("NOVEL_SP_HUDONG").preferences;
                // Preloading goes ahead when either danmu or comments are switched on. It stops
                // here only when both flags are off. Both reads come from the same
                // "NOVEL_SP_HUDONG" store.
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

                    if(TextUtils.isEmpty(cidx))
                    {
                        return;
                    }

                    String gidx = NovelAdUtils2.resolveGid(cidx);

                    JSONArray jsonArray = jsonObject.optJSONArray("array");
                    List<PairKey> paragraphIndexList = new ArrayList<>();//段索引

                    // When "array" is absent, optJSONArray gives null and length() throws. The
                    // catch below swallows that, so no task is started.
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject paragraphJsonObject = jsonArray.optJSONObject(i);
                        if (paragraphJsonObject == null){
                            continue;
                        }

                        PairKey paragraphIndex = new PairKey();
                        // type keeps the position in the source array, so skipped entries leave
                        // gaps. For example, valid objects at 0 and 2 with a non-object at 1 give
                        // types 0 and 2.
                        paragraphIndex.type = i;
                        // A missing "si" or "ei" reads as 0.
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

                SharedPreferences onlineSp = SpManager.getInstance("NOVEL_SP_HUDONG").preferences;
                // Danmu must be switched on explicitly. A missing store or a missing key counts as
                // off.
                if (onlineSp == null || !onlineSp.getBoolean("KEY_DANMU_ONLINE", false)) {
                    return;
                }

                SharedPreferences userOpenSp = SpManager.getInstance("NOVEL_SP_HUDONG").preferences;
                // The user flag defaults to on, so a missing store or key does not block display.
                // Only a stored false does.
                if (userOpenSp != null && !userOpenSp.getBoolean("KEY_DANMU_IS_USER_OPEN", true)) {
                    return;
                }

                if (value == null || !(value instanceof JSONObject)){
                    return;
                }
                JSONObject jsonObjectD = (JSONObject)value;
                boolean bClearDanmu = jsonObjectD.optBoolean("clearDanmu");
                // A missing "cid" passes an empty string, and a missing "si" or "ei" passes 0.
                DanmuManager.getInstance(AppContext.getContext()).applyDanmuConfig(bClearDanmu, jsonObjectD.optString("cid"),
                        jsonObjectD.optInt("si"), jsonObjectD.optInt("ei"));

                break;
            }
            case "NOTIFY_CLEAR_PAGE_DANMU":
                try {
                    // A failure to post the clearing task is printed and otherwise ignored.
                    NovelUtils2.post(new ClearPageDanmuTask());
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
                NovelUtils2.sendListStat("novel_hijack", "show", "yellow", null, null, gidshow, cidshow);

                break;
            case "NOTIFY_HIJACK_READER_HUANFAN_CHAPTER_SOURCE_CLICK":

                // cid and gid are shared by all cases and may be unassigned on this path, so they
                // are set to null before the conditional read. Without a JSONObject payload the
                // stat goes out with null ids.
                cid = null;
                gid = null;
                if (value != null && (value instanceof JSONObject)) {
                    JSONObject jsonObject = (JSONObject) value;
                    gid = jsonObject.optString("gid");
                    cid = jsonObject.optString("cid");
                }
                // 劫持跳转相关统计
                NovelUtils2.sendListStat("novel_hijack", "click", "yellow", null, null, gid, cid);

                break;
            case "NOTIFY_HIJACK_READER_HUANFAN_CATALOG_SHOW":

                String cidCatelog = null;
                String gidCatelog = null;
                if (value != null && (value instanceof JSONObject)) {
                    JSONObject jsonObjectCatelog = (JSONObject) value;
                    gidCatelog = jsonObjectCatelog.optString("gid");
                    cidCatelog = jsonObjectCatelog.optString("cid");
                }

                // The catalog stat is sent only when this cid is not already marked recent. It is
                // marked before sending, so repeated shows are counted once while the mark lasts.
                if (!RecentActionCache.isRecent(cidCatelog)) {

                    RecentActionCache.markRecent(cidCatelog);

                    NovelUtils2.sendListStat("novel_hijack", "show", "yellowmenu", null, null, gidCatelog, cidCatelog);
                }
                break;

            case "NOTIFY_SHOW_MID_TOAST":
                // Only String payloads are shown as a toast.
                if (value == null || !(value instanceof String)){
                    return;
                }
                NovelUtils.showMidToast((String)value);
                break;
            default:
                break;
        }
    }
}
