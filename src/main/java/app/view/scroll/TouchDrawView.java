/*
 * A view that forwards raw touch coordinates to RuntimeFlags and, while RuntimeFlags.postSelection
 * is set, draws the reader pages through the controller. A down event stores y and x in the
 * controller, a move passes the stored overscroll offset and current y to smoothScrollBy, and an
 * up event reports the down and up points.
 */
package app.view.scroll;

import com.lanmelor.ReaderHolder;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.lanmelor.HostBridge;
import com.lanmelor.LintSuppress;
import com.lanmelor.RuntimeFlags;
import com.lanmelor.ShiftPageViewController;

import reader.controller.ReaderController;

public class TouchDrawView extends View {
    public final ShiftPageViewController controller;

    public TouchDrawView(ShiftPageViewController controller, Context context) {
        super(context);
        this.controller = controller;
    }

    @Override
    @LintSuppress("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        ReaderController reader = (ReaderController) ReaderHolder.instance;
        if (reader != null && !reader.isBookOpen) {
            return false;
        }
        // Down (0) and move (2) fall through to store the current y as the overscroll offset; up
        // (1) and any other action return first, and every event is consumed unless an open reader
        // reports no book.
        switch (event.getAction()) {
            case 0:
                ShiftPageViewController.setProgress(this.controller, event.getY());
                ShiftPageViewController.setFlingOffset(this.controller, event.getX());
                break;
            case 1:
                RuntimeFlags.recordPosition((int) ShiftPageViewController.getFlingOffset(this.controller), (int) ShiftPageViewController.getProgress(this.controller), (int) event.getX(), (int) event.getY());
                return true;
            case 2:
                RuntimeFlags.smoothScrollBy((int) ShiftPageViewController.getOverscrollOffset(this.controller), (int) event.getY());
                break;
            default:
                return true;
        }
        ShiftPageViewController.setOverscrollOffset(this.controller, event.getY());
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Invalidating after each draw keeps redrawing every frame while postSelection stays set;
        // clearing the flag ends the loop at the next draw.
        if (!RuntimeFlags.postSelection) {
            return;
        }
        ShiftPageViewController.drawReaderPages(this.controller, canvas);
        invalidate();
    }
}
