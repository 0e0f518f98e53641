package com.lanmelor;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;

/**
 * Loads an ad picture into its view; with the filter on, the picture is dimmed at night.
 */
public final class ImageLoader3 {
    private ImageLoader3() {
    }

    public static void load(NovelContainerImageView view, String url, boolean useNightFilter) {
        if (view != null) {
            view.setUseGlobalColorFilter(useNightFilter);
            view.setImageURI(url);
        }
    }

    public static void loadImage(NovelContainerImageView view, String url, boolean useNightFilter) {
        load(view, url, useNightFilter);
    }
}
