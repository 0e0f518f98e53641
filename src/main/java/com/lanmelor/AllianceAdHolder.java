/*
 * Holds an ad listener, ad data and a view for one native feed ad; destroy defers to the parent,
 * and the logo URL is a fixed constant.
 */
package com.lanmelor;

import android.view.View;

import com.alliance.ssp.ad.bean.SAAllianceAdData;

public final class AllianceAdHolder extends NativeFeedAdImpl {

    public AdListener adListener;
    public SAAllianceAdData adData2;
    public View adView = null;

    public final void destroy() {
        super.destroy();
    }

    @Override
    public final String getLogoUrl() {
        return TaskCodes.statusOk;
    }
}
