/*
 * Runnable that, when run, empties the ad container inside the host processor's root view if that
 * view exists, then sets the refresh-needed flag on both AdDisplayManager and TaskOwner2, even
 * when there is no root view.
 */
package com.lanmelor;

import android.view.View;
import android.view.ViewGroup;

public class AdViewRefreshTask2 implements Runnable {

    public final AdHost host;

    public AdViewRefreshTask2(AdHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        View adView = host.processor.rootView;
        if (adView != null) {
            ViewGroup container = (ViewGroup) adView.findViewById(com.example.novelaarmerge.R.id.ad_view_container);
            StatsReporter.clearContainer(container);
        }
        AdDisplayManager.setRefreshNeeded(true);
        TaskOwner2.setRefreshNeeded(true);
    }
}
