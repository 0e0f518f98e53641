/*
 * Receives win, loss and display notices from the AnyThink bidding layer for UBiX bids, which are
 * priced in RMB cents. Loss and win notices are only logged, and only when AnyThink network debug
 * logging is on.
 */
package com.hz.ad.sdk.topon.ubix;

import android.util.Log;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingNotice;
import com.anythink.core.api.ATSDK;

import java.util.Map;

public class UbixATBiddingNotice implements ATBiddingNotice {
    @Override
    public void notifyBidLoss(String winnerNetworkName, double winnerPrice, Map<String, Object> ext) {
        // Maps the winner's network name to a loss reason: "102" and "103" keep 1, while "2" and
        // every other name give 0. The value feeds only the debug log below.
        int reason = 1;
        switch (winnerNetworkName) {
            case "102":
            case "103":
                break;
            case "2":
            default:
                reason = 0;
                break;

        }
        if (ATSDK.isNetworkLogDebug()) {
            Log.i("ATBiddingNotice", "notifyBidLoss() >>> lossCode = " + winnerNetworkName + ", lossReason = " + reason + " winPrice = $" + winnerPrice);
        }
    }

    @Override
    public void notifyBidWin(double price, double secondPrice, Map<String, Object> ext) {
        // The try block guards only the debug logging; an exception there is printed and the
        // notice has no other effect.
        try {
            if (ATSDK.isNetworkLogDebug()) {
                Log.i("ATBiddingNotice", "notifyBidWin() >>> costPrice = $" + price + ", secondPrice = " + secondPrice + " extra = " + ext);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Display notices are accepted and ignored.
     */
    @Override
    public void notifyBidDisplay(boolean isBidding, double cpm) {

    }

    @Override
    public ATAdConst.CURRENCY getNoticePriceCurrency() {
        // Same RMB_CENT currency that the adapters pass to ATBiddingResult.success when they
        // report a bid price.
        return ATAdConst.CURRENCY.RMB_CENT;
    }
}
