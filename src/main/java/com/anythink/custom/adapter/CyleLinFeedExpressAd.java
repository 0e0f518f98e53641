/*
 * Wraps an already loaded feed ad as a native ad that the SDK renders itself. prepare hands the
 * layout view to the ad, which keeps it as the container and shows the ad inside it.
 * getAdMediaView then returns that same container until destroy clears it along with the view
 * configuration.
 */
package com.anythink.custom.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.cylelin.ads.MPAdViewConfiguration;
import com.cylelin.ads.MPFeedAd;

import java.util.ArrayList;

public class CyleLinFeedExpressAd extends CustomNativeAd {

	private static final String TAG = CyleLinFeedExpressAd.class.getSimpleName();
	private MPFeedAd mAd;
	private ViewGroup mAdContainer;
	private MPAdViewConfiguration adViewConfiguration = null;
	Context mContext;
	String mUnitId;

	public CyleLinFeedExpressAd(Context context, String unitId, MPFeedAd ad) {
		// Only the application context is kept, so the wrapper does not hold on to an Activity.
		this.mContext = context.getApplicationContext();
		this.mUnitId = unitId;
		this.mAd = ad;
	}


	private void registerNativeView(ViewGroup adContainer, ArrayList<View> clickViewList) {
		// Nothing is stored or shown when either the ad or the container is null, so
		// getAdMediaView keeps returning null.
		if (mAd != null && adContainer != null) {
			mAdContainer = adContainer;
			adViewConfiguration = new MPAdViewConfiguration.Builder()
					.setParentView(mAdContainer)
					.build();
			mAd.show(adViewConfiguration);
		}

	}

	@Override
	public void destroy(){
		if (mAd != null) {
			mAd.destroy();
		}
		mAdContainer = null;
		adViewConfiguration = null;
	}

	@Override
	public View getAdMediaView(Object... object) {

		// Null until prepare has shown the ad, and null again after destroy.
		if (mAd != null && mAdContainer != null) {
			return mAdContainer;
		}

		return null;
	}

	@Override
	public void prepare(View view, ATNativePrepareInfo nativePrepareInfo) {

		// Rendering happens only for a view whose context is an Activity, and the cast requires
		// that view to be a ViewGroup.
		if (view != null && view.getContext() instanceof Activity) {
			registerNativeView((ViewGroup) view,(ArrayList)nativePrepareInfo.getClickViewList());
		}

	}

	@Override
	public boolean isNativeExpress() {
		return true;
	}

}
