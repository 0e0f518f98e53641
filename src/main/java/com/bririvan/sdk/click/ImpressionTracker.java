package com.bririvan.sdk.click;

import com.bririvan.sdk.common.proto.Config;
import com.bririvan.sdk.config.AdConfig2;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Switches an ad's shake interaction on or off from the SDK config and decides which triggered
 * clicks are reported. The shake runs only when the config has a media option for the template;
 * otherwise the callback is told at once that the interaction is closed. Of the clicks a shake
 * triggers, only the first per placement and template is reported as a click.
 */
public final class ImpressionTracker {
    private static final Set<String> REPORTED = new HashSet<>();

    private ImpressionTracker() {
    }

    public interface ImpressionCallback {
        void onClose();
    }

    public static synchronized void bind(int placement, AdConfig2 config, VideoProgressTimer timer, int templateType,
                                         String from, ImpressionCallback callback) {
        REPORTED.remove(placement + ":" + templateType);
        if (hasOption(config, templateType) && timer != null) {
            timer.resume();
        } else if (callback != null) {
            callback.onClose();
        }
    }

    public static synchronized boolean shouldReportClick(int placement, int templateType, String from) {
        return REPORTED.add(placement + ":" + templateType);
    }

    private static boolean hasOption(AdConfig2 config, int templateType) {
        List<Config.MediaOption> options = config == null ? null : config.getMediaOptions();
        if (options != null) {
            for (Config.MediaOption option : options) {
                if (option != null && option.getTemplateId() == templateType) {
                    return true;
                }
            }
        }
        return false;
    }
}
