/*
 * Reacts to a click on the reward text widget by dropping rapid repeats, sending a click statistic
 * and asking the ad repository for chapter-end reward ads or default ads, chosen by newStyle; each
 * listener and handler gets this instance.
 */
package com.lanmelor;

import app.novel.ad.data.model.AdData;
import novel.sdk.ad.reward.data.model.RewardAdData;

import com.baidu.searchbox.novel.ad.inner.widget.NovelAdInnerJiliTextView;

public class AdClickListener2 implements NovelAdInnerJiliTextView.OnJiliClickListener {

    /**
     * Ad information
     */
    public AdData adInfo;

    public String positionId;

    public boolean newStyle;

    public boolean enabled;

    /**
     * Defines callback listeners
     */
    public ResultCallback<RewardAdData> callback = new Delegate(this);

    /**
     * Leaves newStyle false, so clicks load default ads.
     */
    public AdClickListener2() {
    }

    public AdClickListener2(AdData adInfo, String positionId) {
        this.adInfo = adInfo;
        this.positionId = positionId;
    }

    public AdClickListener2(boolean n, AdData adInfo, String positionId) {
        newStyle = n;
        this.adInfo = adInfo;
        this.positionId = positionId;
    }

    /**
     * Distribute click events
     */
    @Override
    public void onAdClick() {
        // Repeat clicks inside the 2000L window stop here, before the statistic is sent.
        if (AppUtils2.isRapidRepeat(2000L)) {
            return;
        }

        // newStyle true sends tag 1404, false sends 1086.
        CursorUtils.sendAdStat(StatsReporter.getStatFrom(true), "click", "afd", newStyle ? "1404" : "1086", null, null, "encourage");    // 埋点

        if (newStyle) {
            NovelAdRepository.INSTANCE.loadChapterEndReward(new ChapterEndRewardListener(this), new ForwardingHandler2(this));
        } else {
            NovelAdRepository.INSTANCE.loadDefaultAds(new DefaultAdsListener(this), new DefaultAdsForwardingHandler(this));
        }
    }
}
