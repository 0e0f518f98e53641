/*
 * Holds one ad item as Gson parses it from JSON. Each public field is filled from the key named in
 * its SerializedName annotation. A key missing from the input leaves its field null, or 0 for the
 * int field.
 */
package com.lanmelor;

import com.google.gson.annotations.SerializedName;
import java.util.List;

import ad.sdk.core.feed.response.model.FeedAd;

import reader.novel.core.business.feed.ad.EncourageInfo;
import reader.novel.core.business.feed.ad.model.AdAttrs;
import reader.novel.core.business.feed.ad.model.AdImageItem;
import reader.novel.core.business.feed.ad.model.AdVideoInfo;

public class AdResponseBean {

    @SerializedName("id")
    public String itemId;
    @SerializedName("ad_common")
    public AdAttrs adCommon;
    @SerializedName("operate")
    public AdMediaInfo operate;
    @SerializedName("video")
    public AdVideoInfo video;
    /**
     * Unlike the snake_case keys on the other fields, this one maps the camelCase key videoInfo.
     */
    @SerializedName("videoInfo")
    public AdPlacementInfo videoInfo;

    @SerializedName("ad_extra")
    public FeedAd.AdExtra adExtra;
    @SerializedName("ad_monitor_url")
    public List<AdImageItem> adMonitorUrls;
    @SerializedName("encourage_info")
    public EncourageInfo encourageInfo;
    @SerializedName("invokeable")
    public int invokeable;
    @SerializedName("deeplink_info")
    public DeeplinkInfo deeplinkInfo;
}
