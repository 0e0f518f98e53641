/*
 * When run, asks the ad provider for its current page at that moment and has the provider refresh
 * that page.
 */
package com.lanmelor;

import org.geometerplus.android.fbreader.FBReader;

public class FbReaderRefreshTask implements Runnable {
    public final AdProvider provider;

    public FbReaderRefreshTask(FBReader fBReader, AdProvider adProvider) {
        this.provider = adProvider;
    }

    @Override
    public void run() {
        this.provider.refreshPage(this.provider.getCurrentPage());
    }
}
