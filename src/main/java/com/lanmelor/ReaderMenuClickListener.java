/*
 * Maps reader menu item clicks, keyed by integer item id, to actions on the shared MenuController:
 * changing orientation, opening settings, adjusting brightness, background, line spacing or font
 * size, or posting an AutoFlipOffTask. Most branches look up a named handler in the controller's
 * action map and invoke it only when it is present and enabled. Many branches then clear the
 * thanks manager's cached bitmap and log a toolbar click under reader_setting. Ids 15 to 19 also
 * schedule a refresh once the switch has finished.
 */
package com.lanmelor;

import com.baidu.searchbox.reader.view.BMenuView;
import app.reader.model.CommentItem;
import app.reader.model.CommentType;
import app.reader.menu.settings.ReadSettingsMenuView;
import novel.sdk.reader.core.service.ReaderEvent;

public class ReaderMenuClickListener implements BMenuView.MenuClickListener {

    /**
     * Every branch reads this presenter's controller, eventSink or helper methods, and the task
     * posted for id 14 receives this listener and so reaches the same presenter.
     */
    public final MenuController presenter;

    public ReaderMenuClickListener(MenuController presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemClick(final int itemId) {
        ActionHandler handler;
        EventSink2 listener;
        String[] events;
        int delay;
        // Only case 14 changes this, raising it to 500 when reader pages are reset, so the posted
        // task otherwise goes out with a delay of 0.
        delay = 0;
        switch (itemId) {
            case 9:
                // Items 9 and 13 differ only in the orientation string; both report "6" plus the
                // read type code, and a null eventSink just skips the report.
                this.presenter.setOrientation("portrait");
                events = new String[]{"6", this.presenter.getReadTypeCode()};
                listener = this.presenter.eventSink;
                if (listener != null) {
                    listener.onEvent2(ReaderEvent.EVENT_CLICK_MENU_ITEM, events);
                }
                break;
            case 13:
                this.presenter.setOrientation("landscape");
                events = new String[]{"6", this.presenter.getReadTypeCode()};
                listener = this.presenter.eventSink;
                if (listener != null) {
                    listener.onEvent2(ReaderEvent.EVENT_CLICK_MENU_ITEM, events);
                }
                break;
            case 12:
                this.presenter.hideSpeechMenu();
                // A null controller skips only the preferences handler; the thanks-manager reset,
                // the event and the log below still run.
                if (this.presenter.controller != null) {
                    handler = this.presenter.controller.actions.get("preferences");
                    if (handler != null && handler.isEnabled()) {
                        handler.invoke(new Object[0]);
                    }
                }
                BookTailThanksManager.getInstance().notifyReaderLayoutChanged();
                // Here both cachedBitmap and thanksView are set to null directly on the singleton
                // after the layout-change notice, where the other branches call
                // clearCachedBitmap() instead.
                BookTailThanksManager manager = BookTailThanksManager.getInstance();
                manager.cachedBitmap = null;
                manager.thanksView = null;
                // Event code "7" marks this settings item, against "6" for the two orientation
                // items.
                events = new String[2];
                events[0] = "7";
                events[1] = this.presenter.getReadTypeCode();
                listener = this.presenter.eventSink;
                if (listener != null) {
                    listener.onEvent2(ReaderEvent.EVENT_CLICK_MENU_ITEM, events);
                }
                BookLookup.logEvent(
                        ReaderEvent.UBC_EVENT_TOOLBAR_MENU_CLICK,
                        "reader_setting",
                        "more_setting");
                break;
            case 1:
                // Brightness items pass no arguments to the handler; a missing or disabled handler
                // makes the click a no-op, with no cache clearing or logging.
                handler = this.presenter.controller.actions.get("increaseBrightness");
                if (handler != null) {
                    if (handler.isEnabled()) {
                        handler.invoke(new Object[0]);
                    }
                }
                break;
            case 2:
                handler = this.presenter.controller.actions.get("decreaseBrightness");
                if (handler != null) {
                    if (handler.isEnabled()) {
                        handler.invoke(new Object[0]);
                    }
                }
                break;
            case 3:
                // Background items 3 to 8 share one pattern: invoke the named theme handler with
                // TRUE, clear the cached bitmap, hide the shift view, log background_color and
                // track the item id itself; for example id 5 invokes "parchment" and tracks 5.
                handler = this.presenter.controller.actions.get("simple");
                if (handler != null && handler.isEnabled()) {
                    handler.invoke(new Object[]{Boolean.TRUE});
                }
                BookTailThanksManager.getInstance().clearCachedBitmap();
                this.presenter.hideShiftView();
                BookLookup.logEvent(
                        ReaderEvent.UBC_EVENT_TOOLBAR_MENU_CLICK,
                        "reader_setting",
                        "background_color");
                ReadSettingsMenuView.trackBackgroundColorClick(3);
                break;
            case 4:
                BookTailThanksManager.getInstance().clearCachedBitmap();
                handler = this.presenter.controller.actions.get("eye_friendly");
                if (handler != null && handler.isEnabled()) {
                    handler.invoke(new Object[]{Boolean.TRUE});
                }
                this.presenter.hideShiftView();
                BookLookup.logEvent(
                        ReaderEvent.UBC_EVENT_TOOLBAR_MENU_CLICK,
                        "reader_setting",
                        "background_color");
                ReadSettingsMenuView.trackBackgroundColorClick(4);
                break;
            case 5:
                BookTailThanksManager.getInstance().clearCachedBitmap();
                handler = this.presenter.controller.actions.get("parchment");
                if (handler != null && handler.isEnabled()) {
                    handler.invoke(new Object[]{Boolean.TRUE});
                }
                this.presenter.hideShiftView();
                BookLookup.logEvent(
                        ReaderEvent.UBC_EVENT_TOOLBAR_MENU_CLICK,
                        "reader_setting",
                        "background_color");
                ReadSettingsMenuView.trackBackgroundColorClick(5);
                break;
            case 6:
                BookTailThanksManager.getInstance().clearCachedBitmap();
                handler = this.presenter.controller.actions.get("memory");
                if (handler != null && handler.isEnabled()) {
                    handler.invoke(new Object[]{Boolean.TRUE});
                }
                this.presenter.hideShiftView();
                BookLookup.logEvent(
                        ReaderEvent.UBC_EVENT_TOOLBAR_MENU_CLICK,
                        "reader_setting",
                        "background_color");
                ReadSettingsMenuView.trackBackgroundColorClick(6);
                break;
            case 7:
                BookTailThanksManager.getInstance().clearCachedBitmap();
                handler = this.presenter.controller.actions.get("darkyellow");
                if (handler != null && handler.isEnabled()) {
                    handler.invoke(new Object[]{Boolean.TRUE});
                }
                this.presenter.hideShiftView();
                BookLookup.logEvent(
                        ReaderEvent.UBC_EVENT_TOOLBAR_MENU_CLICK,
                        "reader_setting",
                        "background_color");
                ReadSettingsMenuView.trackBackgroundColorClick(7);
                break;
            case 8:
                BookTailThanksManager.getInstance().clearCachedBitmap();
                handler = this.presenter.controller.actions.get("gray");
                if (handler != null && handler.isEnabled()) {
                    handler.invoke(new Object[]{Boolean.TRUE});
                }
                this.presenter.hideShiftView();
                BookLookup.logEvent(
                        ReaderEvent.UBC_EVENT_TOOLBAR_MENU_CLICK,
                        "reader_setting",
                        "background_color");
                ReadSettingsMenuView.trackBackgroundColorClick(8);
                break;
            case 15:
                // Line space items 15 to 17 first switch to menu 2, then invoke lineSpaceClose,
                // lineSpaceMiddle or lineSpaceLoose with no arguments, and all log under
                // line_space.
                this.presenter.switchMenu(2);
                handler = this.presenter.controller.actions.get("lineSpaceClose");
                if (handler != null && handler.isEnabled()) {
                    handler.invoke(new Object[0]);
                }
                BookTailThanksManager.getInstance().clearCachedBitmap();
                BookLookup.logEvent(
                        ReaderEvent.UBC_EVENT_TOOLBAR_MENU_CLICK,
                        "reader_setting",
                        "line_space");
                break;
            case 16:
                this.presenter.switchMenu(2);
                handler = this.presenter.controller.actions.get("lineSpaceMiddle");
                if (handler != null && handler.isEnabled()) {
                    handler.invoke(new Object[0]);
                }
                BookTailThanksManager.getInstance().clearCachedBitmap();
                BookLookup.logEvent(
                        ReaderEvent.UBC_EVENT_TOOLBAR_MENU_CLICK,
                        "reader_setting",
                        "line_space");
                break;
            case 17:
                this.presenter.switchMenu(2);
                handler = this.presenter.controller.actions.get("lineSpaceLoose");
                if (handler != null && handler.isEnabled()) {
                    handler.invoke(new Object[0]);
                }
                BookTailThanksManager.getInstance().clearCachedBitmap();
                BookLookup.logEvent(
                        ReaderEvent.UBC_EVENT_TOOLBAR_MENU_CLICK,
                        "reader_setting",
                        "line_space");
                break;
            case 18:
                // Font items call resumeSettings first; id 18 passes false and id 19 passes true
                // to changeFontSize, and both log font_size.
                this.presenter.resumeSettings();
                MenuController.changeFontSize(this.presenter, false);
                BookTailThanksManager.getInstance().clearCachedBitmap();
                BookLookup.logEvent(
                        ReaderEvent.UBC_EVENT_TOOLBAR_MENU_CLICK,
                        "reader_setting",
                        "font_size");
                break;
            case 19:
                this.presenter.resumeSettings();
                MenuController.changeFontSize(this.presenter, true);
                BookTailThanksManager.getInstance().clearCachedBitmap();
                BookLookup.logEvent(
                        ReaderEvent.UBC_EVENT_TOOLBAR_MENU_CLICK,
                        "reader_setting",
                        "font_size");
                break;
            case 14:
                // Pages are reset only when a current chapter exists and is loaded; only then is
                // the delay for the task posted below raised to 500.
                if (AdUtils.getCurrentChapter() != null &&
                        AdUtils.getCurrentChapter().isLoaded()) {
                    AdUtils.resetReaderPages(true);
                    delay = 500;
                }
                ShiftPageViewController shiftPageViewController =
                        AdUtils.getShiftController();
                // The shift controller or its adapter may be null, in which case the comment
                // pruning and page refresh are skipped but the task below is still posted.
                if (shiftPageViewController != null) {
                    PageAdapter shiftPageAdapter =
                            shiftPageViewController.adapter;
                    if (shiftPageAdapter != null) {
                        // Drop the chapter-end comments before the pages are refreshed
                        for (CommentItem item : shiftPageAdapter.chapters) {
                            if (item.type == CommentType.CHAPTER_END_COMMENT) {
                                shiftPageAdapter.chapters.remove(item);
                            }
                        }
                        shiftPageAdapter.refreshPageList(true);
                    }
                }
                // Posted on every id-14 click whatever the checks above found, with a delay of 0
                // or 500 as set earlier.
                MainHandler2.postDelayed(
                        new AutoFlipOffTask(this), delay);
                break;
            default:
                break;
        }
        // Line space and font size items need a refresh afterwards
        if (itemId >= 15 && itemId <= 19) {
            // Sits after the switch so the refresh follows the line space or font change already
            // applied; for example id 17 schedules it while id 14 or 12 does not.
            this.presenter.scheduleRefresh();
        }
    }
}
