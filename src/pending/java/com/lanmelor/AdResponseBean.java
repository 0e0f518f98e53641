package com.lanmelor;

import java.util.List;

import reader.novel.core.business.feed.ad.EncourageInfo;
import reader.novel.core.business.feed.ad.model.AdAttrs;
import reader.novel.core.business.feed.ad.model.AdImageItem;
import reader.novel.core.business.feed.ad.model.AdVideoInfo;

public class AdResponseBean {

    @JsonField("id")
    public String itemId;
    @JsonField("ad_common")
    public AdAttrs adCommon;
    @JsonField("operate")
    public AdMediaInfo operate;
    @JsonField("video")
    public AdVideoInfo video;
    @JsonField("videoInfo")
    public AdPlacementInfo videoInfo;

    @JsonField("ad_monitor_url")
    public List<AdImageItem> adMonitorUrls;
    @JsonField("encourage_info")
    public EncourageInfo encourageInfo;
    @JsonField("invokeable")
    public int invokeable;
    @JsonField("deeplink_info")
    public DeeplinkInfo deeplinkInfo;
}
