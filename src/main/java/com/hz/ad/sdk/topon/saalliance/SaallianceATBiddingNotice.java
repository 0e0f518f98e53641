/*
 * Passes the mediation framework's bid outcome back to the network's ad object. A loss maps the
 * winning network's firm id to a loss reason and reports the winner's price. A win reports the
 * cost price. Both pass the framework's reason map, state the price in CNY with a
 * direct-advertiser type, then drop the ad reference. Display notices are ignored, and prices are
 * declared in RMB cents.
 */
package com.hz.ad.sdk.topon.saalliance;

import android.util.Log;

import com.alliance.ssp.ad.api.SAAllianceAd;
import com.alliance.ssp.ad.event.AdnTypeEnum;
import com.alliance.ssp.ad.event.CurrencyEnum;
import com.alliance.ssp.ad.event.LoseReasonEnum;
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingNotice;
import com.anythink.core.api.ATSDK;

import java.util.HashMap;
import java.util.Map;

public class SaallianceATBiddingNotice implements ATBiddingNotice {
    /**
     * Given by the adapter that won the load; cleared after either a win or a loss report.
     */
    private SAAllianceAd saAllianceAd;

    public SaallianceATBiddingNotice(SAAllianceAd saAllianceAd) {
        this.saAllianceAd = saAllianceAd;
    }

    @Override
    public void notifyBidLoss(String winnerNetworkFirmId, double winnerPrice, Map<String, Object> loseReason) {
        LoseReasonEnum lossReason;
        // Maps the winning network's firm id to a reason: "2" becomes LOAD_TIMEOUT, "102" and
        // "103" become PRICE_LOW, and any other id becomes OTHER. For example, "103" gives
        // PRICE_LOW.
        switch (winnerNetworkFirmId) {
            case "2":
                lossReason = LoseReasonEnum.LOAD_TIMEOUT;
                break;
            case "102":
            case "103":
                lossReason = LoseReasonEnum.PRICE_LOW;
                break;
            default:
                lossReason = LoseReasonEnum.OTHER;
                break;
        }
        if (ATSDK.isNetworkLogDebug()) {
            Log.i("SaallianceBiddingNotice", "notifyBidLoss() >>> lossCode = " + winnerNetworkFirmId + ", lossReason = " + lossReason.name() + " winPrice = $" + winnerPrice);
        }
        try {
            // The double price goes through its string form to a float, so 12.5 becomes 12.5f. Any
            // exception, including from the HashMap cast of the reason map, is caught and printed.
            saAllianceAd.notifyBiddingLose(Float.parseFloat("" + winnerPrice), CurrencyEnum.CNY, AdnTypeEnum.DIRECT_ADVERTISER, lossReason, (HashMap) loseReason);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Released whether or not the report succeeded.
        saAllianceAd = null;
    }

    @Override
    public void notifyBidWin(double costPrice, double secondPrice, Map<String, Object> winReason) {
        try {
            saAllianceAd.notifyBiddingWin(Float.parseFloat(costPrice + ""), CurrencyEnum.CNY, AdnTypeEnum.DIRECT_ADVERTISER, (HashMap) winReason);
            if (ATSDK.isNetworkLogDebug()) {
                Log.i("SaallianceBiddingNotice", "notifyBidWin() >>> costPrice = $" + costPrice + ", secondPrice = " + secondPrice + " extra = " + winReason);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        saAllianceAd = null;
    }

    /**
     * Display outcomes are not passed on to the network.
     */
    @Override
    public void notifyBidDisplay(boolean win, double secondPrice) {
    }

    @Override
    public ATAdConst.CURRENCY getNoticePriceCurrency() {
        // Prices are in RMB cents, the same currency the adapters use in their bid results.
        return ATAdConst.CURRENCY.RMB_CENT;
    }
}
