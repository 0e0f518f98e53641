/*
 * Copies an ad's identifiers from an AdInfo when built, then reports clicks on that ad in two
 * ways. reportClick sends an ad stat tagged with an area the caller passes in. reportEvent logs a
 * click event for a page and element, then fires the click tracking URLs. The valid flag picks the
 * stat source and size code for reportClick.
 */
package com.lanmelor;

import novel.sdk.core.config.ConfigReader;
import novel.sdk.core.stat.event.constants.ElementId;
import novel.sdk.core.stat.event.constants.PageId;
import novel.sdk.core.report.event.constants.ActionType;

public abstract class AbstractAdClickStat {

    public String adId;

    public String adSource;

    public String adUrl;

    public String creativeId;

    public String adExtra;

    public int adType;

    public boolean valid;

    public String statPage;

    public AdConfig2 statContext;

    public AdInfo.AdCreative adCreative;

    public AdInfo adInfo;

    /**
     * When adInfo is null, every ad field keeps its default of null or 0, but valid, statPage and
     * statContext are still set.
     */
    public AbstractAdClickStat(boolean valid, AdInfo adInfo, String statPage, AdConfig2 statContext) {
        this.valid = valid;
        if(adInfo != null) {
            this.adInfo = adInfo;
            adId = adInfo.id;
            adSource = adInfo.source;
            adUrl = adInfo.url;
            adCreative = adInfo.creative;
            if (adCreative != null) {
                creativeId = adCreative.id;
            }
            adType = adInfo.type;
            adExtra = adInfo.extra;
        }

        this.statPage = statPage;
        this.statContext = statContext;
    }

    public void reportClick(String area) {
        CursorUtils.sendAdStat(StatsReporter.getStatFrom(valid),
                "click", "afd",
                StatsReporter.getSizeCode(valid, false), area,
            adId, StatsReporter.mapAdStyleToType(adId));
    }

    public void reportEvent(PageId page, ElementId ext) {
        // Mode 2 sends "0" as the fifth argument to logAdEventLegacy, and any other mode sends
        // "1".
        int pageType = ConfigReader.get(AppContext.getContext()).mode;
        AdHelper.logAdEventLegacy(ActionType.CLICK, page, ext, statPage,
                pageType == 2 ? "0" : "1", null, null, "0");
        AdHelper.trackClickUrls();
    }

}
