package com.lanmelor;

import android.app.Activity;

import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.hz.ad.sdk.type.HZAdType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A native patch ad request of PatchAdPreloadAd. With TopOn (MediaAdManager.getPlatform()) an
 * ATNative request on the placement, each loaded ad handed on as a TopOnNativeAd; GroMore has no
 * patch adapter here, so a load reports an error there. TopOn delivers one ad a request, so the
 * count is kept only.
 */
public class NativeAdLoader {
    public final Activity activity;
    public final String placementId;
    public ATNative atNative;
    public AdListener5 listener;
    public int count = 1;

    public NativeAdLoader(Activity activity, String placementId, String segmentId) {
        this.activity = activity;
        this.placementId = placementId;
        if (!MediaAdManager.getPlatform().equals(MediaAdManager.TOP_ON_PLATFORM)) {
            return;
        }
        atNative = new ATNative(activity, placementId, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                NativeAd ad = atNative.getNativeAd();
                if (listener == null) {
                    return;
                }
                if (ad == null) {
                    listener.onAdError(new AdErrorInfo("", "nativeAd is null"));
                    return;
                }
                List<NativeAdContract> list = new ArrayList<>();
                list.add(new TopOnNativeAd(ad, new ATNativeAdView(activity), new HzAdInfo(placementId, HZAdType.PATCH.indexOf())));
                listener.onAdLoaded(list);
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                if (listener != null) {
                    listener.onAdError(new AdErrorInfo(adError.getCode(), adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG()));
                }
            }
        });
    }

    public void setSize(int width, int height) {
        if (atNative != null) {
            Map<String, Object> localExtra = new HashMap<>();
            localExtra.put("key_width", width);
            localExtra.put("key_height", height);
            atNative.setLocalExtra(localExtra);
        }
    }

    public void setListener(AdListener5 listener) {
        this.listener = listener;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void load() {
        if (atNative != null) {
            atNative.makeAdRequest();
        } else if (listener != null) {
            listener.onAdError(new AdErrorInfo("0000", "no patch ad adapter for " + MediaAdManager.getPlatform()));
        }
    }
}
