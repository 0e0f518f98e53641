package com.lanmelor;

/** The chapter-tail host's horizontal video ad: the reader's AdDisplayManager under the name its callers use. */
public class ClickTarget extends AdDisplayManager {
    public ClickTarget(boolean legal) {
        super(legal);
    }
}
