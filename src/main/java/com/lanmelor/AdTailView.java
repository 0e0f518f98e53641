/*
 * Handles clicks on an ad's tail area (icon, username and hot area) and on a next-page control,
 * and reports them to statistics. Each tail click goes through trackTailClick. That method sets
 * the button state, picks a target, opens it in the reader, then reports the click key and a
 * feed-tail page event. The next-page click opens nothing: it resets a config value and reports a
 * "nextpage" click.
 */
package com.lanmelor;

import android.text.TextUtils;

import novel.sdk.core.stat.event.constants.ElementId;
import novel.sdk.core.stat.event.constants.PageId;
import novel.sdk.core.config.ConfigReader;

public class AdTailView extends AbstractAdClickStat implements ActionListener {
    public AdTailView(boolean isClickDefaultStat, AdCreativeInfo creativeInfo, String page) {
        super(isClickDefaultStat, creativeInfo, page, null);
    }

    public void onTailIconClick() {
        trackTailClick("addetailurl", ElementId.TAIL_ICON);
    }

    public void onTailUsernameClick() {
        trackTailClick("addetailurl", ElementId.TAIL_USERNAME);
    }

    /**
     * Prefers adUrl, then creativeId. If both are empty, nothing is opened or reported, but the
     * button state has already been set.
     */
    public final void trackTailClick(String adStatKey, ElementId element) {
        AdStateHolder.setState(ElementId.BUTTON);
        String url = "";
        if (!TextUtils.isEmpty(this.adUrl)) {
            url = this.adUrl;
        } else if (!TextUtils.isEmpty(this.creativeId)) {
            url = this.creativeId;
        } else {
            return;
        }
        // Both reports below run only after a target has been opened, so a tail click with no
        // target is never counted.
        AdNavigator.openUrlInReader(url);
        if (!TextUtils.isEmpty(adStatKey)) {
            reportClick(adStatKey);
        }
        // The click-key report and the page event are independent: a null element skips only the
        // page event.
        if (element != null) {
            reportEvent(PageId.FEEDPAGE_TAIL, element);
        }
    }

    public void onTailHotareaClick() {
        trackTailClick("addetailurl", ElementId.TAIL_HOTAREA);
    }

    public void onNextPageClick() {
        // The "turn_to_next_page" setting is reset to an empty string before the "nextpage" click
        // is reported.
        ConfigReader.from(AppContext.getContext()).set("turn_to_next_page", "");
        reportClick("nextpage");
    }
}
