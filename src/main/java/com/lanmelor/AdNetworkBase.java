package com.lanmelor;

import android.app.Activity;
import android.content.Context;

import com.hz.wzsdk.ad.content.entity.ContentAdData;

import java.util.Map;

/**
 * A content ad source of the content bidding (ContentAdLoader): it loads one ContentAdData for the
 * request, shows it, and hears whether its bid won. It keeps the request (adPlace), the ad it
 * offered (adData), the show listener, and whether its last bid failed and when one last won.
 */
public abstract class AdNetworkBase {
    public HzAdInfo adPlace;
    public ContentAdData adData;
    public ContentAdListener2 showListener;
    public boolean bidFailed;
    public long lastBidSuccessTime;

    public void setRequestInfo(HzAdInfo requestInfo) {
        this.adPlace = requestInfo;
    }

    /** The ad data of the last load, or null. */
    public ContentAdData getCachedAdData() {
        return adData;
    }

    public abstract void loadAd(Context context, Map<String, Object> params, ContentAdListener listener);

    public abstract void showAd(Activity activity, ContentAdListener2 listener);

    public abstract void onBiddingResult(boolean success, String price);

    public abstract String getNetworkName();

    public abstract String getNetworkIndex();

    /** The version of the source's own SDK, "" for a source that needs none. */
    public abstract String getSdkVersion();
}
