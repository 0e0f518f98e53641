// Stand-in for the SAAlliance ad SDK's link-span helper (ad service, not rebuilt): only the listener its
// interstitial's disclosure ("six elements") links call.
package com.lanmelor;

import android.view.View;

public final class LinkSpanHelper {
    private LinkSpanHelper() {
    }

    public interface LinkClickListener {
        void onIntroClick(View v);

        void onPrivacyClick(View v);

        void onPermissionClick(View v);
    }
}
