/*
 * Adapts an external SDK's interstitial ad to the mediation framework's CustomInterstitialAdapter
 * contract. A normal load (loadCustomNetworkAd) and a client-side bid (startBiddingRequest) follow
 * the same path. Each checks app_id and slot_id from serverExtra, initializes the SDK through the
 * shared CyleLinInitManager singleton, and then calls startLoad. startLoad sizes and requests the
 * ad, and its isBid flag decides whether the load result goes to mLoadListener or to
 * mBiddingListener. Display events from the SDK are passed to mImpressListener, and isLoadSuccess
 * together with interstitialAd decides readiness for show.
 */
package com.anythink.custom.adapter;

import org.jetbrains.annotations.NotNull;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.MediationInitCallback;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.cylelin.ads.AdSize;
import com.cylelin.ads.MPAdRequestStatus;
import com.cylelin.ads.MPInterstitialAd;
import com.cylelin.ads.listeners.MPInterstitialAdListener;

import java.util.HashMap;
import java.util.Map;

public class MobPluseInterstitialAdapter extends CustomInterstitialAdapter {

    /**
     * Converts pixels to density-independent units, rounding to nearest by adding 0.5 before
     * truncation; a density of 0 or below is treated as 1, so 300 px at density 2.5 gives
     * (int)(120 + 0.5) = 120.
     */
    private static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / (scale <= 0 ? 1 : scale) + 0.5f);
    }

    /**
     * Set from serverExtra on every load or bid request and reused by startLoad and
     * getNetworkPlacementId, so it reflects the most recent request.
     */
    String slotId = "";
    /**
     * Cleared at the start of each startLoad and set only by the SDK's load-success callback.
     */
    boolean isLoadSuccess = false;


    private MPInterstitialAd interstitialAd;

    /**
     * Releases the SDK ad and nulls the reference so isAdReady reports false and show does nothing
     * afterward.
     */
    @Override
    public void destory() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    @Override
    public String getNetworkName() {
        return CyleLinInitManager.getInstance().getNetworkName();
    }

    @Override
    public String getNetworkPlacementId() {
        return slotId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return CyleLinInitManager.getInstance().getNetworkVersion();
    }

    /**
     * Requires both a live ad object and a completed load; a failed or not-yet-finished load
     * returns false even though the object exists.
     */
    @Override
    public boolean isAdReady() {
        return interstitialAd != null && isLoadSuccess;
    }

    @Override
    public void loadCustomNetworkAd(final Context context, Map<String, Object> serverExtra, final Map<String, Object> localExtra) {
        String appId = (String) serverExtra.get("app_id");
        slotId = (String) serverExtra.get("slot_id");

        // Both ids must be non-null and non-empty before the SDK is initialized; otherwise the
        // load fails at once and no SDK call is made.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(slotId)) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "app_id or slot_id is empty!");
            }
            return;
        }

        // Loading waits for SDK initialization; on init failure the error message is passed
        // straight to the load listener.
        CyleLinInitManager.getInstance().initSDK(context, serverExtra, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                startLoad(context, localExtra, false);
            }

            @Override
            public void onFail(String errorMsg) {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("", errorMsg);
                }
            }
        });
    }

    /**
     * isBid routes the final load outcome: true reports to the bidding listener with an eCPM
     * price, false reports to the load listener.
     */
    private void startLoad(Context context, Map<String, Object> localExtra, final boolean isBid) {
        int intervalScreen = 0;

        // An optional key_width from localExtra overrides the computed width; a missing, null or
        // non-numeric value throws inside the try and leaves the value at 0, which selects the
        // screen-based width.
        if (localExtra != null) {
            try {
                intervalScreen = Integer.parseInt(localExtra.get("key_width").toString());
            } catch (Exception e) {
            }
        }

        float density = context.getResources().getDisplayMetrics().density;

        int mWidth = context.getResources().getDisplayMetrics().widthPixels;
        // E.g. a 1080x2340 px screen at density 3 with no key_width: the shorter side 1080 minus
        // 90 px gives 990, divided by 3 gives a width of 330; a key_width of 900 gives 900 / 3 =
        // 300.
        int mHeight = context.getResources().getDisplayMetrics().heightPixels;
        // Without a requested width, use the shorter screen side minus a 30dp margin
        int width = (int) ((intervalScreen <= 0 ? Math.min(mWidth, mHeight) - 30 * density : intervalScreen) / density);
        // The full screen height in pixels, converted by px2dip below, so 2340 px at density 3
        // becomes 780.
        int height = mHeight;
        // Reset before the new ad is created so a previous successful load cannot make the new,
        // unloaded ad look ready.
        isLoadSuccess = false;
        interstitialAd = new MPInterstitialAd(context, slotId, new AdSize(width, px2dip(context, height)));
        interstitialAd.setAdListener(new MPInterstitialAdListener() {
            // The SDK's impression event is what the framework receives as the show callback;
            // onAdDisplayed below forwards nothing.
            @Override
            public void onAdImpression(MPInterstitialAd ad) {
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdShow();
                }
            }

            @Override
            public void onAdClicked(MPInterstitialAd ad, HashMap<String, Object> params) {
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdClicked();
                }
            }

            @Override
            public void onAdDisplayed(@NotNull MPInterstitialAd ad) {
            }

            // A display failure is reported through the video-error callback with empty code and
            // message.
            @Override
            public void onAdDisplayFailed(MPInterstitialAd ad) {
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdVideoError("", "");
                }
            }

            @Override
            public void onAdDismissed(MPInterstitialAd ad) {
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdClose();
                }
            }

            // Marks the ad ready before notifying, so a listener that checks isAdReady during the
            // callback already sees true.
            @Override
            public void onAdLoadSucceeded(MPInterstitialAd ad) {
                isLoadSuccess = true;
                if (isBid) {
                    if (mBiddingListener != null) {
                        // The ticket id joins the slot id and the current millisecond time, e.g.
                        // slot "s1" at 42 ms gives "s142".
                        String ticketId = slotId+System.currentTimeMillis();
                        mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(interstitialAd.getEcpm(), ticketId, null, ATAdConst.CURRENCY.RMB_CENT),null);
                    }
                } else {
                    if (mLoadListener != null) {
                        mLoadListener.onAdCacheLoaded();
                    }
                }
            }

            // Clears readiness and forwards the SDK's status message to whichever listener the
            // isBid flag selects.
            @Override
            public void onAdLoadFailed(MPInterstitialAd ad, MPAdRequestStatus adRequestStatus) {
                isLoadSuccess = false;
                if (isBid) {
                    if (mBiddingListener != null) {
                        mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(adRequestStatus.getMessage()),null);
                    }
                } else {
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoadError("", adRequestStatus.getMessage());
                    }
                }
            }
        });
        // The listener is attached before load is called so no load result is missed.
        interstitialAd.load();
    }


    /**
     * Does nothing if no ad exists; any exception thrown by the SDK during show is caught and
     * printed rather than passed to the caller.
     */
    @Override
    public void show(Activity activity) {
        try {
            if (interstitialAd != null) {
                interstitialAd.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false only when an id is missing; otherwise it returns true at once and the bid
     * result arrives later through mBiddingListener once the SDK load finishes.
     */
    @Override
    public boolean startBiddingRequest(final Context context, Map<String, Object> serverExtra, final Map<String, Object> localExtra, ATBiddingListener listener) {
        String appId = (String) serverExtra.get("app_id");
        slotId = (String) serverExtra.get("slot_id");

        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(slotId)) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "app_id or slot_id is empty!");
            }
            return false;
        }

        CyleLinInitManager.getInstance().initSDK(context, serverExtra, new MediationInitCallback() {

            @Override
            public void onSuccess() {
                startLoad(context, localExtra, true);
            }

            @Override
            public void onFail(String errorMsg) {
                if (mBiddingListener != null) {
                    mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(errorMsg),null);
                }
            }
        });
        // True means the request was started, not that a bid succeeded.
        return true;
    }
}
