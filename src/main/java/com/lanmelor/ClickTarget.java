package com.lanmelor;

/** The chapter-tail host's horizontal video ad: the reader's AdDisplayManager under the name its callers use. */
public class ClickTarget extends AdDisplayManager {
    public ClickTarget(boolean legal) {
        super(legal);
    }

    /** A click on the ad view goes to the banner handler, as ClickForwarder3's. */
    public void handleClick(android.view.View view) {
        new ClickForwarder3(this).onClick(view);
    }
}
