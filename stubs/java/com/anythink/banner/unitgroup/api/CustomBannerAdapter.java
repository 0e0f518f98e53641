// Stand-in for the TopOn (AnyThink) mediation SDK: not served; only the members this app calls. It fills no ad itself.
package com.anythink.banner.unitgroup.api;

import android.view.View;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomBannerAdapter extends ATBaseAdAdapter {
    protected CustomBannerEventListener mImpressionEventListener;

    public abstract View getBannerView();

    public final void setAdEventListener(CustomBannerEventListener listener) {
        mImpressionEventListener = listener;
    }
}
