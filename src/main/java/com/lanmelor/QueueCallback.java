package com.lanmelor;

import org.json.JSONObject;

/**
 * Reply of a banner material request: the config is parsed into the queue (legal or transcoded
 * reader settings), then the queue's first item goes to the callback, or it hears the queue is empty.
 */
public class QueueCallback implements ResultCallback<JSONObject> {
    public final AdMaterialParser parser;
    public final BannerQueueCallback callback;
    public final boolean isLegal;

    public QueueCallback(AdMaterialParser parser, BannerQueueCallback callback, boolean isLegal) {
        this.parser = parser;
        this.callback = callback;
        this.isLegal = isLegal;
    }

    @Override
    public void onResult(JSONObject config) {
        parser.parseAdConfig(config, isLegal);
        if (callback == null) {
            return;
        }
        if (parser.items != null && !parser.items.isEmpty()) {
            callback.onItemReady(parser.items.remove(0));
        } else {
            callback.onQueueEmpty();
        }
    }

    @Override
    public void onFinished() {
        if (callback != null) {
            callback.onQueueEmpty();
        }
    }
}
