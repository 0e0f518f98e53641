/*
 * Serves rewarded video ads from the ad SDK to the mediation framework, for both normal loads and
 * client-side bidding. loadCustomNetworkAd and startBiddingRequest check the ids, wait for
 * CyleLinInitManager and then call startLoad. startLoad builds a new ad object, attaches a
 * listener and loads it. Its isBidding flag decides whether the load result goes to the bidding
 * listener, priced with the ad's eCPM, or to the load listener. Playback events go to the
 * impression listener, and isAdReady depends on the latest load having succeeded.
 */
package com.anythink.custom.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.MediationInitCallback;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.cylelin.ads.MPAdRequestStatus;
import com.cylelin.ads.MPRewardedVideoAd;
import com.cylelin.ads.listeners.MPRewardedVideoAdListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Bridges a CyleLin rewarded video ad into the mediation's custom reward video adapter. Each load
 * makes a new ad object, and readiness comes from isLoadSuccess.
 */
public class MobPluseRewardedVideoAdapter extends CustomRewardVideoAdapter {

	/**
	 * Overwritten by every load or bidding request and reported as the placement id.
	 */
	String slotId = "";
	private MPRewardedVideoAd rewardVideoAd;
	/**
	 * Reset at the start of each load, so an earlier success does not count for the new ad.
	 */
	boolean isLoadSuccess = false;

	/**
	 * Converts pixels to dp with rounding, for example 300 px at density 2.0 gives 300 / 2 + 0.5 =
	 * 150.5, which becomes 150; a density of zero or less is treated as 1.
	 */
	private static int px2dip(Context context, float pxValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		if (scale <= 0) {
			scale = 1;
		}
		return (int) (pxValue / scale + 0.5f);
	}

	private void startLoad(final Context context, Map<String, Object> serverExtra, final boolean isBidding) {
		isLoadSuccess = false;
		// Each load makes a new ad object in this field; the callbacks below read the price from
		// the field, which holds the newest ad.
		rewardVideoAd = new MPRewardedVideoAd(context, slotId);
		rewardVideoAd.setAdListener(new MPRewardedVideoAdListener() {
			@Override
			public void onAdLoadSucceeded(MPRewardedVideoAd ad) {
				isLoadSuccess = true;
				if (isBidding) {
					if (mBiddingListener != null) {
						// The payload is the slot id followed by the current time in milliseconds,
						// for example "s1" at 1000 gives "s11000".
						String payload = slotId + System.currentTimeMillis();
						// The eCPM is reported as the bid price in RMB cents.
						mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(rewardVideoAd.getEcpm(), payload, null, ATAdConst.CURRENCY.RMB_CENT), null);
					}
				} else {
					if (mLoadListener != null) {
						mLoadListener.onAdCacheLoaded();
					}
				}

			}

			@Override
			public void onAdLoadFailed(MPRewardedVideoAd ad, MPAdRequestStatus error) {
				isLoadSuccess = false;
				if (isBidding) {
					if (mBiddingListener != null) {
						mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(error.getMessage()), null);
					}
				} else {
					if (mLoadListener != null) {
						mLoadListener.onAdLoadError("", error.getMessage());
					}
				}
			}

			@Override
			public void onAdImpression(MPRewardedVideoAd ad) {
				// The SDK's impression is reported as the start of playback.
				if (mImpressionListener != null) {
					mImpressionListener.onRewardedVideoAdPlayStart();
				}
			}

			@Override
			public void onAdClicked(MPRewardedVideoAd ad, HashMap<String, Object> additionalParameters) {
				if (mImpressionListener != null) {
					mImpressionListener.onRewardedVideoAdPlayClicked();
				}
			}

			@Override
			public void onAdDisplayed(MPRewardedVideoAd ad) {

			}

			@Override
			public void onAdDisplayFailed(MPRewardedVideoAd ad) {
				if (mImpressionListener != null) {
					// A display failure is reported with an empty code and an empty message.
					mImpressionListener.onRewardedVideoAdPlayFailed("", "");
				}
			}

			@Override
			public void onVideoPlayComplete(MPRewardedVideoAd ad) {
				if (mImpressionListener != null) {
					mImpressionListener.onRewardedVideoAdPlayEnd();
				}
			}

			@Override
			public void onRewardsUnlocked(MPRewardedVideoAd ad, Map<Object, ?> rewards) {
				if (mImpressionListener != null) {
					mImpressionListener.onReward();
				}
			}

			@Override
			public void onAdDismissed(MPRewardedVideoAd ad) {
				if (mImpressionListener != null) {
					mImpressionListener.onRewardedVideoAdClosed();
				}
			}
		});
		rewardVideoAd.load();
	}

	@Override
	public void loadCustomNetworkAd(final Context context, Map<String, Object> serviceExtras, final Map<String, Object> localExtras) {
		String appId = (String) serviceExtras.get("app_id");

		slotId = (String) serviceExtras.get("slot_id");

		// Both ids must be non-empty, otherwise the load fails before the SDK is initialized.
		if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(slotId)) {
			if (mLoadListener != null) {
				mLoadListener.onAdLoadError("", "app_id or slot_id is empty!");
			}
			return;
		}

		CyleLinInitManager.getInstance().initSDK(context, serviceExtras, new MediationInitCallback() {
			@Override
			public void onSuccess() {
				// A normal load, so its result goes to the load listener.
				startLoad(context, localExtras, false);
			}

			@Override
			public void onFail(String error) {
				if (mLoadListener != null) {
					mLoadListener.onAdLoadError("", error);
				}
			}
		});
	}

	@Override
	public boolean startBiddingRequest(final Context context, Map<String, Object> serverExtras, final Map<String, Object> localExtras,
	                                   final ATBiddingListener biddingListener) {


		String appId = (String) serverExtras.get("app_id");
		slotId = (String) serverExtras.get("slot_id");
		// With a missing id the bidding request is refused with false, and the error goes to the
		// load listener.
		if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(slotId)) {
			if (mLoadListener != null) {
				mLoadListener.onAdLoadError("", "app_id or slot_id is empty!");
			}
			return false;
		}

		CyleLinInitManager.getInstance().initSDK(context, serverExtras, new MediationInitCallback() {
			@Override
			public void onSuccess() {
				// A bidding load, so its result and price go to the bidding listener.
				startLoad(context, localExtras, true);
			}

			@Override
			public void onFail(String error) {
				if (mBiddingListener != null) {
					mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(error), null);
				}
			}
		});


		// True only means the request is under way; the outcome arrives later through the bidding
		// listener.
		return true;
	}

	@Override
	public boolean isAdReady() {
		// True only after the newest load has succeeded and no later failure has reset the flag.
		return rewardVideoAd != null && isLoadSuccess;
	}

	@Override
	public void show(Activity activity) {
		// The Activity argument is not passed on; the ad shows itself with the context it was
		// created with.
		if (rewardVideoAd != null) {
			rewardVideoAd.show();
		}
	}

	@Override
	public void destory() {
		if (rewardVideoAd != null) {
			rewardVideoAd.destroy();
		}
	}

	@Override
	public String getNetworkPlacementId() {
		return slotId;
	}

	@Override
	public String getNetworkName() {
		return CyleLinInitManager.getInstance().getNetworkName();
	}

	@Override
	public String getNetworkSDKVersion() {
		return CyleLinInitManager.getInstance().getNetworkVersion();
	}
}
