/*
 * Callback interface for content ad load, show, close and failure events.
 */
package com.lanmelor;

import com.hz.wzsdk.ad.content.entity.ContentAdData;

public interface ContentAdListener2 {
    void onAdLoaded(ContentAdData contentAdData);

    void onAdShow(ContentAdData contentAdData);

    void onAdClose();

    void onFailure(String code, String message);
}
