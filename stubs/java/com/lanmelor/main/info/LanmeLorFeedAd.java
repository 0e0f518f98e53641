// Stand-in for the MG ad SDK front (com.lanmelor.main): its ad server is not rebuilt, so every request answers "no fill".
package com.lanmelor.main.info;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.api.model.AdExposureFailedReason;

/** A loaded feed ad as the MG front hands it out. */
public interface LanmeLorFeedAd {
    void uploadShow();

    int getECPM();

    void setBidEcpm(long price, long secondPrice);

    int getInteractionType();

    void doClick();

    void setMgDownLoadListener(LanmeLorDownloadListener listener);

    String getTitle();

    String getDesc();

    String imageUrl();

    int getMaterialType();

    View getFeedView(Context context);

    void setMgInteractionListener(MgAdInteractionListener listener);

    void setVideoSoundEnable(boolean enable);

    void setVideoPlayConfig();

    void render();

    void reportAdExposureFailed(int code, AdExposureFailedReason reason);
}
