/*
 * Turns an ad configuration JSON object into a list of display items and starts ad requests that
 * report back through a queue callback. parseAdConfig first reads shared timing values from
 * bar_time and appendad_set and writes the append-download limits to preferences. It then walks
 * the materials array, builds one item per recognised type_detail and stamps each item with the
 * shared timing values. Items build up in the items list across calls until clear() empties it.
 * requestAds passes this parser into the QueueCallback it hands to each new task.
 */
package com.lanmelor;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import novel.reader.data.model.BookInfo;

public class AdMaterialParser {

    /**
     * Created lazily when the first item is parsed, so it stays null until parseAdConfig has
     * produced at least one item. A copy-on-write list lets readers iterate while a later parse
     * appends.
     */
    public CopyOnWriteArrayList<PresenterState> items;

    /**
     * isLegal only chooses which of two preference key sets receives the append-download limits;
     * items are built the same way in both cases. A null config returns at once with no preference
     * writes and no items.
     */
    public void parseAdConfig(JSONObject config, boolean isLegal) {
        if (config == null) {
            return;
        }
        // Every timing and limit value starts at zero and the polling flag at false, so a missing
        // object or an unparsable string leaves that default on every item built below.
        long bannerTime = 0;
        long adTime = 0;
        JSONObject barTimeObj = config.optJSONObject("bar_time");
        JSONObject appendAdObj = config.optJSONObject("appendad_set");
        boolean isPollingShow = false;
        int appendDownloadAdMaxNum = 0;
        int appendDownloadAdMaxDays = 0;
        // tempTime comes from bar_time.ad_time, while adTime below comes from
        // appendad_set.ad_time; the two are kept apart and land in different item fields.
        long tempTime = 0;
        if (barTimeObj != null) {
            bannerTime = NovelUtility.parseLongOrDefault(barTimeObj.optString(
                    "banner_time"));
            tempTime = NovelUtility.parseLongOrDefault(barTimeObj.optString("ad_time"));
        }
        if (appendAdObj != null) {
            // optString yields an empty string for a missing key, which the isEmpty check skips. A
            // value of "30" gives 30, while "3x" makes Long.valueOf throw, the exception is logged
            // and adTime stays 0; the two integer limits below follow the same pattern.
            String adTimeStr = appendAdObj.optString("ad_time");
            if (!TextUtils.isEmpty(adTimeStr)) {
                try {
                    adTime = Long.valueOf(adTimeStr);
                } catch (Exception e) {
                    Logger3.logException(e);
                }
            }

            String adMaxNumStr = appendAdObj.optString("append_max_num");
            if (!TextUtils.isEmpty(adMaxNumStr)) {
                try {
                    appendDownloadAdMaxNum = Integer.valueOf(adMaxNumStr);
                } catch (Exception e) {
                    Logger3.logException(e);
                }
            }

            String adMaxDaysStr = appendAdObj.optString(
                    "download_beyond_days");
            if (!TextUtils.isEmpty(adMaxDaysStr)) {
                try {
                    appendDownloadAdMaxDays = Integer.valueOf(adMaxDaysStr);
                } catch (Exception e) {
                    Logger3.logException(e);
                }
            }

            String pollingStatus = appendAdObj.optString("download_beyond_days");
            if ("1".equals(pollingStatus)) {
                isPollingShow = true;
            }
            String needWakeStatus = appendAdObj.optString("need_wake");
            boolean canShowAppendAd = "1".equals(needWakeStatus);
            // The three values are stored even when parsing failed and they still hold their
            // defaults, so a config with an unparsable limit stores 0 over any earlier value. The
            // can-show flag is true only for need_wake exactly "1"; "0", "true" or a missing key
            // give false.
            if (isLegal) {
                SpManager.getInstance("NOVEL_SP_AD").putInt(
                        "key_legal_banner_append_download_ad_max_num",
                        appendDownloadAdMaxNum);
                SpManager.getInstance("NOVEL_SP_AD").putInt(
                        "key_legal_banner_append_download_ad_max_days",
                        appendDownloadAdMaxDays);
                SpManager.getInstance("NOVEL_SP_AD").putBoolean(
                        "key_legal_banner_append_download_ad_can_show", canShowAppendAd);
            } else {
                SpManager.getInstance("NOVEL_SP_AD").putInt(
                        "key_illegal_banner_append_download_ad_max_num",
                        appendDownloadAdMaxNum);
                SpManager.getInstance("NOVEL_SP_AD").putInt(
                        "key_illegal_banner_append_download_ad_max_days",
                        appendDownloadAdMaxDays);
                SpManager.getInstance("NOVEL_SP_AD").putBoolean(
                        "key_illegal_banner_append_download_ad_can_show", canShowAppendAd);
            }

        }
        // Timing values and preferences are already applied before this check, so a config without
        // materials still updates the stored limits but adds no items.
        JSONArray materials = config.optJSONArray("materials");
        if (materials == null || materials.length() == 0) {
            return;
        }
        // Entries that are not objects or have no type_detail are skipped, and an unrecognised
        // type leaves presenterState null, so no item is added for it.
        for (int i = 0; i < materials.length(); i++) {
            JSONObject material = materials.optJSONObject(i);
            if (material == null) {
                continue;
            }
            String type = material.optString("type_detail");
            if (TextUtils.isEmpty(type)) {
                continue;
            }
            JSONObject info = material.optJSONObject("info");
            JSONObject afdEmpty = material.optJSONObject("afd_empty");
            PresenterState presenterState = null;
            switch (type) {
                case "afd":
                    // An afd bean is added even when parsing stops early or throws: fields set
                    // before the stop keep their values and the rest stay unset.
                    ConfigBean configBean = new ConfigBean();
                    // Leaving this block early keeps the fields parsed so far
                    parseAfd:
                    try {
                        configBean.type = "ad";
                        configBean.subType = "afd";
                        // If info is missing, this first access throws a NullPointerException that
                        // the outer catch logs, which leaves a bean with only type and subType
                        // set.
                        info.optString("id");
                        JSONArray extra = info.optJSONArray("extra");
                        if (extra != null && extra.length() > 0 && extra.get(0) != null
                                && ((JSONObject) extra.get(0)).optString("k") != null
                                && ((JSONObject) extra.get(0)).optString("k").equals(
                                "extraParam")) {
                            String extraValue = ((JSONObject) extra.get(0)).optString(
                                    "v");
                            configBean.extraValue = extraValue;
                        }
                        JSONArray materialinfo = info.optJSONArray("material");
                        if (materialinfo == null || materialinfo.length() == 0) {
                            break parseAfd;
                        }
                        JSONObject firstMaterial = materialinfo.getJSONObject(0);
                        if (firstMaterial == null) {
                            break parseAfd;
                        }
                        JSONArray infos = firstMaterial.optJSONArray("info");
                        if (infos == null || infos.length() == 0) {
                            break parseAfd;
                        }
                        JSONObject realInfo = infos.getJSONObject(0);
                        if (realInfo == null) {
                            break parseAfd;
                        }
                        configBean.name = realInfo.optString("tpl_name");
                        JSONObject content = realInfo.optJSONObject("content");
                        if (content == null) {
                            break parseAfd;
                        }
                        // The video payload is only decoded for these two template names. A
                        // missing videoInfo makes toString throw inside the inner catch, so source
                        // stays unset while the common fields below are still parsed.
                        if ("ad_video_check".equals(configBean.name)
                                || "ad_video_download".equals(configBean.name)) {
                            try {
                                JSONObject videoInfo = content.optJSONObject(
                                        "videoInfo");
                                ConfigItem configItem = new com.google.gson.Gson().fromJson(
                                        videoInfo.toString(), ConfigItem.class);
                                configBean.source = configItem;
                            } catch (Exception e) {
                                //ignored
                            }
                        }
                        JSONObject commonObject = content.optJSONObject("ad_common");
                        if (commonObject == null) {
                            break parseAfd;
                        }
                        // Fields are filled from ad_common in the mapping shown. optString gives
                        // an empty string and optInt gives 0 for any missing key.
                        configBean.url = commonObject.optString("title");
                        configBean.key = commonObject.optString("jump_url");
                        configBean.label = commonObject.optString("brand_url");
                        configBean.description = commonObject.optString("brand_name");
                        commonObject.optString("flag_name");
                        configBean.priority = commonObject.optInt("prefetch_upload");
                        configBean.category = commonObject.optString("lp_real_url");
                        JSONArray imageList = commonObject.optJSONArray("image_list");
                        if (imageList != null && imageList.length() > 0
                                && imageList.getJSONObject(0) != null) {
                            String imageUrl = imageList.getJSONObject(0)
                                    .optString("image");
                            configBean.title = imageUrl;
                        }
                        // Each monitor entry adds one value to both lists, so show and click URLs
                        // stay aligned by index. A missing key adds an empty string rather than
                        // being skipped, which keeps that pairing; two entries give two elements
                        // in each list.
                        JSONArray commonInfo = content.optJSONArray("ad_monitor_url");
                        List<String> pingbackUrls = new ArrayList<>();
                        List<String> clickUrls = new ArrayList<>();
                        if (commonInfo != null && commonInfo.length() > 0) {
                            for (int j = 0; j < commonInfo.length(); j++) {
                                JSONObject commonItem = commonInfo.getJSONObject(j);
                                if (commonItem != null) {
                                    pingbackUrls.add(
                                            commonItem.optString("show_url"));
                                    clickUrls.add(commonItem.optString("click_url"));
                                }
                            }
                        }
                        configBean.excludedKeys = pingbackUrls;
                        configBean.tags = clickUrls;
                        // operateObj is null when the key is missing, and it is passed to
                        // OperateParser unchanged.
                        JSONObject operateObj = content.optJSONObject("operate");

                        Operate operate = OperateParser.parse(operateObj);
                        configBean.operate = operate;
                        String path = realInfo.optString("deeplink_cmd");
                        configBean.path = path;
                    } catch (Exception e) {
                        Logger3.logException(e);
                    }
                    presenterState = configBean;
                    break;
                case "banner_pic":
                    // Banner types need an info object. Without one the case breaks with
                    // presenterState still null, and nothing is added.
                    if (info == null) {
                        break;
                    }
                    BannerPicItem picItem = new BannerPicItem();
                    picItem.type = "banner";
                    picItem.subType = "banner_pic";
                    picItem.pic = info.optString("pic");
                    picItem.androidCmd = info.optString("androidcmd");
                    presenterState = picItem;
                    break;
                case "banner_baidu":
                    if (info == null) {
                        break;
                    }
                    LabelledItem baiduItem = new LabelledItem();
                    baiduItem.type = "banner";
                    baiduItem.subType = "banner_baidu";
                    baiduItem.title = info.optString("pic");
                    baiduItem.description = info.optString("androidcmd");
                    presenterState = baiduItem;
                    break;
                case "banner_pic_text":
                    if (info == null) {
                        break;
                    }
                    BannerPicTextItem picTextItem = new BannerPicTextItem();
                    presenterState = picTextItem;
                    picTextItem.type = "banner";
                    picTextItem.subType = "banner_pic_text";
                    picTextItem.text = info.optString("text");
                    picTextItem.pic = info.optString("pic");
                    picTextItem.androidCmd = info.optString("androidcmd");
                    break;
                default:
                    break;
            }
            // Every built item gets the same shared timing values and polling flag, whatever its
            // type.
            if (presenterState != null) {
                presenterState.retryIntervalMillis = tempTime;
                presenterState.maxWaitMillis = bannerTime;
                presenterState.adTime = adTime;
                presenterState.enabled = isPollingShow;
                if (afdEmpty != null) {
                    // The empty-ad fields are read but their values are not kept
                    try {
                        afdEmpty.optString("advisible");
                        afdEmpty.optString("id");
                        afdEmpty.optString("floor");
                        afdEmpty.optString("productId");
                        afdEmpty.optString("moduleType");
                        afdEmpty.optString("clientType");
                        afdEmpty.optString("ext_info");
                        JSONObject emptyMaterial = afdEmpty.optJSONObject("material");
                        if (emptyMaterial != null) {
                            emptyMaterial.optString("id");
                            JSONArray infos = emptyMaterial.optJSONArray("info");
                            if (infos != null && infos.get(0) != null) {
                                ((JSONObject) infos.get(0)).optString(
                                        "adType");
                            }
                        }
                        JSONArray extra = afdEmpty.optJSONArray("extra");
                        if (extra != null && extra.getJSONObject(0) != null
                                && extra.getJSONObject(0).optString("k") != null
                                && extra.getJSONObject(0).optString("k").equals(
                                "extraParam")) {
                            ((JSONObject) extra.get(0)).optString(
                                    "v");
                        }
                    } catch (JSONException e) {
                        Logger3.logException(e);
                    }
                }
                if (items == null) {
                    items = new CopyOnWriteArrayList<>();
                }
                // New items are appended and never replace earlier ones, so two calls to
                // parseAdConfig without clear() keep both batches.
                items.add(presenterState);
            }
        }
    }

    /**
     * Empties the list in place rather than dropping it, so every holder of this list instance
     * sees it empty. Does nothing if no item has been parsed yet.
     */
    public void clear() {
        if (items != null) {
            items.clear();
        }
    }

    /**
     * No task is started when the current book's type is 4; with no current book the request goes
     * ahead. Each call creates and starts a fresh task whose QueueCallback is built from this
     * parser and adCallback.
     */
    public void requestAds(BannerQueueCallback adCallback) {
        BookInfo bookInfo = ReaderDataManager.instance.currentBook;
        if (bookInfo != null && bookInfo.type == 4) {
            return;
        }

        AdTask adTask = new AdTaskImpl();
        adTask.cache = new QueueCallback(this, adCallback, true);
        adTask.start();
    }
}
