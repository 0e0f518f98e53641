/*
 * Callback for content ads: receives ad actions with their content, and the loaded ad data.
 */
package com.lanmelor;

import com.hz.wzsdk.ad.content.entity.ContentAdData;

public interface ContentAdListener {

    void onAdAction(String action, String content);

    void onAdLoaded(ContentAdData data);
}
