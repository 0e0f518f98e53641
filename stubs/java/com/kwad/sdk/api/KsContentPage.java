// Stand-in for the Kuaishou content SDK (com.kwad.sdk): not served; the short-video page. There is no content service, so it shows an empty fragment and plays nothing.
package com.kwad.sdk.api;

import androidx.fragment.app.Fragment;

public class KsContentPage {
    public static class ContentItem {
        public int position;
        public int materialType;
    }

    public interface OnPageLoadListener {
        void onLoadStart(KsContentPage page, int pageIndex);
        void onLoadFinish(KsContentPage page, int count);
        void onLoadError(KsContentPage page, String msg);
    }

    public interface PageListener {
        void onPageEnter(ContentItem item);
        void onPageResume(ContentItem item);
        void onPagePause(ContentItem item);
        void onPageLeave(ContentItem item);
    }

    public interface VideoListener {
        void onVideoPlayStart(ContentItem item);
        void onVideoPlayPaused(ContentItem item);
        void onVideoPlayResume(ContentItem item);
        void onVideoPlayCompleted(ContentItem item);
        void onVideoPlayError(ContentItem item, int code, int extra);
    }

    public final KsScene scene;
    public OnPageLoadListener pageLoadListener;
    public PageListener pageListener;
    public VideoListener videoListener;
    private final Fragment fragment = new Fragment();

    public KsContentPage(KsScene scene) {
        this.scene = scene;
    }

    public void addPageLoadListener(OnPageLoadListener listener) { pageLoadListener = listener; }
    public void setPageListener(PageListener listener) { pageListener = listener; }
    public void setVideoListener(VideoListener listener) { videoListener = listener; }
    public Fragment getFragment() { return fragment; }
}
