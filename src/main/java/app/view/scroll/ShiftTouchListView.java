/*
 * A list view that steers the shift-page controller's list from touch events. On a down event it
 * stores the touch y as the controller's progress and resets the list scroll state. On an up event
 * it picks a friction and classifies the gesture by how far y moved. Events are dropped when an
 * open reader reports no book or the controller has no list view; all others also reach the base
 * list view.
 */
package app.view.scroll;

import com.lanmelor.ReaderHolder;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.lanmelor.HostBridge;
import com.lanmelor.LintSuppress;
import com.lanmelor.ScrollRunnable;
import com.lanmelor.ScrollStateInfo;
import com.lanmelor.ShiftPageViewController;

import org.geometerplus.zlibrary.ui.android.view.ShiftPageListView;

import reader.controller.ReaderController;

public class ShiftTouchListView extends ShiftPageListView {
    public final ShiftPageViewController controller;
    public final int extraHeight;
    public final boolean isListHeaderOrFooter;
    public final int listHeaderFooterHeight;

    public ShiftTouchListView(ShiftPageViewController controller, Context context, int extraHeight, boolean isListHeaderOrFooter, int listHeaderFooterHeight) {
        super(context);
        this.controller = controller;
        this.extraHeight = extraHeight;
        this.isListHeaderOrFooter = isListHeaderOrFooter;
        this.listHeaderFooterHeight = listHeaderFooterHeight;
    }

    @Override
    @LintSuppress("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent ev) {
        ReaderController reader = (ReaderController) ReaderHolder.instance;
        if ((reader != null && !reader.isBookOpen) || ShiftPageViewController.getListView(this.controller) == null) {
            return false;
        }
        switch (ev.getAction()) {
            case 0:
                ShiftPageViewController.setProgress(this.controller, ev.getY());
                ShiftPageViewController.getListView(this.controller).setScrollState(0);
                break;
            case 1:
                if (!ShiftPageViewController.isListAttached(this.controller)) {
                    // Makes the list ready before its adapter and last visible position are read
                    // below.
                    ShiftPageViewController.ensureListReady(this.controller);
                }
                int type = ShiftPageViewController.getAdapter(this.controller).getItemViewType(ShiftPageViewController.getListView(this.controller).getLastVisiblePosition());
                // Friction is 20 times the platform default when the item type at the last visible
                // position counts as an active state, otherwise 4 times, so flings stop sooner in
                // the first case.
                if (this.controller.isActiveScrollState(type)) {
                    ShiftPageViewController.getListView(this.controller).setFriction(ViewConfiguration.getScrollFriction() * 20.0f);
                } else {
                    ShiftPageViewController.getListView(this.controller).setFriction(ViewConfiguration.getScrollFriction() * 4.0f);
                }
                float y = ev.getY();
                // A rise of more than 20 pixels in y sets state 1; for example, down at 500 and up
                // at 530 gives 30. At the top of the list with a header of positive height, pages
                // are preloaded with false.
                if (y - ShiftPageViewController.getProgress(this.controller) > 20.0f) {
                    ShiftPageViewController.getListView(this.controller).setScrollState(1);
                    if (ShiftPageViewController.getListView(this.controller).getFirstVisiblePosition() == 0 && this.controller.getHeaderHeight() > 0) {
                        this.controller.preloadPages(false);
                    }
                } else if (ShiftPageViewController.getProgress(this.controller) - y > 20.0f) {
                    ShiftPageViewController.getListView(this.controller).setScrollState(2);
                    if (this.controller.isScrolledToBottom(ShiftPageViewController.getListView(this.controller))) {
                        this.controller.preloadPages(true);
                        this.controller.showLastPageIfNeeded();
                    }
                } else {
                    // A move of 20 pixels or less creates a header state if none exists. A zero
                    // scrollState then posts a ScrollRunnable with the release y, and any other
                    // value goes to onDragPosition as the direction.
                    if (ShiftPageViewController.getHeaderState(this.controller) == null) {
                        ShiftPageViewController.setHeaderState(this.controller, new ScrollStateInfo());
                    }
                    if (ShiftPageViewController.getHeaderState(this.controller).scrollState == 0) {
                        ShiftPageViewController.getListView(this.controller).post(new ScrollRunnable(this, y));
                        break;
                    } else if (ShiftPageViewController.getHeaderState(this.controller).scrollState != 0) {
                        int dir = ShiftPageViewController.getHeaderState(this.controller).scrollState;
                        ShiftPageViewController.onDragPosition(this.controller, y, dir);
                        break;
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
