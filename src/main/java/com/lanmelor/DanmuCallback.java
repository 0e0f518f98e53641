package com.lanmelor;

import app.danmu.view.DanmuSendView;

/**
 * The reader page hosting the bullet-comment bar: the bar reacts only while it is enabled.
 */
public interface DanmuCallback extends DanmuSendView.SendCallback {
    boolean isEnabled();
}
