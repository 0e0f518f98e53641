package com.bririvan.sdk.config;

import com.bririvan.sdk.common.proto.Config;

import java.util.List;
import java.util.Map;

/**
 * The SDK config the ad server sends: media options per ad position, whether opening other apps
 * goes through the system chooser, and the reasons offered in the dislike dialog.
 */
public class AdConfig2 {
    private final List<Config.MediaOption> mediaOptions;
    private final boolean openOptimizeEnabled;
    private final Map<Integer, String> dislikeReasons;

    public AdConfig2(List<Config.MediaOption> mediaOptions, boolean openOptimizeEnabled, Map<Integer, String> dislikeReasons) {
        this.mediaOptions = mediaOptions;
        this.openOptimizeEnabled = openOptimizeEnabled;
        this.dislikeReasons = dislikeReasons;
    }

    public List<Config.MediaOption> getMediaOptions() {
        return mediaOptions;
    }

    public boolean isOpenOptimizeEnabled() {
        return openOptimizeEnabled;
    }

    public Map<Integer, String> getDislikeReasons() {
        return dislikeReasons;
    }
}
