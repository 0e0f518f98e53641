package com.lanmelor;

import android.os.Handler;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDetailBtnView;

/**
 * Listener for detail button callbacks.
 * Updates the state flags of the detail button view.
 */
public class DetailButtonListener implements DetailBtnCallback {
    public final NovelAdInnerDetailBtnView detailButton;

    /**
     * Constructor for DetailButtonListener.
     *
     * @param detailButton The NovelAdInnerDetailBtnView associated with this listener.
     */
    public DetailButtonListener(NovelAdInnerDetailBtnView detailButton) {
        this.detailButton = detailButton;
    }

    /**
     * Updates the button state and posts a follow-up task after 50 ms.
     */
    @Override
    public void onComplete() {
        // Sets the first flag and clears the pending flag that onStart set, then schedules the
        // follow-up task 50 ms later.
        detailButton.adapter = true;
        detailButton.ignoreClick = false;
        // The no-argument Handler binds to the calling thread's Looper, so onComplete must run on
        // a thread that has one.
        new Handler().postDelayed(new DetailButtonDelayedTask(this), 50L);
    }

    /**
     * Sets the button's pending state flag.
     */
    @Override
    public void onStart() {
        // Set when the action starts and cleared again in onComplete.
        detailButton.ignoreClick = true;
    }
}
