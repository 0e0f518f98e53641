package com.lanmelor;

import app.danmu.view.DanmuSendView;

/** The reader's listener of the danmu send bar ("GET_NOVEL_DANMU_SEND_VIEW"). */
public class DanmuSendListener implements DanmuSendView.SendCallback {
}
