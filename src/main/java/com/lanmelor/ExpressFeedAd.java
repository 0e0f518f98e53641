/*
 * Adapts an ExpressResponse to the LanmeLorFeedAd interface. excute unpacks the context, ad and
 * response, then registers a listener on the response that forwards clicks, exposures and render
 * results. The forwarding reads the MgAdInteractionListener field at each event, so
 * setMgInteractionListener works before or after excute, but events that arrive while no listener
 * is set are dropped. getECPM, getFeedView and render all use the response, so excute must run
 * first. Most other members return null or zero, or do nothing.
 */
package com.lanmelor;

import android.content.Context;
import android.view.View;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.lanmelor.main.info.MgAdInteractionListener;
import com.lanmelor.main.info.LanmeLorAD;
import com.lanmelor.main.info.LanmeLorDownloadListener;
import com.lanmelor.main.info.LanmeLorFeedAd;

public class ExpressFeedAd extends BaseAd implements LanmeLorFeedAd {

    public Context context;
    public LanmeLorAD ad;
    public MgAdInteractionListener listener;
    public ExpressResponse response;

    @Override
    public void excute(String methodName, Object args) {
        // Runs the base handling before the arguments are unpacked.
        super.excute(methodName, args);
        // The object must be an Object[] of at least three items in this order: Context, LanmeLorAD,
        // ExpressResponse. Any other shape throws a cast or index exception.
        Object[] data = (Object[]) args;
        context = (Context) data[0];
        ad = (LanmeLorAD) data[1];
        response = (ExpressResponse) data[2];

        response.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
            @Override
            public void onAdClick() {
                if (null != listener) {
                    listener.onClicked();
                }
            }

            // Union clicks are not forwarded to the listener.
            @Override
            public void onAdUnionClick() {

            }

            @Override
            public void onAdExposed() {
                if (null != listener) {
                    listener.onAdShow();
                }
            }

            // Only the message reaches the listener; the view and the error code are not passed
            // on.
            @Override
            public void onAdRenderFail(View view, String msg, int code) {
                if (null != listener) {
                    listener.onRenderFail(msg);
                }
            }

            @Override
            public void onAdRenderSuccess(View view, float width, float height) {
                if (null != listener) {
                    listener.onRenderSuccess();
                }
            }
        });
    }

    @Override
    public void uploadShow() {

    }

    @Override
    public int getECPM() {
        // Parses the response's level string as a decimal int. A null or non-numeric level throws
        // NumberFormatException.
        return Integer.parseInt(response.getECPMLevel());
    }

    @Override
    public void setBidEcpm(long macCacheState, long macKeySpecLength) {

    }

    @Override
    public int getInteractionType() {
        return 0;
    }

    @Override
    public void doClick() {

    }

    @Override
    public void setMgDownLoadListener(LanmeLorDownloadListener appDownloadListener) {

    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getDesc() {
        return null;
    }

    @Override
    public String imageUrl() {
        return null;
    }

    @Override
    public int getMaterialType() {
        return 0;
    }

    @Override
    public View getFeedView(Context context) {
        // Ignores the context argument and returns the response's own express view.
        return response.getExpressAdView();
    }

    @Override
    public void setMgInteractionListener(MgAdInteractionListener interactionListener) {
        listener = interactionListener;
    }

    @Override
    public void setVideoSoundEnable(boolean soundEnable) {

    }

    @Override
    public void setVideoPlayConfig() {

    }

    @Override
    public void render() {
        // The result arrives through onAdRenderSuccess or onAdRenderFail, both registered in
        // excute.
        response.render();
    }

    @Override
    public void reportAdExposureFailed(int code, AdExposureFailedReason reason) {

    }
}
