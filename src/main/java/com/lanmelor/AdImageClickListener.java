/*
 * Fallback click handler that fillAdInfo puts on the main view when no click views are given. Its
 * flow matches AdClickListener, but the check goes through isImageClickable, which passes the same
 * arguments to checkClickable.
 */
package com.lanmelor;

import android.view.View;

import com.alliance.ssp.ad.bean.Material;

public final class AdImageClickListener  implements View.OnClickListener {
    public final UnifiedFeedAdLoader loader;
    public final Material material;

    public AdImageClickListener(UnifiedFeedAdLoader loader, Material material) {
        this.loader = loader;
        this.material = material;
    }

    @Override
    public final void onClick(View v) {
        if (UnifiedFeedAdLoader.isImageClickable(loader, material, loader.adData)) {
            if (UnifiedFeedAdLoader.getAdInfo(loader) != null && UnifiedFeedAdLoader.getAdInfo(loader).adListener != null) {
                ThreadPools3.getInstance().mainHandler.post(() -> {
                    AdImageClickListener.this.notifyAdClick();
                });
            }
        }
    }

    /**
     * Runs only from the posted task, after adInfo and its listener were seen non-null.
     */
    public final void notifyAdClick() {
        UnifiedFeedAdLoader.getAdInfo(loader).adListener.onAdClick();
    }
}
