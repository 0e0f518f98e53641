/*
 * Runnable that, when run, calls onDragPosition(true), clears the presenter's speech suppression
 * and hides its speech menu, then reports a menu-item click with code "9", logs two toolbar-click
 * events and calls onNightModeChanged(false) on the danmu guide manager.
 */
package com.lanmelor;

import novel.sdk.reader.core.service.ReaderEvent;

public class AutoFlipOffTask implements Runnable {

    public final ReaderMenuClickListener hashMap;

    public AutoFlipOffTask(ReaderMenuClickListener hashMap) {
        this.hashMap = hashMap;
    }

    @Override
    public void run() {
        RuntimeFlags.onDragPosition(true);
        MenuController host = this.hashMap.presenter;
        host.speechSuppressed = false;
        host.hideSpeechMenu();
        MenuController.reportEvent(hashMap.presenter, ReaderEvent.EVENT_CLICK_MENU_ITEM, new String[]{"9", null});
        BookLookup.logEvent(ReaderEvent.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting", "auto_flip");
        BookLookup.logEvent(ReaderEvent.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader", "autostart");
        DanmuGuideManager.getInstance().onNightModeChanged(false);
    }
}
