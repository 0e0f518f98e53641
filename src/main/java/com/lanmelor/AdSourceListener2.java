package com.lanmelor;

/**
 * An AdSourceListener for one ad space type ("nativeExpress", "interstitial" ...): every source
 * failure goes to the ad stats as a network error of that type, and every event is passed on to
 * the wrapped listener, if there is one.
 */
public class AdSourceListener2 implements AdSourceListener {
    public final String adSpaceType;
    public final AdSourceListener listener;

    public AdSourceListener2(String adSpaceType, AdSourceListener listener) {
        this.adSpaceType = adSpaceType;
        this.listener = listener;
    }

    @Override
    public void onAdSourceBiddingAttempt(HzAdInfo adInfo) {
        if (listener != null) {
            listener.onAdSourceBiddingAttempt(adInfo);
        }
    }

    @Override
    public void onAdSourceBiddingFilled(HzAdInfo adInfo) {
        if (listener != null) {
            listener.onAdSourceBiddingFilled(adInfo);
        }
    }

    @Override
    public void onAdSourceBiddingFail(HzAdInfo adInfo, AdErrorInfo error) {
        report(adInfo, error);
        if (listener != null) {
            listener.onAdSourceBiddingFail(adInfo, error);
        }
    }

    @Override
    public void onAdSourceAttempt(HzAdInfo adInfo) {
        if (listener != null) {
            listener.onAdSourceAttempt(adInfo);
        }
    }

    @Override
    public void onAdSourceLoadFilled(HzAdInfo adInfo) {
        if (listener != null) {
            listener.onAdSourceLoadFilled(adInfo);
        }
    }

    @Override
    public void onAdSourceLoadFail(HzAdInfo adInfo, AdErrorInfo error) {
        report(adInfo, error);
        if (listener != null) {
            listener.onAdSourceLoadFail(adInfo, error);
        }
    }

    private void report(HzAdInfo adInfo, AdErrorInfo error) {
        if (adInfo == null || error == null) {
            return;
        }
        String networkName = adInfo.getNetworkType() != null ? adInfo.getNetworkType().getName() : adInfo.getNetworkTypeName();
        AdEventReporter2.reportNetworkFirmError(adSpaceType, adInfo.getNetworkPlacementId(), adInfo.getAdSourceId(),
                adInfo.getHzPlaceId(), networkName, adInfo.getNetworkFirmId(), error);
    }
}
