// Stand-in for the TopOn (AnyThink) mediation SDK: not served; only the members this app calls. It fills no ad itself.
package com.anythink.nativead.api;

public class ATNativeAdView extends android.widget.FrameLayout {
    public ATNativeAdView(android.content.Context context) {
        super(context);
    }
}
