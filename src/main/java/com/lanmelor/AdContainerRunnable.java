/*
 * Runnable that looks up the ad container in the reader's root view and hands it to StatsReporter
 * when that view exists, then enables AdSwitch whether or not the view was found.
 */
package com.lanmelor;

import android.view.View;
import android.view.ViewGroup;

public class AdContainerRunnable implements Runnable {
    public final ReaderCallbackImpl mAdHost;

    public AdContainerRunnable(ReaderCallbackImpl env) {
        this.mAdHost = env;
    }

    @Override
    public void run() {
        View view = mAdHost.reader.rootView;
        if (view != null) {
            ViewGroup adContainer = (ViewGroup) view.findViewById(com.example.novelaarmerge.R.id.ad_view_container);
            StatsReporter.updateAdChildView(adContainer);
        }

        AdSwitch.setEnabled(true);
    }
}
