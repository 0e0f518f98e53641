// Stand-in for the bririvan (DM) ad server's tracking: the server is not part of this app, so the events are only logged.
package com.bririvan.sdk.track;

import android.content.Context;

import com.bririvan.sdk.common.proto.DMAdsApi;
import com.bririvan.sdk.util.Logger2;

public final class AdTrackReporter {
    private AdTrackReporter() {
    }

    public static void reportShow(Context context, long videoDuration, DMAdsApi.RTBAdsResponseInfo.Seat.Ad ad, String from) {
        Logger2.debug(from + "track show, duration " + videoDuration);
    }

    public static void reportClick(Context context, DMAdsApi.RTBAdsResponseInfo.Seat.Ad ad, TemplateSize size, String from) {
        Logger2.debug(from + "track click " + size);
    }

    public static void reportSilentClick(Context context, DMAdsApi.RTBAdsResponseInfo.Seat.Ad ad, TemplateSize size, String from) {
        Logger2.debug(from + "track silent click " + size);
    }
}
