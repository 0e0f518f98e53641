/*
 * Carries a splash ad request: BaseAdLoader receives the channel, id, ad params, listener and
 * config plus two fixed string arguments, while the container view, timeout and a load-attempt
 * counter starting at 1 are kept here.
 */
package com.lanmelor;

import android.view.ViewGroup;

import com.alliance.ssp.ad.api.SAAllianceAdParams;
import com.alliance.ssp.ad.api.splash.SASplashAdLoadListener;

public class SplashAdLoader extends BaseAdLoader<SASplashAdLoadListener> {

    public int timeout;
    public ViewGroup container;
    public int loadAttempts;

    public SplashAdLoader(String channel, String id, ViewGroup container, int timeout, SAAllianceAdParams adParams, SASplashAdLoadListener loadListener, AdConfig3 config) {
        super(null, channel, id, adParams, loadListener, config, "1", "0");
        this.container = container;
        this.timeout = timeout;
        this.loadAttempts = 1;
    }

    public void setContainer(ViewGroup container) {
    }
}
