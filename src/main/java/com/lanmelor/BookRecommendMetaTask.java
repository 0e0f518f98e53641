/*
 * Merges a batch of recommendation items into the owner's pending list, copies two display
 * settings from the first pending item into owner fields, and reports them as a
 * bookRecommendMetaData event. The owner is reached through the callback, so this task changes
 * state that the owner shares.
 */
package com.lanmelor;

import java.util.List;

import org.json.JSONObject;

import novel.sdk.core.config.ConfigReader;
import novel.sdk.base.ui.widget.recommend.model.AdItem;

public class BookRecommendMetaTask implements Runnable {
    public final FetchCallback callback;
    public final List items;

    public BookRecommendMetaTask(FetchCallback self, List list) {
        this.callback = self;
        this.items = list;
    }

    @Override
    public void run() {
        List list;
        List newItems = this.items;
        // A null or empty batch does nothing: no merge, no field update and no event.
        if (newItems != null && newItems.size() > 0) {
            this.callback.owner.pendingItems.addAll(this.items);
            list = this.callback.owner.pendingItems;
            if (list.size() > 0) {
                // This reads the oldest pending item, not the first new one: with pending [A] and
                // new items [B, C], the settings come from A.
                AdItem adItem = this.callback.owner.pendingItems.get(0);
                if (adItem != null) {
                    this.callback.owner.maxRetries = adItem.frequencyChapter;
                    this.callback.owner.concurrency = adItem.eachShowNum;
                    // The two owner fields are set before this try, so they keep their new values
                    // even if building or sending the event throws.
                    try {
                        JSONObject metaData = new JSONObject();
                        metaData.put("fraq", this.callback.owner.maxRetries);
                        metaData.put("itemCount", this.callback.owner.concurrency);
                        ConfigReader.getInstance(AppContext.getContext()).sendEvent("bookRecommendMetaData", metaData.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
