/*
 * Handles a book-loading status. It clears the model's ready flag and shows an error message for
 * status 4. For status 0 with a non-negative count argument, it resets this position's stored
 * location to the start, then resets and repaints the widget.
 */
package com.lanmelor;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

public class SdcardReadCallback implements BookCallback {

    public final ZLAndroidWidget widget;
    public final BookModel bookState;
    public final BookTouchController pageController;
    public final int position;

    public SdcardReadCallback(ZLAndroidWidget widget, BookModel bookState,
                              BookTouchController pageController, int position) {
        this.widget = widget;
        this.bookState = bookState;
        this.pageController = pageController;
        this.position = position;
    }

    @Override
    public void onEvent(int status, Object... args) {
        // Cleared for every status before any case is handled.
        bookState.ready = false;
        if (status == 4) {
            MathUtils.showMessage(MathUtils.errorJson("sdcardError"));
        }
        if (status == 0) {
            // a single non-negative Integer argument reopens the page at the start
            int totalPages = -1;
            if (args != null && args.length == 1) {
                // A non-Integer argument throws ClassCastException, and a null one throws on
                // unboxing.
                totalPages = (Integer) args[0];
            }
            if (totalPages >= 0) {
                pageController.updatePosition(position, BookModel.formatPosition(0, 0, 0));
            }
        }
        // Reached on every status, so the widget redraws even after an error.
        widget.reset();
        widget.postRepaint();
    }
}
