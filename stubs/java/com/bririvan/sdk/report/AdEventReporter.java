// Stand-in for the bririvan (DM) ad server's tracking: the server is not part of this app, so the events are only logged.
package com.bririvan.sdk.report;

import android.content.Context;

import com.bririvan.sdk.platform.bean.ChannelAdTracker;
import com.bririvan.sdk.util.Logger2;

public final class AdEventReporter {
    private AdEventReporter() {
    }

    public static void reportShow(Context context, ChannelAdTracker tracker, String from) {
        Logger2.debug(from + "show " + (tracker == null ? "" : tracker.placementId));
    }

    public static void reportClick(Context context, ChannelAdTracker tracker, String from) {
        Logger2.debug(from + "click " + (tracker == null ? "" : tracker.placementId));
    }
}
