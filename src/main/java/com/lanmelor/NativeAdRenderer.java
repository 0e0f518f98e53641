package com.lanmelor;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNativeAdInfo;

/**
 * Draws the native ad a full-screen (interstitial) placement received: a vertical view with the
 * material's texts (AdRenderer), or nothing when there is no context.
 */
public final class NativeAdRenderer {
    private NativeAdRenderer() {
    }

    public static View render(Context context, ATNativeAdInfo nativeAdInfo, ATAdInfo adInfo, boolean fullScreen) {
        if (context == null || nativeAdInfo == null) {
            return null;
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        AdRenderer.render(context, nativeAdInfo.getAdMaterial(), root, null);
        return root;
    }
}
