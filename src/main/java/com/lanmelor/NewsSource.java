package com.lanmelor;

import android.app.Activity;
import android.content.Context;

import com.hz.wzsdk.ad.content.ContentErrorCode;
import com.hz.wzsdk.ad.content.ContentNetwork;

import java.util.Map;

/**
 * The YYT news content source of ContentAdLoader (ContentNetwork.YYT). The content SDK it fronts is
 * not part of this build (an ad service, not rebuilt): a load answers "no ad" (AD_EMPTY), so the
 * bidding goes on with the other sources; a bid result is kept as the other sources keep theirs.
 */
public class NewsSource extends AdNetworkBase {

    @Override
    public void loadAd(Context context, Map<String, Object> params, ContentAdListener listener) {
        if (listener != null) {
            listener.onAdAction(ContentErrorCode.AD_EMPTY.getCode(), ContentErrorCode.AD_EMPTY.getMsg());
        }
    }

    @Override
    public void showAd(Activity activity, ContentAdListener2 listener) {
        this.showListener = listener;
        if (listener != null) {
            listener.onFailure(ContentErrorCode.AD_IS_NULL.getCode(), ContentErrorCode.AD_IS_NULL.getMsg());
        }
    }

    @Override
    public void onBiddingResult(boolean success, String price) {
        if (success) {
            this.lastBidSuccessTime = System.currentTimeMillis();
            this.bidFailed = false;
        } else {
            this.bidFailed = true;
        }
    }

    @Override
    public String getNetworkName() {
        return ContentNetwork.YYT.getName();
    }

    @Override
    public String getNetworkIndex() {
        return ContentNetwork.YYT.getIndex();
    }

    @Override
    public String getSdkVersion() {
        return "";
    }
}
