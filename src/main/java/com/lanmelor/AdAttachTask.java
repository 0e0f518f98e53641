/*
 * Runnable that makes the host's ad view the only, centered child of the reader's layout and shows
 * it. If the view is already that child, it only restores visibility. Otherwise it moves the view
 * in, asks the loader for ads, and posts the host's book-switch callback.
 */
package com.lanmelor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import org.geometerplus.android.fbreader.FBReader;

public class AdAttachTask implements Runnable {
    public final AdHost2 adHost;
    public final FBReader reader;

    public AdAttachTask(AdHost2 host, FBReader reader) {
        this.adHost = host;
        this.reader = reader;
    }

    @Override
    public void run() {
        RelativeLayout readerLayout = reader.getReaderLayout();
        // Nothing happens when the reader has no layout or the host has no ad view yet.
        if (readerLayout == null) {
            return;
        }
        if (adHost.adView == null) {
            return;
        }
        AdConfigManager.getInstance().onNightModeChanged(false);
        if (readerLayout.getChildCount() == 1 &&
                readerLayout.getChildAt(0) == adHost.adView) {
            readerLayout.setVisibility(View.VISIBLE);
        } else {
            readerLayout.removeAllViews();
            ReaderLogger.log("adinside", "adRoot.removeAllViews(); ");
            // A view that still has a parent can't be added to another one, so it is detached
            // first. AdapterView parents are skipped because AdapterView rejects removeView.
            if ((adHost.adView.getParent() != null) &&
                    (!AdapterView.class.isInstance(adHost.adView.getParent()))) {
                ((ViewGroup) adHost.adView.getParent()).removeView(adHost.adView);
                ReaderLogger.log("adinside", "adRoot.removeView(mAdView) = " + adHost.adView);
            }
            AdUtils.callNovelBridge("setCurPageId", adHost.pageId);
            // Both -1 values are MATCH_PARENT, and rule 13 is CENTER_IN_PARENT.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
            params.addRule(13);
            readerLayout.addView(adHost.adView, params);
            ReaderLogger.log("adinside", "adRoot.addView(); ");
            readerLayout.setVisibility(View.VISIBLE);
            if (adHost.shouldLoadNextAd()) {
                if (!AsyncLoader.getLoader().isLoading()) {
                    AsyncLoader.getLoader().load(0);
                }
            } else {
                AsyncLoader.getLoader().load(3);
            }
            if (adHost.onBookSwitch != null) {
                adHost.adView.postDelayed(adHost.onBookSwitch, 0);
            }
        }
    }
}
