package com.lanmelor;

/**
 * Reply of NovelAdDataManager's ad request for a key: a loaded ad is kept under the key and then
 * shown (or opened, for a click) as a cached one; either way the key's request is done.
 */
public class NovelAdDataCallback implements ResultCallback<AdData2> {
    public final NovelAdDataManager manager;
    public final String key;
    public final boolean fromOpen;

    public NovelAdDataCallback(NovelAdDataManager manager, String key, boolean fromOpen) {
        this.manager = manager;
        this.key = key;
        this.fromOpen = fromOpen;
    }

    @Override
    public void onResult(AdData2 adData) {
        manager.adRequests.remove(key);
        if (adData != null) {
            manager.novelItems.put(key, adData);
            manager.requestAd(key, fromOpen);
        }
    }

    @Override
    public void onFinished() {
        manager.adRequests.remove(key);
    }
}
