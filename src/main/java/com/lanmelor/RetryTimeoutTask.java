package com.lanmelor;

import android.view.View;

/** Five seconds after a retry tap: if the chapter is still loading, the retry view comes back. */
public class RetryTimeoutTask implements Runnable {
    public final RetryClickListener retry;

    public RetryTimeoutTask(RetryClickListener retry) {
        this.retry = retry;
    }

    @Override
    public void run() {
        if (!PageAdapter.isContentLoading(retry.controller)) {
            return;
        }
        retry.holder.detailContainer.setVisibility(View.GONE);
        PageAdapter.setContentLoading(retry.controller, false);
        retry.holder.container.setVisibility(View.VISIBLE);
        PageAdapter.setLoadingShown(retry.controller, true);
    }
}
