package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.lanmelor.PageMenuRunnable;
import com.lanmelor.ReaderHolder;

import reader.controller.ReaderController;

/**
 * The reader's page buttons: one turns to the next page, the other to the previous one; a long
 * press keeps turning pages on the repeat handler until it is let go.
 */
public class ChangePageMenuView extends BMenuView {
    public static final long REPEAT_DELAY_MS = 300L;
    public static boolean isLongPressed;
    public final Handler repeatHandler = new Handler(Looper.getMainLooper());

    public ChangePageMenuView(Context context) {
        super(context);
    }

    /** Next page. */
    public void changePage() {
        runReaderAction("nextPage");
    }

    /** Previous page. */
    public void handleClick() {
        runReaderAction("previousPage");
    }

    /** One step of a long press: turns a page and comes again while the press lasts. */
    public void repeatChangePage() {
        if (!isLongPressed) {
            return;
        }
        changePage();
        repeatHandler.postDelayed(new PageMenuRunnable(this), REPEAT_DELAY_MS);
    }

    /** Letting go of a button ends the long press. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            isLongPressed = false;
        }
        return super.dispatchTouchEvent(event);
    }

    public static Handler getRepeatHandler(ChangePageMenuView view) {
        return view.repeatHandler;
    }

    private static void runReaderAction(String action) {
        if (ReaderHolder.instance instanceof ReaderController) {
            ((ReaderController) ReaderHolder.instance).dispatchTap(action, 0, 0);
        }
    }
}
