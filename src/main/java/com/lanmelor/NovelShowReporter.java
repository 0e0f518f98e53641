/*
 * Reports an ad show to two stat channels: a legacy event through ReaderFlags and a stat through
 * CursorUtils keyed by ad.novelId. Both methods return at once for a null ad. Both send "0" in the
 * legacy event when ConfigReader's mode is 2 and "1" otherwise. reportShow logs against the novel
 * detail page with a non-forced strategy count. reportShowFlagged uses the NAVIDEO page and a
 * forced count, and splits normal shows from forced ones.
 */
package com.lanmelor;

import java.util.concurrent.atomic.AtomicBoolean;

import novel.sdk.core.stat.event.constants.ElementId;
import novel.sdk.core.stat.event.constants.PageId;
import novel.sdk.core.config.ConfigReader;
import novel.sdk.core.report.event.constants.ActionType;

@Deprecated
public abstract class NovelShowReporter {
    static {
        new AtomicBoolean(false);
    }

    public static void reportShow(AdCreativeInfo ad) {
        if (ad == null) {
            return;
        }
        boolean isBluetoothFMVolume = ConfigReader.getInstance(AppContext.getContext()).mode == 2;
        ReaderFlags.logAdEventLegacy(
                ActionType.SHOW,
                PageId.NOVELDETAIL,
                ElementId.VIDEO,
                ReaderFlags.getCurrentAdId(),
                isBluetoothFMVolume ? "0" : "1",
                String.valueOf(NovelAdUtils.getForceStrategyCount(false)),
                null,
                "0"
        );
        String adSource = ad.novelId;
        CursorUtils.sendAdStat("novel", "show", "afd", "720", "", adSource, StatsReporter.mapAdStyleToType(adSource));
    }

    public static void reportShowFlagged(AdCreativeInfo ad, boolean normalShow) {
        String source;
        if (ad == null) {
            return;
        }
        boolean isBluetoothFMVolume = ConfigReader.getInstance(AppContext.getContext()).mode == 2;
        String attachParam = "";
        // A normal show sends its mapped style, source "0" and attach param "1". Any other show
        // sends the style "force", source "1" and an empty attach param. In both cases the
        // CursorUtils stat goes out before the legacy event.
        if (normalShow) {
            String adSource = ad.novelId;
            source = "0";
            CursorUtils.sendAdStat("novel", "show", "afd", "720", "", adSource, StatsReporter.mapAdStyleToType(adSource));
            attachParam = "1";
        } else {
            CursorUtils.sendAdStat("novel", "show", "afd", "720", "", ad.novelId, "force");
            source = "1";
        }
        ReaderFlags.logAdEventLegacy(
                ActionType.SHOW,
                PageId.NAVIDEO,
                ElementId.VIDEO,
                ReaderFlags.getCurrentAdId(),
                isBluetoothFMVolume ? "0" : "1",
                String.valueOf(NovelAdUtils.getForceStrategyCount(true)),
                attachParam,
                source
        );
    }
}
