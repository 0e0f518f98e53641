/*
 * Turns clicks on an ad detail's icon, title, username, button and hot area into one path. Each
 * click clears the busy flag in AdStateHolder and records the element, then opens a URL in the
 * reader and reports the click and a NOVELDETAIL page event.
 */
package com.lanmelor;

import android.text.TextUtils;

import novel.sdk.core.stat.event.constants.ElementId;
import novel.sdk.core.stat.event.constants.PageId;

public class DetailClickTracker extends AbstractAdClickStat {

    public DetailClickTracker(boolean abTest, AdInfo info, String hbSlotId) {
        super(abTest, info, hbSlotId, null);
    }

    public void clickIcon() {
        openDetail("addetailurl", ElementId.ICON);
    }

    public void clickTitle() {
        openDetail("addetailurl", ElementId.TITLE);
    }

    public void clickUsername() {
        openDetail("addetailurl", ElementId.USERNAME);
    }

    public void clickButton() {
        openDetail("addetailurl", ElementId.BUTTON);
    }

    public void clickHotArea() {
        openDetail("addetailurl", ElementId.HOT_AREA);
    }

    public final void openDetail(String clickEvent, ElementId elementId) {
        AdStateHolder.setBusy(false);
        // A null elementId is still recorded, as BUTTON, but it skips the page event at the end.
        AdStateHolder.recordClick(elementId != null ? elementId : ElementId.BUTTON);
        // adUrl wins over creativeId. When both are empty the method returns before any report is
        // sent, though the busy flag and the click record are already updated.
        String url;
        if (!TextUtils.isEmpty(this.adUrl)) {
            url = this.adUrl;
        } else if (!TextUtils.isEmpty(this.creativeId)) {
            url = this.creativeId;
        } else {
            return;
        }
        NovelUtils.openUrlInReader(url);
        if (!TextUtils.isEmpty(clickEvent)) {
            reportClick(clickEvent);
        }
        if (elementId != null) {
            reportEvent(PageId.NOVELDETAIL, elementId);
        }
    }

}
