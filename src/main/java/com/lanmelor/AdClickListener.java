/*
 * Click handler for each of the ad's explicit click views. It asks the loader whether the material
 * may be clicked and, if a listener is registered, posts the click callback to the main handler.
 */
package com.lanmelor;

import android.view.View;

import com.alliance.ssp.ad.bean.Material;

public final class AdClickListener  implements View.OnClickListener {
    public final UnifiedFeedAdLoader loader;
    public final Material material;

    public AdClickListener(UnifiedFeedAdLoader loader, Material material) {
        this.loader = loader;
        this.material = material;
    }

    @Override
    public final void onClick(View v) {
        // Checks against loader.adData as it is at click time, so the loader's last stored ad is
        // used.
        if (UnifiedFeedAdLoader.isClickable(loader, material, loader.adData)) {
            if (UnifiedFeedAdLoader.getAdInfo(loader) != null && UnifiedFeedAdLoader.getAdInfo(loader).adListener != null) {
                ThreadPools3.getInstance().mainHandler.post(() -> {
                    AdClickListener.this.notifyAdClick();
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
