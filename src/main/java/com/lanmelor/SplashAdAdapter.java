/*
 * Wraps a GroMore splash ad so the host's splash tracker receives load, show, click, skip and
 * close events. The constructor creates the SDK ad and registers its display-phase callbacks. init
 * keeps the activity weakly and calls loadAd, which records the host place id and calls load to
 * request the ad. A successful load sets adReady and adLoaded, which show checks before handing
 * its container to the SDK; a show, a show failure or a load failure clears both flags, and
 * destroy releases the SDK ad and the tracker.
 */
package com.lanmelor;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.hz.ad.sdk.type.HZAdType;

import java.lang.ref.WeakReference;
import java.util.Map;

public class SplashAdAdapter extends AbstractBannerAdapter implements FeedAdLoader {
    /**
     * Stays null until setListener and is reset to null by destroy, so every callback checks it;
     * events with no tracker are only logged.
     */
    public SplashAdTracker listener;
    public String tag = "gromore[splash] ===>";
    public GMSplashAd splashAd;

    public SplashAdAdapter(final Activity context, final String placeId, final String appId) {

        super(context, placeId, HZAdType.SPLASH.indexOf(), appId);
        splashAd = new GMSplashAd(context, placeId);
        // Registered once here for display-phase events; load callbacks are supplied separately on
        // each load call.
        splashAd.setAdSplashListener(new GMSplashAdListener() {
            @Override
            public void onAdSkip() {
                AdLogger.logDebug(tag, "[onAdSkip]");
                if (listener != null) {
                    listener.onSkip();
                }
            }

            @Override
            public void onAdShowFail(AdError adError) {
                AdLogger.logDebug(tag, "[onAdShowFail] code:" + adError.code + "  msg:" + adError.message);
                // With both flags cleared, show reports AD_OBJECT_INVALID until another load
                // succeeds.
                adReady = false;
                adLoaded = false;
                if (listener != null) {
                    listener.onShowError(new AdErrorInfo(String.valueOf(adError.code), adError.message,
                            String.valueOf(adError.thirdSdkErrorCode), adError.thirdSdkErrorMessage));
                }
            }

            @Override
            public void onAdShow() {
                AdLogger.logDebug(tag, "[onAdShow]");
                AdLogger.logDebug(tag, "getAdNetworkPlatformName==>" + splashAd.getShowEcpm().getAdNetworkPlatformName() + "\ngetAdNetworkPlatformId==>" + splashAd.getShowEcpm().getAdNetworkPlatformId());
                // A shown ad counts as used: the flags drop so a second show is refused until the
                // next successful load.
                adReady = false;
                adLoaded = false;
                if (listener != null) {
                    // The shared adInfo is overwritten on each show. The SDK's pre-eCPM string is
                    // divided by 100, e.g. "1250" gives 12.5, stored as "12.5".
                    adInfo.setEcpm("" + Double.parseDouble(splashAd.getShowEcpm().getPreEcpm()) / 100);
                    adInfo.setNetworkPlacementId(splashAd.getShowEcpm().getAdNetworkRitId());
                    adInfo.setNetworkType(NetworkTypeMapper.fromName(splashAd.getShowEcpm().getAdNetworkPlatformName()));
                    adInfo.setRequestId(splashAd.getShowEcpm().getRequestId());
                    listener.onShow(adInfo);
                }
            }

            @Override
            public void onAdClicked() {
                AdLogger.logDebug(tag, "[onAdClicked]");
                if (listener != null) {
                    listener.onClick(false);
                }
            }

            @Override
            public void onAdDismiss() {
                AdLogger.logDebug(tag, "[onAdDismiss]");
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
    }

    @Override
    public void loadAd(ViewGroup container, String placeId) {
        // The container is not used while loading; the SDK only receives a container in show.
        adInfo.setHzPlaceId(placeId);
        load();
    }

    @Override
    public HzAdInfo getAdInfo() {
        // Builds a fresh HzAdInfo from the best bid rather than the shared adInfo; returns null
        // when destroyed, not ready, or no bid info exists.
        if (splashAd != null && splashAd.isReady()) {
            GMAdEcpmInfo ecpmInfo = splashAd.getBestEcpm();
            if (ecpmInfo != null) {
                HzAdInfo hzAdInfo = new HzAdInfo(placeId, adType);
                hzAdInfo.setEcpm("" + Double.parseDouble(ecpmInfo.getPreEcpm()) / 100);
                hzAdInfo.setNetworkPlacementId(ecpmInfo.getAdNetworkRitId());
                hzAdInfo.setNetworkType(NetworkTypeMapper.fromName(ecpmInfo.getAdNetworkPlatformName()));
                hzAdInfo.setRequestId(ecpmInfo.getRequestId());
                return hzAdInfo;
            }
        }
        return null;
    }

    @Override
    public void setParams(Map<String, Object> map) {

    }

    @Override
    public void destroy() {
        // The superclass cleanup runs on every call, before the null check.
        super.destroy();
        // The SDK ad and the listener are released once; later calls find splashAd null.
        if (splashAd == null) {
            return;
        }
        // Clearing adReady makes a later show return early instead of reaching the nulled
        // splashAd.
        adReady = false;
        splashAd.destroy();
        splashAd = null;
        listener = null;
    }

    @Override
    public void load() {
        // Slot settings fixed for every request: 1080x1920 image size and a 5000 timeout value.
        GMAdSlotSplash gfAdSlotSplash = new GMAdSlotSplash.Builder()
                .setImageAdSize(1080, 1920)
                .setTimeOut(5000)
                .setSplashButtonType(1)
                .setDownloadType(1)
                .build();
        PangleNetworkRequestInfo pangleNetworkRequestInfo = new PangleNetworkRequestInfo("YOUR_PANGLE_APP_ID", "YOUR_PANGLE_SLOT_ID");
        splashAd.loadAd(gfAdSlotSplash, new GMSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadSuccess() {
                AdLogger.logDebug(tag, "[onSplashAdLoadSuccess]");
                // Both flags go true only here; this is the state that lets show proceed.
                adReady = true;
                adLoaded = true;
                if (listener != null) {
                    listener.onTimeout(false);
                }
            }

            @Override
            public void onSplashAdLoadFail(AdError adError) {
                AdLogger.logDebug(tag, "[onSplashAdLoadFail] code:" + adError.code + "  msg:" + adError.message);
                adReady = false;
                adLoaded = false;
                if (listener != null) {
                    listener.onLoadError(new AdErrorInfo(String.valueOf(adError.code), adError.message,
                            String.valueOf(adError.thirdSdkErrorCode), adError.thirdSdkErrorMessage));
                }
            }

            @Override
            public void onSplashRenderSuccess() {
            }
        });
    }

    @Override
    public void init(Activity context, ViewGroup container, String placeId) {
        adInfo.setHzPlaceId(placeId);
        // A weak reference lets the activity be collected even while this adapter is still held.
        activityRef = new WeakReference<>(context);
        this.loadAd(container, placeId);
    }

    @Override
    public void setAdSourceListener(AdSourceListener listener) {

    }

    @Override
    public void show(ViewGroup container) {
        // Without a successful, unconsumed load the tracker gets a show error and the SDK is not
        // called.
        if (!adReady) {
            if (listener != null) {
                listener.onShowError(AdErrorInfo.AD_OBJECT_INVALID);
            }
            return;
        }
        splashAd.showAd(container);
    }

    @Override
    public void setListener(SplashAdTracker listener) {
        // Set this before init so the load result reaches the tracker.
        this.listener = listener;
    }
}
