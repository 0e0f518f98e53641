/*
 * Handles the comment entry of the reader's more-menu view. A click within 500 ms of the last one
 * is dropped, and so is a click when the main menu view is absent. Otherwise the comment listener
 * is looked up from the reader menu config and, when present, the host controller is flagged to
 * reload and the listener gets a reusable menu item. A toolbar click event is logged and the page
 * bitmap requested either way.
 */
package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.reader.view.MainMenuView;
import com.baidu.searchbox.reader.view.ReaderMarkMoreView;
import com.baidu.searchbox.reader.view.ReaderMenu;

import reader.controller.ReaderController;
import novel.sdk.core.config.ConfigReader;
import novel.sdk.reader.core.service.ReaderEvent;

public class ReaderMenuClickListener3 implements View.OnClickListener {
    public final ReaderMarkMoreView markMoreView;
    public final String sourceTag;

    public ReaderMenuClickListener3(ReaderMarkMoreView markMoreView, String sourceTag) {
        this.markMoreView = markMoreView;
        this.sourceTag = sourceTag;
    }

    @Override
    public void onClick(View v) {
        // Returning early skips both the event log and the bitmap call.
        if (AdUtils.isRepeatedClick(500L)) {
            return;
        }

        MainMenuView mainMenu = markMoreView.mainMenuView;
        if (mainMenu == null) {
            return;
        }

        // The menu may be null and its listener may be null; either case skips the host flag and
        // listener call but still logs below.
        ReaderMenu menu = ConfigReader.getInstance(markMoreView.context).readerCallback.getReaderMenu(markMoreView.getBookInfo());
        CommentTitleListener menuItem = menu == null ? null : menu.commentListener;
        if (menuItem != null) {
            ReaderController readerController = AdUtils.getReaderHost();
            // The reload flag is set only when a host controller exists; the listener is invoked
            // regardless.
            if (readerController != null) {
                readerController.needsReload = true;
            }

            // The menu item is created once and then reused, so its source keeps the tag of the
            // listener that created it even if a later listener carries a different tag.
            if (markMoreView.menuParams == null) {
                markMoreView.menuParams = new MenuItem(markMoreView.context, 4, null);
                markMoreView.menuParams.source = sourceTag;
            }

            menuItem.onMenuItemClick(
                    markMoreView.menuParams,
                    markMoreView.context,
                    markMoreView.getBookInfo()
            );
        }

        // Runs whether or not a comment listener was found.
        BookLookup.logEvent(
                ReaderEvent.UBC_EVENT_TOOLBAR_MENU_CLICK,
                "reader_setting",
                "comment"
        );
        // Called last, after the listener and the log.
        markMoreView.getPageBitmap(true);
    }
}
