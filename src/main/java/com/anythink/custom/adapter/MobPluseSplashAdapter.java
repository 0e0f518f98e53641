/*
 * Serves splash ads from the ad SDK to the mediation framework, for both normal loads and
 * client-side bidding. Both entry points read the ids, wait for CyleLinInitManager and then call
 * startLoad. startLoad reads the size from the local extras and, on the main thread, creates the
 * ad, attaches a listener and loads it. isBidding sends the load result either to the bidding
 * listener, priced with the ad's eCPM, or to the load listener. show renders the loaded ad into
 * the container the framework passes in.
 */
package com.anythink.custom.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.MediationInitCallback;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.cylelin.ads.AdSize;
import com.cylelin.ads.MPAdRequestStatus;
import com.cylelin.ads.MPAdViewConfiguration;
import com.cylelin.ads.MPSplashAd;
import com.cylelin.ads.listeners.MPSplashAdListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Bridges a CyleLin splash ad into the mediation's custom splash adapter. The ad is sized from
 * the local extras and rendered into the container passed to show.
 */
public class MobPluseSplashAdapter extends CustomSplashAdapter {
	/**
	 * Taken from the runtime class, so the log tag follows any subclass.
	 */
	private final String TAG = getClass().getSimpleName();
	MPSplashAd splashAd;
	String appId = "";
	String slotId = "";
	boolean isLoadSuccess = false;

	/**
	 * Converts pixels to dp with rounding, for example 1080 px at density 3.0 gives 1080 / 3 + 0.5
	 * = 360.5, which becomes 360; a density of zero or less is treated as 1.
	 */
	private static int px2dip(Context context, float pxValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		if (scale <= 0) {
			scale = 1;
		}
		return (int) (pxValue / scale + 0.5f);
	}

	private void startLoad(final Context context, final Map<String, Object> localExtra, final boolean isBidding) {
		Log.d(TAG, "MediationSplashAdapter  startLoad isBidding: " + isBidding);
		// Width and height stay 0 when their key is missing or unparseable. Each is parsed in its
		// own try, so key_width "1080" with key_height "abc" gives a size of 1080 by 0.
		int width = 0;
		int height = 0;
		try {
			// Parsing through toString accepts both an Integer and a numeric String. A null map
			// throws inside the try and leaves the size at 0 by 0.
			if (localExtra.containsKey("key_width"))
				width = Integer.parseInt(localExtra.get("key_width").toString());

		} catch (Throwable tr) {
			tr.printStackTrace();
		}
		try {
			if (localExtra.containsKey("key_height")) {
				height = Integer.parseInt(localExtra.get("key_height").toString());
			}
		} catch (Throwable tr) {
			tr.printStackTrace();
		}
		final AdSize adSize = new AdSize(width, height);

		// The ad is created, given its listener and loaded on the main thread. The size is
		// computed beforehand on the calling thread.
		postOnMainThread(new Runnable() {
			@Override
			public void run() {
				// Cleared before the new ad replaces the old one, so isAdReady is false while this
				// load runs.
				isLoadSuccess = false;
				splashAd = new MPSplashAd(context, slotId, adSize);

				splashAd.setAdListener(new MPSplashAdListener() {
					@Override
					public void onAdLoadSucceeded(MPSplashAd ad) {
						Log.d(TAG, "MediationSplashAdapter  onAdLoadSucceeded  isBidding: " + isBidding);
						isLoadSuccess = true;
						if (isBidding) {
							if (mBiddingListener != null) {
								// The payload is the slot id followed by the current time in
								// milliseconds, for example "s1" at 1000 gives "s11000".
								String payload = slotId + System.currentTimeMillis();
								Log.d(TAG, "MediationSplashAdapter  onAdLoadSucceeded  AdPrice: " + ad.getEcpm() + "     payload: " + payload);
								// Unlike the rewarded adapter, the price is read from the
								// callback's ad argument, in RMB cents.
								mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(ad.getEcpm(), payload, null, ATAdConst.CURRENCY.RMB_CENT), null);
							}
						} else {
							if (mLoadListener != null) {
								mLoadListener.onAdCacheLoaded();
							}
						}
					}

					@Override
					public void onAdLoadFailed(MPSplashAd ad, MPAdRequestStatus error) {

						Log.d(TAG, "MediationSplashAdapter  onAdLoadFailed  getMessage: " + error.getMessage());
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
					public void onAdDisplayed(MPSplashAd ad) {

					}

					@Override
					public void onAdDisplayFailed(MPSplashAd ad) {

					}

					@Override
					public void onAdDismissed(MPSplashAd ad) {
						if (mImpressionListener != null) {
							mImpressionListener.onSplashAdDismiss();
						}

					}

					@Override
					public void onAdClicked(MPSplashAd ad, HashMap<String, Object> additionalParameters) {
						if (mImpressionListener != null) {
							mImpressionListener.onSplashAdClicked();
						}
					}

					@Override
					public void onAdImpression(MPSplashAd ad) {
						// The SDK's impression is reported to the framework as the splash being
						// shown.
						if (mImpressionListener != null) {
							mImpressionListener.onSplashAdShow();
						}
					}
				});

				splashAd.load();
			}
		});

	}

	@Override
	public void loadCustomNetworkAd(Context context, Map<String, Object> serviceExtras, Map<String, Object> localExtras) {
		Log.d(TAG, "loadCustomNetworkAd  ");
		// This path checks only that both keys are present, while the bidding path checks that the
		// values are non-empty. A key that holds null or an empty string still gets through here.
		if (!serviceExtras.containsKey("app_id") || !serviceExtras.containsKey("slot_id")) {
			if (mLoadListener != null) {
				mLoadListener.onAdLoadError("", "app_id or slot_id is empty!");
			}
			return;
		}

		// Stored in the field here; the bidding path uses a local variable of the same name
		// instead.
		appId = (String) serviceExtras.get("app_id");
		slotId = (String) serviceExtras.get("slot_id");


		CyleLinInitManager.getInstance().initSDK(context, serviceExtras, new MediationInitCallback() {
			@Override
			public void onSuccess() {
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
		Log.d(TAG, "startBiddingRequest  ");

		// This local shadows the appId field, so the field keeps the value from any earlier load.
		String appId = (String) serverExtras.get("app_id");
		slotId = (String) serverExtras.get("slot_id");
		if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(slotId)) {
			if (mLoadListener != null) {
				mLoadListener.onAdLoadError("", "app_id or slot_id is empty!");
			}
			return false;
		}

		CyleLinInitManager.getInstance().initSDK(context, serverExtras, new MediationInitCallback() {
			@Override
			public void onSuccess() {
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
		// True only after the newest load has succeeded and before any later load resets the flag.
		return splashAd != null && isLoadSuccess;
	}

	@Override
	public void show(final Activity activity, final ViewGroup container) {

		if (splashAd != null) {
			// The ad is rendered into the given container; the Activity argument is not used.
			MPAdViewConfiguration adViewConfiguration = new MPAdViewConfiguration.Builder()
					.setParentView(container)
					.build();
			splashAd.showAd(adViewConfiguration);
		}
	}

	@Override
	public void destory() {
		if (splashAd != null) {
			splashAd.destroy();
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
