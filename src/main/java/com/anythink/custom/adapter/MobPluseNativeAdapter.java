/*
 * Adapts an external SDK's native ads to the mediation framework's CustomNativeAdapter contract,
 * for both normal loads and client-side bids. Each entry point reads app_id, slot_id and the
 * optional is_template flag from serverExtra, and takes the ad size from the screen width plus
 * optional key_width and key_height in localExtra. It then initializes the SDK through
 * CyleLinInitManager. After initialization, isTemplate picks one of two parallel paths. The
 * template path uses an MPFeedAd wrapped in CyleLinFeedExpressAd, and the other path uses an
 * MPNativeAd wrapped in CyleLinNativeExpressAd. The wrapper is handed to the framework, and later
 * impression and click events reach it through the stored field.
 */
package com.anythink.custom.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.MediationInitCallback;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter;
import com.cylelin.ads.AdSize;
import com.cylelin.ads.MPAdRequestStatus;
import com.cylelin.ads.MPFeedAd;
import com.cylelin.ads.MPNativeAd;
import com.cylelin.ads.listeners.MPFeedAdListener;
import com.cylelin.ads.listeners.MPNativeAdListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MobPluseNativeAdapter extends CustomNativeAdapter {

    private final String TAG = getClass().getSimpleName();
    String slotId;
    /**
     * Defaults to template ads and changes only when serverExtra carries is_template, so a value
     * set by one request carries over to later requests that omit the key.
     */
    boolean isTemplate = true;

    /**
     * Width starts from the screen width in pixels on each request; height stays 0 unless
     * key_height is supplied, and a value from an earlier request persists when the key is later
     * omitted.
     */
    private int adWidth = 0;
    private int adHeight = 0;

    /**
     * The raw SDK feed ad and its framework wrapper, used on the template path.
     */
    private MPFeedAd feedAd = null;
    private CyleLinFeedExpressAd feedExpressAd = null;

    /**
     * The raw SDK native ad and its framework wrapper, used on the non-template path.
     */
    private MPNativeAd nativeAd = null;
    private CyleLinNativeExpressAd nativeExpressAd = null;


    /**
     * Destroys whichever SDK ads and wrappers exist; the references are left set.
     */
    @Override
    public void destory() {
        if (null != nativeAd) {
            nativeAd.destroy();
        }
        if (null != nativeExpressAd) {
            nativeExpressAd.destroy();
        }
        if (null != feedAd) {
            feedAd.destroy();
        }
        if (null != feedExpressAd) {
            feedExpressAd.destroy();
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
     * Validates ids, resolves template mode and size, clears the previous SDK ads, then loads
     * through the init callback with isBid false.
     */
    @Override
    public void loadCustomNetworkAd(final Context context, Map<String, Object> serverExtra, final Map<String, Object> localExtra) {
        String appId = (String) serverExtra.get("app_id");
        slotId = (String) serverExtra.get("slot_id");
        // An empty or missing id fails the load before SDK initialization is attempted.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(slotId)) {
            if (null != mLoadListener)
                mLoadListener.onAdLoadError("", "toutiao app_id or slot_id is empty!");
            return;
        }
        //获取是否模板广告
        if (serverExtra.containsKey("is_template")) {
            // Any value other than "false" after trimming and lowercasing enables templates, e.g.
            // " FALSE " gives false while "no" or "0" gives true.
            isTemplate = !"false".equals(serverExtra.get("is_template").toString().trim().toLowerCase(Locale.getDefault()));
        }

        // Screen width is the fallback when localExtra gives no usable key_width.
        adWidth = context.getResources().getDisplayMetrics().widthPixels;

        if (null != localExtra) {
            // A key that is absent yields null, which fails both instanceof checks and keeps the
            // current value.
            Object tempWidth = localExtra.containsKey("key_width") ? localExtra.get("key_width") : null;
            Object tempHeight = localExtra.containsKey("key_height") ? localExtra.get("key_height") : null;

            try {
                // Only Integer or String values are parsed; other numeric types such as Long or
                // Double are ignored, and a non-numeric string such as "320px" throws, is caught,
                // and keeps the screen width.
                if (tempWidth instanceof Integer || tempWidth instanceof String) {
                    adWidth = Integer.parseInt(tempWidth.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Same rule as width: e.g. key_height "250" sets adHeight to 250, while a
                // non-numeric string leaves the previous value.
                if (tempHeight instanceof Integer || tempHeight instanceof String) {
                    adHeight = Integer.parseInt(tempHeight.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Clears the previous native objects before the new load so impression and click events
        // from an earlier ad find no wrapper on this path.
        nativeAd = null;
        nativeExpressAd = null;


        feedAd = null;

        // Loading waits for SDK initialization; on failure the init error message goes to the load
        // listener.
        CyleLinInitManager.getInstance().initSDK(context, serverExtra, new MediationInitCallback() {

            @Override
            public void onSuccess() {
                if (isTemplate) {
                    startTemplateLoad(context, localExtra, false);
                } else {
                    startNativeLoad(context, localExtra, false);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                if (null != mLoadListener) {
                    mLoadListener.onAdLoadError("", errorMsg);
                }
            }
        });
    }

    /**
     * Creates the SDK native ad at the resolved size and routes its result by isBid, the same way
     * startTemplateLoad does for feed ads.
     */
    private void startNativeLoad(final Context context, Map<String, Object> localExtra, final boolean isBid) {
        nativeAd = new MPNativeAd(context, slotId, new AdSize(adWidth, adHeight));
        nativeAd.setAdListener(new MPNativeAdListener() {
            @Override
            public void onAdImpression(MPNativeAd ad) {
                // Impressions and clicks that arrive before a successful load has created the
                // wrapper are dropped.
                if (nativeExpressAd != null) {
                    nativeExpressAd.notifyAdImpression();
                }
            }

            @Override
            public void onAdClicked(MPNativeAd ad, HashMap<String, Object> params) {
                if (nativeExpressAd != null) {
                    nativeExpressAd.notifyAdClicked();
                }
            }

            // Builds a single-element list containing the new wrapper and reports it as the loaded
            // result.
            @Override
            public void onAdLoadSucceeded(MPNativeAd ad) {
                final List<CustomNativeAd> mCachNativeAdList = new ArrayList<>();

                // The wrapper is stored in the field so later impression and click callbacks can
                // reach it.
                nativeExpressAd = new CyleLinNativeExpressAd(context, slotId, nativeAd);
                mCachNativeAdList.add(nativeExpressAd);
                // In bidding mode the wrapper goes with the bid result as the cached ad, and the
                // load listener is not called.
                if (isBid) {
                    if (null != mBiddingListener) {
                        String ticketId = slotId+System.currentTimeMillis();
                        // The price is the SDK's eCPM, tagged with the RMB_CENT currency; the
                        // ticket id joins the slot id and the current millisecond time.
                        mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(nativeAd.getEcpm(), ticketId, null, ATAdConst.CURRENCY.RMB_CENT), nativeExpressAd);
                    }
                } else {
                    if (null != mLoadListener) {
                        // The framework receives an array, so the list is copied into one of
                        // matching length.
                        CustomNativeAd[] customNativeAds = mCachNativeAdList.toArray(new CustomNativeAd[mCachNativeAdList.size()]);
                        mLoadListener.onAdCacheLoaded(customNativeAds);
                    }
                }
            }

            // Forwards the SDK's status message to whichever listener the isBid flag selects.
            @Override
            public void onAdLoadFailed(MPNativeAd ad, MPAdRequestStatus adRequestStatus) {
                if (isBid) {
                    if (null != mBiddingListener) {
                        mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(adRequestStatus.getMessage()),null);
                    }
                } else {
                    if (null != mLoadListener) {
                        mLoadListener.onAdLoadError("", adRequestStatus.getMessage());
                    }
                }
            }
        });
        nativeAd.load();
    }

    /**
     * This follows the same flow as startNativeLoad, but with an MPFeedAd wrapped in
     * CyleLinFeedExpressAd and events forwarded to feedExpressAd.
     */
    private void startTemplateLoad(final Context context, Map<String, Object> localExtra, final boolean isBid) {
        // Uses the same width and height that the entry point resolved before initialization.
        feedAd = new MPFeedAd(context, slotId, new AdSize(adWidth, adHeight));
        feedAd.setAdListener(new MPFeedAdListener() {
            @Override
            public void onAdImpression(MPFeedAd ad) {
                if (feedExpressAd != null) {
                    feedExpressAd.notifyAdImpression();
                }
            }

            @Override
            public void onAdClicked(MPFeedAd ad, HashMap<String, Object> params) {
                if (feedExpressAd != null) {
                    feedExpressAd.notifyAdClicked();
                }
            }

            @Override
            public void onAdLoadSucceeded(MPFeedAd ad) {
                final List<CustomNativeAd> mCachNativeAdList = new ArrayList<>();
                // Stored in feedExpressAd so the impression and click callbacks above can notify
                // it.
                feedExpressAd = new CyleLinFeedExpressAd(context, slotId, feedAd);
                mCachNativeAdList.add(feedExpressAd);
                if (isBid) {
                    if (null != mBiddingListener) {
                        String ticketId = slotId+System.currentTimeMillis();
                        // Bids the feed ad's eCPM and hands the wrapper along as the cached ad.
                        mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(feedAd.getEcpm(), ticketId, null, ATAdConst.CURRENCY.RMB_CENT), feedExpressAd);
                    }
                } else {
                    if (null != mLoadListener) {
                        CustomNativeAd[] customNativeAds = mCachNativeAdList.toArray(new CustomNativeAd[mCachNativeAdList.size()]);
                        mLoadListener.onAdCacheLoaded(customNativeAds);
                    }
                }
            }

            @Override
            public void onAdLoadFailed(MPFeedAd ad, MPAdRequestStatus adRequestStatus) {
                if (isBid) {
                    if (null != mBiddingListener) {
                        mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(adRequestStatus.getMessage()),null);
                    }
                } else {
                    if (null != mLoadListener) {
                        mLoadListener.onAdLoadError("", adRequestStatus.getMessage());
                    }
                }
            }
        });
        feedAd.load();
    }

    /**
     * Resolves ids, template mode and size exactly as loadCustomNetworkAd does, but starts the
     * load with isBid true so results go to mBiddingListener; the biddingListener argument itself
     * is not referenced here.
     */
    @Override
    public boolean startBiddingRequest(final Context context, Map<String, Object> serverExtra, final Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        String appId = (String) serverExtra.get("app_id");
        slotId = (String) serverExtra.get("slot_id");
        // Missing ids end the request with false, reported through the load listener.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(slotId)) {
            if (null != mLoadListener)
                mLoadListener.onAdLoadError("", "toutiao app_id or slot_id is empty!");
            return false;
        }
        //获取是否模板广告
        if (serverExtra.containsKey("is_template")) {
            // Same parsing rule as in loadCustomNetworkAd: only "false" in any case and with
            // surrounding spaces turns templates off.
            isTemplate = !"false".equals(serverExtra.get("is_template").toString().trim().toLowerCase(Locale.getDefault()));
        }
        adWidth = context.getResources().getDisplayMetrics().widthPixels;

        if (localExtra != null) {
            Object tempWidth = localExtra.containsKey("key_width") ? localExtra.get("key_width") : null;
            Object tempHeight = localExtra.containsKey("key_height") ? localExtra.get("key_height") : null;

            try {
                if (tempWidth instanceof Integer || tempWidth instanceof String) {
                    adWidth = Integer.parseInt(tempWidth.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (tempHeight instanceof Integer || tempHeight instanceof String) {
                    adHeight = Integer.parseInt(tempHeight.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Clears earlier SDK objects before the bid load, matching the load path.
        nativeAd = null;
        nativeExpressAd = null;

        feedAd = null;
        // An init failure is reported as a failed bid carrying the init error message.
        CyleLinInitManager.getInstance().initSDK(context, serverExtra, new MediationInitCallback() {

            @Override
            public void onSuccess() {
                if (isTemplate) {
                    startTemplateLoad(context, localExtra, true);
                } else {
                    startNativeLoad(context, localExtra, true);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                if (null != mBiddingListener) {
                    mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(errorMsg), null);
                }
            }
        });

        // True only means the bid load was started; success or failure arrives later through
        // mBiddingListener.
        return true;
    }
}
