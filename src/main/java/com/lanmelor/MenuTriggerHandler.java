/*
 * Handles a book event by having the reader controller parse the book's catalog, then posting a
 * task that shows the reader menu on the main thread. Control goes from onEvent through the
 * ZLibrary host to its widget's menu controller. The handler stops quietly if the host, its reader
 * activity, the widget or the menu controller is missing.
 */
package com.lanmelor;

import android.os.Handler;
import android.os.Looper;

import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import novel.reader.data.model.BookInfo;
import reader.controller.ReaderController;
import reader.core.view.platform.android.library.AndroidLibraryHost;

public class MenuTriggerHandler implements BookCallback {
    public final ReaderController reader;

    public MenuTriggerHandler(ReaderController reader) {
        this.reader = reader;
    }

    @Override
    public void onEvent(int code, Object... args) {
        // Only code 0 with exactly one BookInfo argument is handled; any other event is ignored.
        if (code == 0 && args != null && args.length == 1) {
            Object payload = args[0];
            if (payload instanceof BookInfo) {
                BookInfo info = (BookInfo) payload;
                String key = info.bookKey;
                // Catalog parsing runs before the UI checks, so it still happens when no menu can
                // be shown.
                this.reader.parseCatalogResponse(key);
                AndroidLibraryHost host = (AndroidLibraryHost) ZLibrary.Instance();
                if (host == null || host.getReaderActivity() == null) {
                    return;
                }
                ZLAndroidWidget widget = host.getWidget();
                if (widget == null) {
                    return;
                }
                MenuController menu = widget.getMenuController();
                if (menu == null) {
                    return;
                }
                // Posting to the main looper keeps the menu task on the UI thread, whatever thread
                // delivered the event.
                new Handler(Looper.getMainLooper()).post(new MenuShowTask(this, menu));
            }
        }
    }
}
