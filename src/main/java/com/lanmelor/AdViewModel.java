/*
 * Holds the display and tracking data for one ad on the novel detail page and reports its show,
 * click and exposure events. The constructor copies fields from an AdContent; a null content or
 * item leaves them unset. onShow runs once: it stamps startTime, sends the show stat and fires the
 * exposure URLs. reportExposure and the first page-opening click share the exposed flag, so
 * exposure is logged at most once. Both measure its duration from startTime.
 */
package com.lanmelor;

import android.text.TextUtils;

import java.util.List;

import novel.sdk.core.stat.event.constants.ElementId;
import novel.sdk.core.stat.event.constants.PageId;

public class AdViewModel {
    public String adId;
    public String logoUrl;
    public String pageId;
    public String imageUrl;
    public String targetUrl;
    public String downloadUrl;
    public String packageName;
    public List<String> exposureUrls;
    public List<String> clickUrls;
    public int positionIndex;
    /**
     * Shared by reportExposure and the page-opening branch of handleClick, so whichever runs first
     * logs exposure and the other skips it.
     */
    public boolean exposed;
    public boolean shown;
    /**
     * Stays zero until onShow or the first exposure sets it; each logged duration is the current
     * time minus this value.
     */
    public long startTime;
    public boolean reportEnabled;
    public boolean landscape;
    public String detailUrl;
    public AdConfig2 config;

    public AdViewModel(boolean reportEnabled, boolean landscape, AdRequestContext context, AdContent content, String detailUrl) {
        this.reportEnabled = reportEnabled;
        this.landscape = landscape;
        this.detailUrl = detailUrl;
        if (content == null || content.item == null) {
            return;
        }
        AdItem item = content.item;
        // adId takes the item's size type, which later picks the download link and the mapped ad
        // type sent with stats.
        this.adId = item.sizeType;
        this.positionIndex = item.index;
        this.imageUrl = item.imageUrl;
        this.targetUrl = item.targetUrl;
        this.pageId = content.adId;
        // Download-style ads carry their link in a separate field
        this.downloadUrl = ("threeDownload".equals(this.adId) || "largeDownload".equals(this.adId)) ? item.alternateDownloadUrl : item.downloadUrl;
        this.packageName = item.packageName;
        this.logoUrl = item.logoUrl;
        this.exposureUrls = content.showUrls;
        this.clickUrls = content.clickUrls;
        this.config = content.config;
    }

    public void showImage() {
        handleElementClick(ElementId.IMAGE);
    }

    public void showTitle() {
        handleElementClick(ElementId.TITLE);
    }

    public void showSubTitle() {
        handleElementClick(ElementId.SUB_TITLE);
    }

    /**
     * Unlike showActionButton, this only reports the click: no page is opened and exposure is not
     * logged.
     */
    public void showButton() {
        handleClick(ElementId.BUTTON, false);
    }

    public void showUserName() {
        handleElementClick(ElementId.USERNAME);
    }

    public void showHotArea() {
        handleElementClick(ElementId.HOT_AREA);
    }

    public void onShow() {
        if (this.shown) {
            return;
        }
        this.startTime = System.currentTimeMillis();
        this.shown = true;
        CursorUtils.sendAdStat(NovelAdUtils2.getTrackType(this.reportEnabled), "show", "afd", NovelAdUtils2.getSizeCode(this.reportEnabled, this.landscape), null, this.adId, NovelAdUtils2.mapAdStyleToType(this.adId));
        AdStatsReporter.logShow(PageId.NOVELDETAIL, ElementId.IMAGE, this.pageId);
        // The exposure tracking URLs are fired through the same reporter used for click URLs.
        AdStatsReporter.reportClickUrls(this.exposureUrls);
        NovelAdUtils2.checkNotEmpty(this.positionIndex, this.imageUrl);
    }

    public void showActionButton() {
        handleElementClick(ElementId.BUTTON);
    }

    public void reportExposure() {
        if (this.exposed) {
            return;
        }
        this.exposed = true;
        // An exposure without a prior onShow starts the clock now, so its logged duration is about
        // zero.
        if (this.startTime == 0) {
            this.startTime = System.currentTimeMillis();
        }
        if (this.reportEnabled) {
            AdStatsReporter.logExposure(PageId.NOVELDETAIL, ElementId.TITLE, this.pageId, System.currentTimeMillis() - this.startTime);
        }
    }

    public int getShowDelay() {
        // Falls back to 3000 when there is no config or its test switch ("1_1") is off.
        return (this.config == null || !this.config.testEnabled) ? 3000 : this.config.testTimeMs;
    }

    /**
     * Opens targetUrl in the reader when it is set, otherwise the download page. With neither URL
     * it returns before handleClick, so no click stat is sent.
     */
    public final void handleElementClick(ElementId elementId) {
        if (!TextUtils.isEmpty(this.targetUrl)) {
            NovelUtils.openUrlInReader(this.targetUrl);
        } else if (TextUtils.isEmpty(this.downloadUrl)) {
            return;
        } else {
            NovelUtils.openAdPage(this.downloadUrl, this.packageName, this.logoUrl, this.pageId);
        }
        handleClick(elementId, true);
    }

    /**
     * Sends the click stat, logs the click and fires clickUrls on every call; only when jumpPage
     * is true does it also log a first exposure.
     */
    public final void handleClick(ElementId elementId, boolean jumpPage) {
        String trackType = NovelAdUtils2.getTrackType(this.reportEnabled);
        String sizeCode = NovelAdUtils2.getSizeCode(this.reportEnabled, this.landscape);
        String mapAdStyleToType = NovelAdUtils2.mapAdStyleToType(this.adId);
        CursorUtils.sendAdStat(trackType, "click", "afd", sizeCode, "addetailurl", this.adId, mapAdStyleToType);
        AdStatsReporter.logClick(PageId.NOVELDETAIL, elementId, this.pageId);
        AdStatsReporter.reportClickUrls(this.clickUrls);
        if (jumpPage && !this.exposed) {
            this.exposed = true;
            if (this.startTime == 0) {
                this.startTime = System.currentTimeMillis();
            }
            if (this.reportEnabled) {
                if (!TextUtils.isEmpty(this.pageId)) {
                    // Example: a startTime of 1000 and a current time of 4000 log a 3000 ms
                    // duration. pageId and detailUrl each get their own entry, and each is skipped
                    // when empty.
                    AdStatsReporter.logExposure(PageId.NOVELDETAIL, ElementId.BUTTON, this.pageId, System.currentTimeMillis() - this.startTime);
                }
                if (!TextUtils.isEmpty(this.detailUrl)) {
                    AdStatsReporter.logExposure(PageId.NOVELDETAIL, ElementId.BUTTON, this.detailUrl, System.currentTimeMillis() - this.startTime);
                }
            }
        }
    }
}
