/*
 * Runnable that starts the catalog "playing" Lottie animation on the given view, using the light
 * asset when themeMode is 0 and the night asset otherwise.
 */
package com.lanmelor;

import com.baidu.searchbox.novel.reader.tts.widget.catalog.CatalogItemLottieView;

public class PlayingLottieLoader implements Runnable {
    public final CatalogItemLottieView lottieView;
    public final int themeMode;

    public PlayingLottieLoader(CatalogItemLottieView lottieView, int themeMode) {
        this.lottieView = lottieView;
        this.themeMode = themeMode;
    }

    @Override
    public void run() {
        // Only 0 selects the light file, so 1, 2 or any other mode falls to the night file.
        if (themeMode == 0) {
            StatsReporter.playLottieAnimation(lottieView, "lottie/tts/catalog_playing_light.zip", "lottie/tts/images", 0);
        } else {
            StatsReporter.playLottieAnimation(lottieView, "lottie/tts/catalog_playing_night.zip", "lottie/tts/images", 0);
        }
    }
}
