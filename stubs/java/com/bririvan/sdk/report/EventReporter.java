// Stand-in for the bririvan (DM) ad server's tracking: the server is not part of this app, so the events are only logged.
package com.bririvan.sdk.report;

import android.content.Context;

import com.bririvan.sdk.common.proto.DMAdsApi;
import com.bririvan.sdk.track.TemplateSize;
import com.bririvan.sdk.util.Logger2;

public final class EventReporter {
    private EventReporter() {
    }

    public static void reportClick(Context context, DMAdsApi.RTBAdsResponseInfo.Seat.Ad ad, TemplateSize size, String from) {
        Logger2.debug(from + "click " + size);
    }

    public static void reportDeeplink(DMAdsApi.RTBAdsResponseInfo.Seat.Ad ad, int state, String reason, long backgroundTime) {
        Logger2.debug("deeplink state=" + state + " reason=" + reason + " background=" + backgroundTime);
    }

    public static void reportDeeplinkSuccess(DMAdsApi.RTBAdsResponseInfo.Seat.Ad ad) {
        Logger2.debug("deeplink opened");
    }

    public static void reportDeeplinkFailure(DMAdsApi.RTBAdsResponseInfo.Seat.Ad ad, String reason) {
        Logger2.debug("deeplink failed " + reason);
    }

    public static void reportDislike(DMAdsApi.RTBAdsResponseInfo.Seat.Ad ad, int reason, String from) {
        Logger2.debug(from + "dislike " + reason);
    }

    public static void reportInstall(Context context, DMAdsApi.RTBAdsResponseInfo.Seat.Ad ad) {
        Logger2.debug("install " + (ad == null ? "" : ad.getPackageName()));
    }
}
