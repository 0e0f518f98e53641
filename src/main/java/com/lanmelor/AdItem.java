package com.lanmelor;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import ad.sdk.core.feed.response.model.FeedAd;
import ad.sdk.core.media.player.video.spec.MediaSpec;
import app.core.novel.business.shelf.ad.AdExtra;
import app.core.novel.business.shelf.ad.detail.AdDetail;
import app.core.novel.business.shelf.ad.detail.AdMeta;
import novel.novel.sdk.business.common.ad.AdExtras;
import novel.novel.sdk.business.common.ad.AdModel;

/**
 * One ad material of a novel ad reply: its texts, images, links, media spec, show/click monitor
 * urls ([{"show_url", "click_url"}]) and detail. AdItemGroup builds it from a parsed reply
 * (fromModel) or from one entry of the reply's JSON "material" array (the constructor below, which
 * reads the same keys the reply bean names: "id", "ad_common", "video", "ad_monitor_url", ...).
 */
public class AdItem {
    /** The media the item plays: its id and spec. */
    public static class AdItemMedia {
        public String mediaId;
        public MediaSpec spec;
    }

    public AdItemMedia media;
    public String source;
    public MediaSpec mediaSpec;
    public JSONArray monitorUrls;
    /** Layout of the item: "small", "large", "three", "largeVideo", "largeVideoVertical", "banner", ... */
    public String sizeType;
    /** Orientation of the item's video (2 = vertical). */
    public int videoType;
    /** 1 marks a video ad. */
    public int type;
    public int index;
    public AdCreativeInfo creativeInfo;
    public FeedAd.AdDetail detail;
    public String creativeId;
    public String templateId;
    public String duration;
    public String title;
    public String titleText;
    public String subtitle;
    public String caption;
    public String desc;
    public List<String> tags;
    public String imageUrl;
    public List<String> imageUrls;
    public String iconUrl;
    public String logoUrl;
    public String adId;
    public String requestId;
    public String targetUrl;
    public String clickUrl;
    public String pageUrl;
    public String adUrl;
    public String downloadUrl;
    public String alternateDownloadUrl;
    public String packageName;
    /** The material's "detail" object, read by getDetail() and getAdDetail(). */
    private JSONObject detailJson;

    public AdItem() {
    }

    public AdItem(JSONObject json) {
        if (json == null) {
            return;
        }
        adId = opt(json, "id");
        requestId = opt(json, "request_id");
        type = json.optInt("type");
        index = json.optInt("index");
        sizeType = opt(json, "size_type");
        templateId = opt(json, "template_id");
        source = opt(json, "source");
        creativeId = opt(json, "creative_id");
        titleText = opt(json, "title_text");
        targetUrl = opt(json, "target_url");
        clickUrl = opt(json, "click_url");
        pageUrl = opt(json, "page_url");
        adUrl = opt(json, "ad_url");
        downloadUrl = opt(json, "download_url");
        alternateDownloadUrl = opt(json, "alternate_download_url");
        packageName = opt(json, "package_name");
        logoUrl = opt(json, "logo_url");
        imageUrls = strings(json.optJSONArray("image_urls"));
        JSONObject common = json.optJSONObject("ad_common");
        FeedAd.AdCommon ac = null;
        if (common != null) {
            ac = new FeedAd.AdCommon();
            title = ac.title = opt(common, "title");
            subtitle = ac.subtitle = opt(common, "subtitle");
            caption = subtitle;
            desc = ac.desc = opt(common, "desc");
            duration = ac.duration = opt(common, "duration");
            imageUrl = ac.url = opt(common, "url");
            iconUrl = ac.icon = opt(common, "icon");
            tags = strings(common.optJSONArray("tags"));
        }
        JSONObject video = json.optJSONObject("video");
        FeedAd.AdVideo vi = null;
        if (video != null) {
            vi = new FeedAd.AdVideo();
            videoType = vi.orientation = video.optInt("orientation");
            vi.durationText = opt(video, "duration");
        }
        monitorUrls = json.optJSONArray("ad_monitor_url");
        if (monitorUrls == null) {
            monitorUrls = new JSONArray();
        }
        detailJson = json.optJSONObject("detail");
        if (detailJson != null) {
            detail = new FeedAd.AdDetail();
            detail.common = ac;
            detail.video = vi;
        }
    }

    /** The creative as the ad views and statistics see it; null when the item has none. */
    public AdInfo getAdInfo() {
        return creativeInfo;
    }

    /** The detail the reward video player needs, or null when the material has no "detail". */
    public AdModel.Detail getAdDetail() {
        if (detailJson == null) {
            return null;
        }
        AdModel.Detail d = new AdModel.Detail();
        d.spec = new AdModel.Spec(opt(detailJson, "template"));
        JSONObject attrs = detailJson.optJSONObject("attrs");
        if (attrs != null) {
            d.attrs.type = opt(attrs, "type");
            d.attrs.title = opt(attrs, "title");
            d.attrs.key = opt(attrs, "key");
        }
        JSONObject extras = detailJson.optJSONObject("extras");
        if (extras != null) {
            d.extras = new AdExtras();
            d.extras.iconUrl = opt(extras, "icon_url");
            d.extras.iconRes = opt(extras, "icon_res");
        }
        JSONObject info = detailJson.optJSONObject("extra_info");
        if (info != null) {
            d.extraInfo = new AdModel.ExtraInfo();
            d.extraInfo.ownerId = opt(info, "owner_id");
            d.extraInfo.adUrl = opt(info, "ad_url");
            d.extraInfo.dataSource = opt(info, "data_source");
            d.extraInfo.extraData = opt(info, "extra_data");
            d.extraInfo.templateId = opt(info, "template_id");
        }
        return d;
    }

    /** The material's detail for the video entry and the reward video, or null when it has no "detail". */
    public AdDetail getDetail() {
        if (detailJson == null) {
            return null;
        }
        AdDetail d = new AdDetail();
        JSONObject info = detailJson.optJSONObject("info");
        if (info != null) {
            d.detailInfo.code = info.optInt("code");
        }
        JSONObject attrs = detailJson.optJSONObject("attrs");
        if (attrs != null) {
            d.attrs.sourceId = opt(attrs, "source_id");
            d.attrs.sourceName = opt(attrs, "source_name");
            d.attrs.sourceType = opt(attrs, "source_type");
            d.attrs.title = opt(attrs, "title");
            d.attrs.subtitle = opt(attrs, "subtitle");
            d.attrs.iconUrl = opt(attrs, "icon_url");
        }
        JSONObject material = detailJson.optJSONObject("material");
        if (material != null) {
            d.material.materialId = opt(material, "material_id");
        }
        JSONObject extra = detailJson.optJSONObject("extra");
        if (extra != null) {
            d.extra = new AdExtra();
            d.extra.textKey = opt(extra, "text_key");
            d.extra.textValue = opt(extra, "text_value");
            d.extra.buttonText = opt(extra, "button_text");
            d.extra.footer = opt(extra, "footer");
            d.extra.link = opt(extra, "link");
            d.extra.description = opt(extra, "description");
            d.extra.targetUrl = opt(extra, "target_url");
        }
        JSONObject meta = detailJson.optJSONObject("meta");
        if (meta != null) {
            d.meta = new AdMeta();
            d.meta.pageType = opt(meta, "page_type");
            d.meta.pageId = opt(meta, "page_id");
            d.meta.pageUrl = opt(meta, "page_url");
            d.meta.desc = opt(meta, "desc");
        }
        JSONObject size = detailJson.optJSONObject("size");
        if (size != null) {
            d.size = new AdDetail.Size();
            d.size.width = size.optInt("width");
            d.size.height = size.optInt("height");
        }
        return d;
    }

    private static String opt(JSONObject json, String key) {
        String value = json.optString(key, null);
        return TextUtils.isEmpty(value) ? null : value;
    }

    private static List<String> strings(JSONArray array) {
        if (array == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }
}
