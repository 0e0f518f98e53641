/*
 * Forwards taps on the ad view to checkClickable with its third argument set to true, and only
 * when that returns true and a stream listener exists posts onAdClick to the main handler.
 */
package com.lanmelor;

import android.view.View;

import com.alliance.ssp.ad.bean.Material;

public final class StreamAdClickListener implements View.OnClickListener {
    public final NmStreamAd nmStreamAd;
    public final Material material;

    public StreamAdClickListener(NmStreamAd ad, Material mat) {
        nmStreamAd = ad;
        material = mat;
    }

    @Override
    public void onClick(View v) {
        // The condition is evaluated left to right, so checkClickable runs on every tap even when
        // no listener will be notified.
        if (NmStreamAd.handleClick(nmStreamAd, material, nmStreamAd.adData) && NmStreamAd.getStreamAdState(nmStreamAd) != null && NmStreamAd.getStreamAdState(nmStreamAd).listener != null) {
            ThreadPools3.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyAdClicked();
                }
            });
        }
    }

    public void notifyAdClicked() {
        NmStreamAd.getStreamAdState(nmStreamAd).listener.onAdClick();
    }
}
