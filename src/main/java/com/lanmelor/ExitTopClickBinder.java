/*
 * A Runnable that installs a click listener on the given exit-top view when it runs; each later
 * click hands the stored StartReadEvent to the view's exit listener.
 */
package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.novel.bookdetail.widget.NovelBookDetailStartReadViewLargeExitTop;

public class ExitTopClickBinder implements Runnable{

    public final NovelBookDetailStartReadViewLargeExitTop exitTopView;
    public final StartReadEvent payload;

    public ExitTopClickBinder(NovelBookDetailStartReadViewLargeExitTop exitTopView, StartReadEvent payload) {
        this.exitTopView = exitTopView;
        this.payload = payload;
    }

    @Override
    public void run() {
        exitTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time rather than when run() executes, so a
                // listener set after binding still receives the event.
                NovelBookDetailStartReadViewLargeExitTop.a listener = exitTopView.exitListener;
                // The listener must be an ExitTopClickHandler, because any other implementation
                // fails the cast.
                if (listener != null) {
                    ((ExitTopClickHandler) listener).onExit(payload);
                }
            }
        });
    }



}
