/*
 * Runnable that sets the banner's image URI on its ad_pirated_banner image view, then logs a stack
 * trace under the ReaderOperateBannerView tag.
 */
package com.lanmelor;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.baidu.searchbox.story.ad.ReaderOperateBannerView;

public class ReaderBannerImageTask implements Runnable {
    public final ReaderOperateBannerView banner;

    public ReaderBannerImageTask(ReaderOperateBannerView bannerView) {
        banner = bannerView;
    }

    @Override
    public void run() {
        NovelContainerImageView imageView = (NovelContainerImageView) banner.findViewById(com.example.novelaarmerge.R.id.ad_pirated_banner);
        // If the banner's layout has no such view, nothing is loaded or logged.
        if (imageView != null) {
            imageView.setImageURI(ReaderOperateBannerView.getBannerImageUri(banner));
            Logger3.logStackTrace("ReaderOperateBannerView");
        }
    }
}
