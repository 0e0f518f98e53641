// Stand-in for the Baidu mobads SDK (not served): no ad server, so no ExpressResponse is ever handed out.
package com.baidu.mobads.sdk.api;

import android.view.View;

/** A loaded express (template-rendered) ad. */
public interface ExpressResponse {

    interface ExpressInteractionListener {
        void onAdClick();

        void onAdUnionClick();

        void onAdExposed();

        void onAdRenderFail(View view, String msg, int code);

        void onAdRenderSuccess(View view, float width, float height);
    }

    void setInteractionListener(ExpressInteractionListener listener);

    String getECPMLevel();

    View getExpressAdView();

    void render();
}
