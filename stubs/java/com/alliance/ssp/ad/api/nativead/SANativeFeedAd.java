// Stand-in for the SAAlliance ad SDK (com.alliance.ssp): not served; only the members this app calls. Every load reports "no fill".
package com.alliance.ssp.ad.api.nativead;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAdVideoListener;
import com.lanmelor.NativeAdData;

import java.util.List;

/** A loaded self-rendered feed ad. */
public interface SANativeFeedAd {
    String getLogoUrl();

    int getAdInteractionType();

    int getAdMode();

    void registerView(Activity activity, ViewGroup container, List<View> clickViews, NativeAdData data);

    void setExpressFeedAdVideoListener(SAExpressFeedAdVideoListener listener);

    void setNativeFeedInteractionListener(View closeView, SANativeFeedAdInteractionListener listener);
}
