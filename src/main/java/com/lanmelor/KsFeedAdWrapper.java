/*
 * Wraps a Kuaishou feed ad so callers can use it through the LanmeLorFeedAd interface. excute
 * unpacks the context, ad descriptor and Kuaishou ad from one argument array and hooks the
 * Kuaishou ad's events, which are relayed to the interaction listener set by
 * setMgInteractionListener. The text, type and image getters return null or zero, and the click
 * and show-reporting methods do nothing, while eCPM and the feed view are read from the Kuaishou
 * ad.
 */
package com.lanmelor;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.lanmelor.main.info.MgAdInteractionListener;
import com.lanmelor.main.info.LanmeLorAD;
import com.lanmelor.main.info.LanmeLorDownloadListener;
import com.lanmelor.main.info.LanmeLorFeedAd;

/**
 * Adapts a Kuaishou feed ad to LanmeLorFeedAd. The fields are filled by excute, so every delegating
 * method assumes excute has already run.
 */
public class KsFeedAdWrapper extends BaseAd implements LanmeLorFeedAd {
    public Context context;
    public LanmeLorAD ad;
    public KsFeedAd ksFeedAd;
    /**
     * Receives the relayed events; while it is null, the Kuaishou ad's events are dropped.
     */
    public MgAdInteractionListener interactionListener;
    public LanmeLorDownloadListener downloadListener;

    @Override
    public String getDesc() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public int getMaterialType() {
        return 0;
    }

    @Override
    public int getInteractionType() {
        return 0;
    }

    @Override
    public String imageUrl() {
        return null;
    }

    @Override
    public void doClick() {

    }

    @Override
    public void excute(String methodName, Object args) {
        super.excute(methodName, args);
        // args holds the context, the ad descriptor and the Kuaishou feed ad, in that order
        Object [] objects = (Object[]) args;
        // If args is not an Object array of at least three elements of these types, a
        // ClassCastException or ArrayIndexOutOfBoundsException is thrown and the remaining fields
        // stay unset.
        context = (Context) objects[0];
        ad = (LanmeLorAD)objects[1];
        ksFeedAd= (KsFeedAd)objects[2];
        // The callbacks read the interactionListener field when each event arrives, so a listener
        // set after excute still receives them.
        ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                if(interactionListener != null){
                    interactionListener.onClicked();
                }
            }

            @Override
            public void onAdShow() {
                if(interactionListener != null){
                    interactionListener.onAdShow();
                }
            }

            @Override
            public void onDislikeClicked() {
                if(interactionListener != null){
                    interactionListener.onDislikeClicked();
                }
            }

            @Override
            public void onDownloadTipsDialogShow() {
                if(interactionListener != null){
                    interactionListener.onDownloadTipsDialogShow();
                }
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                if(interactionListener != null){
                    interactionListener.onDownloadTipsDialogDismiss();
                }
            }
        });
    }

    @Override
    public void uploadShow() {

    }

    @Override
    public int getECPM() {
        // Throws NullPointerException if called before excute has set ksFeedAd.
        return ksFeedAd.getECPM();
    }

    @Override
    public void setBidEcpm(long price, long secondPrice) {

    }

    @Override
    public void reportAdExposureFailed(int errorCode, AdExposureFailedReason failReason) {

    }

    @Override
    public View getFeedView(Context context) {
        return ksFeedAd.getFeedView(context);
    }

    @Override
    public void setVideoSoundEnable(boolean enable) {

    }

    @Override
    public void setVideoPlayConfig() {

    }

    @Override
    public void render() {
        // Reports success at once without rendering anything; setMgInteractionListener must be
        // called first, or this throws NullPointerException.
        interactionListener.onRenderSuccess();
    }

    @Override
    public void setMgDownLoadListener(LanmeLorDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    @Override
    public void setMgInteractionListener(MgAdInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }
}
