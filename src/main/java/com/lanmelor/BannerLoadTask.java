package com.lanmelor;

/**
 * Takes the next banner material from the queue, shows it and starts the countdown to the one
 * after it.
 */
public class BannerLoadTask implements BannerQueueCallback {
    public final AdBannerManager manager;

    public BannerLoadTask(AdBannerManager manager) {
        this.manager = manager;
    }

    @Override
    public void onItemReady(final PresenterState item) {
        CursorUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                manager.currentAd = item;
                manager.showAd(item);
                AdBannerManager.loadInProgress = false;
                BannerHolder.getInstance().scheduleRefresh(item.maxWaitMillis);
            }
        });
    }

    @Override
    public void onQueueEmpty() {
        AdBannerManager.loadInProgress = false;
    }
}
