/*
 * Sends listening and text-to-speech reader analytics events through CursorUtils, each public
 * method building one fixed event or a small set derived from its argument or player state. Most
 * go out via sendJsonEvent with "753", "reader_setting" and "novel". Purchase and popup events use
 * sendOptionalStat, detail-page events use sendGenuineStat, and ad events use sendStatEvent with
 * "819". Several methods turn numeric codes from PlayerState or config into event value strings
 * before sending. The class keeps no state beyond its lazily created singleton, so calls can come
 * in any order.
 */
package com.lanmelor;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import novel.reader.data.model.BookInfo;

/**
 * Desc: 听书 打点上报
 */
public class TingRoleManager {

    /**
     * Created on the first getInstance call; nothing else in this class writes it.
     */
    public static TingRoleManager instance;

    /**
     * The unlocked null check skips the lock once the instance exists. The second check, under the
     * class lock, stops two threads that both saw null from each building an instance.
     */
    public static TingRoleManager getInstance() {
        if (instance == null) {
            synchronized (TingRoleManager.class) {
                if (instance == null) {
                    instance = new TingRoleManager();
                }
            }
        }
        return instance;
    }

    public void showTtsTimePanel() {
        // Panel-display methods pass "show" as the action and clicks pass "click". In these fixed
        // events the fourth argument is the only part that varies, and the last two are always
        // null.
        CursorUtils.sendJsonEvent("753", "show", "reader_setting", "tts_time_mianban", "novel", null, null);
    }

    public void showChapterBuyTtsPay() {
        // Pay-flow events use sendOptionalStat with "novel" first and the page identifier third;
        // the trailing slots they don't use are null.
        CursorUtils.sendOptionalStat("novel", "show", "chapterbuy_tts", "paynovel", null, null, null, null);
    }

    public void clickToneSpeed() {
        // The player's tone speed is compared as its decimal string. Codes 0 to 6 map to suffixes
        // 3 to 9 (code plus three), so speed 2 gives "tts_tone_speed_5", and any other value falls
        // back to the same suffix as 0.
        String toneSpeed = String.valueOf(PlayerState.getInstance().getToneSpeed());
        String value;
        switch (toneSpeed) {
            case "0":
                value = "tts_tone_speed_3";
                break;
            case "1":
                value = "tts_tone_speed_4";
                break;
            case "2":
                value = "tts_tone_speed_5";
                break;
            case "3":
                value = "tts_tone_speed_6";
                break;
            case "4":
                value = "tts_tone_speed_7";
                break;
            case "5":
                value = "tts_tone_speed_8";
                break;
            case "6":
                value = "tts_tone_speed_9";
                break;
            default:
                value = "tts_tone_speed_3";
                break;
        }
        CursorUtils.sendJsonEvent("753", "click", "reader_setting", value, "novel", null, null);
    }

    public void showTonePanel() {
        CursorUtils.sendJsonEvent("753", "show", "reader_setting", "tts_yinse_mianban", "novel", null, null);
    }

    public void clickChapterBuyLogon() {
        CursorUtils.sendOptionalStat("novel", "click", "chapterbuy_tts", "paynovel", "logon", null, null, null);
    }

    public void showTtsPopup() {
        CursorUtils.sendOptionalStat("novel", "show", "tts_popup", null, null, null, null, null);
    }

    public void showMultiPurchasePage() {
        CursorUtils.sendOptionalStat("novel", "show", "chapter_purchase_tts", "multi_purchase", "page", null, null, null);
    }

    public void clickTranslate() {
        CursorUtils.sendJsonEvent("753", "click", "reader_setting", "tts_huanyihuan", "novel", null, null);
    }

    public void clickCatalogClose() {
        CursorUtils.sendJsonEvent("753", "click", "reader_setting", "tts_mulu_guanbi", "novel", null, null);
    }

    public void clickPreviewClose() {
        CursorUtils.sendJsonEvent("753", "click", "reader_setting", "tts_yusu_guanbi", "novel", null, null);
    }

    public void clickAddBookshelf() {
        CursorUtils.sendJsonEvent("753", "click", "reader_setting", "tts_jiarushujia", "novel", null, null);
    }

    public void clickTone() {
        CursorUtils.sendJsonEvent("753", "click", "reader_setting", "tts_yinse", "novel", null, null);
    }

    public void clickToneClose() {
        CursorUtils.sendJsonEvent("753", "click", "reader_setting", "tts_yinse_guanbi", "novel", null, null);
    }

    public void showCatalogPanel() {
        CursorUtils.sendJsonEvent("753", "show", "reader_setting", "tts_mulu_mianban", "novel", null, null);
    }

    public void reportTimingSelected(String timing) {
        String value;
        // Codes "0" to "6" each select one timing value, and an unknown code reports the same
        // value as "0". The argument must not be null, since a switch on a null String throws
        // NullPointerException.
        switch (timing) {
            case "0":
                value = "timing_no_tts";
                break;
            case "1":
                value = "timing_benzhang";
                break;
            case "2":
                value = "timing15_tts";
                break;
            case "3":
                value = "timing30_tts";
                break;
            case "4":
                value = "timing60_tts";
                break;
            case "5":
                value = "timing90_tts";
                break;
            case "6":
                value = "timing200_tts";
                break;
            default:
                value = "timing_no_tts";
                break;
        }
        CursorUtils.sendJsonEvent("753", "click", "reader_setting", value, "novel", null, null);
    }

    public void reportMultiRole(String value) {
        // Two events are sent in order: the toggle click itself, then its resulting state.
        CursorUtils.sendJsonEvent("753", "click", "reader_setting", "tts_duojuese", "novel", null, null);
        boolean isTest = true;
        try {
            // Boolean.parseBoolean returns true only for "true" in any letter case and false for
            // null or anything else, so only that string reports "on_AIrole".
            isTest = Boolean.parseBoolean(value);
        } catch (Exception ignored) {
            // ignore
        }
        CursorUtils.sendJsonEvent("753", "click", "reader_setting", isTest ? "on_AIrole" : "off_AIrole", "novel", null, null);
    }

    public String getToneSelectedInfo() {
        // The config entry is read under a fixed key and is expected to hold a JSON object in its
        // string form; with no entry the method returns null.
        Object toneConfig = novel.sdk.core.config.ConfigReader.getInstance(null).readConfig("READER_GET_TONE_SELECTED_INFO", null);
        if (toneConfig == null) {
            return null;
        }
        try {
            JSONObject toneJson = new JSONObject(toneConfig.toString());
            // optString yields an empty string for a missing key. An object lacking "quality" is
            // therefore mapped through the final branch of mapToneSpeaker, and one lacking
            // "choose" as well gives "off_select_man".
            String quality = toneJson.optString("quality");
            String choose = toneJson.optString("choose");
            return mapToneSpeaker(quality, choose);
        } catch (JSONException e) {
            // Config text that doesn't parse is logged, and the method returns null, the same as
            // when there is no entry.
            e.printStackTrace();
        }
        return null;
    }

    public void reportChapterBuyPayHint() {
        // The VIP flag from PlayerState picks between the plain value and the same value with a
        // "_vip" suffix; reportPayChapter and reportAutoPay follow the same pattern.
        CursorUtils.sendOptionalStat("novel", "click", "chapterbuy_tts", "paynovel", PlayerState.getInstance().isVip() ? "yhpage_vip" : "yhpage", null, null, null);
    }

    public void reportOpenTts(String gid) {
        // The gid travels as a JSON object string in the last argument. A null gid leaves the
        // object empty, since JSONObject.put with a null value removes the key.
        JSONObject handleParam = new JSONObject();
        try {
            handleParam.put("gid", gid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CursorUtils.sendJsonEvent("753", "click", "reader_setting", "open_tts", "novel", null, handleParam.toString());
    }

    public void clickNextChapter() {
        CursorUtils.sendJsonEvent("753", "click", "reader_setting", "tts_xiayizhang", "novel", null, null);
    }

    public void clickRecommend() {
        CursorUtils.sendJsonEvent("753", "click", "reader_setting", "tts_tuijian", "novel", null, null);
    }

    public void showPreviewPanel() {
        CursorUtils.sendJsonEvent("753", "show", "reader_setting", "tts_yusu_mianban", "novel", null, null);
    }

    public void clickDiscountDetail() {
        CursorUtils.sendOptionalStat("novel", "click", "chapter_purchase_tts", "multi_purchase", "discount_detail", null, null, null);
    }

    public void reportMultiPurchaseClick(String area) {
        // The caller-supplied area fills the slot that the fixed events give a literal;
        // showMultiPurchase uses the same layout with the "show" action.
        CursorUtils.sendOptionalStat("novel", "click", "chapter_purchase_tts", "multi_purchase", area, null, null, null);
    }

    public void clickPreview() {
        CursorUtils.sendJsonEvent("753", "click", "reader_setting", "tts_yusu", "novel", null, null);
    }

    public void clickPrevChapter() {
        CursorUtils.sendJsonEvent("753", "click", "reader_setting", "tts_shangyizhang", "novel", null, null);
    }

    public void clickRemoveBookshelf() {
        CursorUtils.sendJsonEvent("753", "click", "reader_setting", "tts_qushujia", "novel", null, null);
    }

    /**
     * Quality "0" picks an "on_" name by choose, quality "2" gives "on_AIrole" whatever choose is,
     * and any other quality, including null or empty, picks an "off_" name. The two tables differ
     * at choose "2" ("on_qinggan_man" vs "off_standard_man"), and an unknown choose code falls
     * back to each table's "0" entry. Example: quality "1", choose "3" gives "off_standard_woman".
     * choose must be non-null unless quality is "2".
     */
    public String mapToneSpeaker(String quality, String choose) {
        String speaker;
        if ("0".equals(quality)) {
            switch (choose) {
                case "0":
                    speaker = "on_select_man";
                    break;
                case "1":
                    speaker = "on_sweet_woman";
                    break;
                case "2":
                    speaker = "on_qinggan_man";
                    break;
                case "3":
                    speaker = "on_standard_woman";
                    break;
                default:
                    speaker = "on_select_man";
                    break;
            }
        } else if ("2".equals(quality)) {
            speaker = "on_AIrole";
        } else {
            switch (choose) {
                case "0":
                    speaker = "off_select_man";
                    break;
                case "1":
                    speaker = "off_sweet_woman";
                    break;
                case "2":
                    speaker = "off_standard_man";
                    break;
                case "3":
                    speaker = "off_standard_woman";
                    break;
                default:
                    speaker = "off_select_man";
                    break;
            }
        }
        return speaker;
    }

    public void reportDetailTtsClick(String id, String cid) {
        // Detail-page events pass id and cid through to sendGenuineStat unchanged.
        CursorUtils.sendGenuineStat("novel", "click", "detail", "detail_tts", id, cid, true, null);
    }

    public void clickPause() {
        CursorUtils.sendJsonEvent("753", "click", "reader_setting", "tts_zanting", "novel", null, null);
    }

    public void showSettingPanel() {
        CursorUtils.sendJsonEvent("753", "show", "reader_setting", "tts_setting", "novel", null, null);
    }

    public void clickCatalog() {
        CursorUtils.sendJsonEvent("753", "click", "reader_setting", "tts_mulu", "novel", null, null);
    }

    public void showMultiPurchase(String area) {
        CursorUtils.sendOptionalStat("novel", "show", "chapter_purchase_tts", "multi_purchase", area, null, null, null);
    }

    public void clickCatalogReverse() {
        CursorUtils.sendJsonEvent("753", "click", "reader_setting", "tts_mulu_daoxu", "novel", null, null);
    }

    public void clickRemoveBook() {
        CursorUtils.sendJsonEvent("753", "click", "reader_setting", "tts_qushucheng", "novel", null, null);
    }

    public void reportPayChapter() {
        CursorUtils.sendOptionalStat("novel", "click", "chapterbuy_tts", "paynovel", PlayerState.getInstance().isVip() ? "paychapter_vip" : "paychapter", null, null, null);
    }

    public void clickTimingTts() {
        CursorUtils.sendJsonEvent("753", "click", "reader_setting", "timing_tts", "novel", null, null);
    }

    public void clickVip() {
        CursorUtils.sendJsonEvent("753", "click", "reader_setting", "tts_vip", "novel", null, null);
    }

    public void clickTtsPopupVip() {
        CursorUtils.sendOptionalStat("novel", "click", "tts_popup", null, "vip", null, null, null);
    }

    public final void reportAd(String from, String type, String page, String value, String source, String adMould, String adType, String adIncentive) {
        // Nothing is reported when no book is loaded in the player.
        BookInfo bookInfo = PlayerState.getInstance().bookInfo;
        if (bookInfo == null) {
            return;
        }
        String bookId = bookInfo.bookId;
        String chapId = PlayerState.getInstance().getChapterId();
        // A record stored for this book and chapter supplies the ad source; with no record,
        // adsource is sent as null.
        StatRecord dbItem = NovelAdRepository.INSTANCE.findAdByIdAndType(bookId, chapId);
        String adSource = null;
        if (dbItem != null) {
            adSource = dbItem.content;
        }

        // HashMap accepts null values, so keys with no value (adsource possibly, cpid always, and
        // any null argument) are still present, mapped to null.
        Map<String, String> ext_properties = new HashMap<>();
        ext_properties.put("adsource", adSource);
        ext_properties.put("admould", adMould);
        ext_properties.put("adtype", adType);
        ext_properties.put("adjili", adIncentive);
        ext_properties.put("bookid", bookId);
        ext_properties.put("cid", chapId);
        ext_properties.put("cpid", null);
        // sendStatEvent takes from after value, so the parameters are passed in a different order
        // than reportAd declares them.
        CursorUtils.sendStatEvent("819", type, page, value, from, source, ext_properties);
    }

    public void clickViewOriginal() {
        CursorUtils.sendJsonEvent("753", "click", "reader_setting", "tts_chakanyuanwen", "novel", null, null);
    }

    public void reportAutoPay() {
        CursorUtils.sendOptionalStat("novel", "click", "chapterbuy_tts", "paynovel", PlayerState.getInstance().isVip() ? "autopay_vip" : "autopay", null, null, null);
    }

    public void clickPlay() {
        CursorUtils.sendJsonEvent("753", "click", "reader_setting", "tts_bofang", "novel", null, null);
    }

    public void showDetailTts(String id, String cid) {
        CursorUtils.sendGenuineStat("novel", "show", "detail", "detail_tts", id, cid, true, null);
    }

    public void clickCatalogItem() {
        CursorUtils.sendJsonEvent("753", "click", "reader_setting", "tts_mulu_dianji", "novel", null, null);
    }

}
