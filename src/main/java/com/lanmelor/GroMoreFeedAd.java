/*
 * Adapts a GroMore unified native ad to the feed loader interface. The constructor creates the
 * native ad for the slot. setSize stores the image size and setMaxWidth stores the ad count, and
 * load reads both when it builds the ad slot, so they must be set before load. load reports
 * through the listener: it wraps each returned native ad in a GroMoreNativeAdItem, reports an
 * empty result as a load failure, and maps SDK errors to AdErrorInfo. destroy releases the native
 * ad and drops the listener.
 */
package com.lanmelor;

import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.hz.ad.sdk.type.HZAdType;

import java.util.ArrayList;
import java.util.List;

public class GroMoreFeedAd extends AbstractBannerAdapter implements AdLoader3 {
    public String tag = "gromore[feed] ===>";

    public String slotId;

    public String appKey;

    public GMUnifiedNativeAd nativeAd;
    public FeedAdListener2 listener;

    public int imageWidth;
    public int imageHeight;
    public int adCount;

    public GroMoreFeedAd(Context context, String slotId, String appKey) {
        super(slotId, HZAdType.FEED.indexOf(), appKey);
        this.slotId = slotId;
        this.appKey = appKey;
        nativeAd = new GMUnifiedNativeAd(context, slotId);
    }

    @Override
    public HzAdInfo getAdInfo() {
        return null;
    }

    @Override
    public void setListener(FeedAdListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void setSize(int width, int height) {
        this.imageWidth = width;
        this.imageHeight = height;
    }

    @Override
    public void setMaxWidth(int width) {
        // The argument named width is stored as the number of ads to request, not as a width.
        this.adCount = width;
    }

    @Override
    public void setMaxHeight(int height) {

    }

    @Override
    public void destroy() {
        // The native ad, the listener and the loading flag are cleared on the first call;
        // later calls only destroy the base class.
        super.destroy();
        if (nativeAd == null) {
            return;
        }
        nativeAd.destroy();
        loading = false;
        nativeAd = null;
        listener = null;

    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public void load() {
        // If setSize or setMaxWidth was never called, the image size and ad count are 0, the int
        // defaults.
        GMAdSlotNative adSlotNative = new GMAdSlotNative.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setAdmobNativeAdOptions(GMAdOptionUtil.getAdmobNativeAdOptions())
                .setImageAdSize(imageWidth, imageHeight)
                .setAdCount(adCount).build();

        nativeAd.loadAd(adSlotNative, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> list) {
                HzLogger.logDebug(tag, "[onAdLoaded]");
                // Both flags change before the empty check, so an empty response still leaves
                // isLoaded returning true.
                loaded = true;
                loading = false;

                // A null or empty list is reported as AD_LIST_EMPTY, and no items are delivered.
                if (list == null || list.size() == 0) {
                    // listener is null after destroy, so a callback that arrives late is dropped.
                    if (listener != null) {
                        listener.onLoadFailed(AdErrorInfo.AD_LIST_EMPTY);
                    }
                    return;
                }

                List<AdItem2> nlist = new ArrayList<>();

                // Keeps the SDK order and gives every item this adapter's slot id and app key.
                for (GMNativeAd ad : list) {
                    nlist.add(new GroMoreNativeAdItem(ad, slotId, appKey));
                }

                if (listener != null) {
                    listener.onLoaded(nlist);
                }

            }

            @Override
            public void onAdLoadedFail(AdError adError) {
                HzLogger.logDebug(tag, "[onAdLoadedFail] code:" + adError.code + "  msg:" + adError.message);
                loading = false;
                loaded = false;

                if (listener != null) {
                    // Passes both the mediation code and message and the third-party SDK code and
                    // message, with the numeric codes turned into strings.
                    listener.onLoadFailed(new AdErrorInfo(String.valueOf(adError.code), adError.message
                            , String.valueOf(adError.thirdSdkErrorCode), adError.thirdSdkErrorMessage));
                }
            }
        });
    }

    @Override
    public void setAdSourceListener(AdSourceListener adSourceListener) {

    }

}
