// Stand-in for the Kuaishou content SDK (com.kwad.sdk): not served; the short-video page. There is no content service and no video plays: the page shows the item at hand and runs the app's listeners.
package com.kwad.sdk.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * The short-video page without video (no content service): it shows the item at hand (its number),
 * starts at the first and goes to the next on a tap (a swipe in the real page). Items come in loads of
 * {@link #LOAD_SIZE}: each load is reported as it starts and finishes. An item is reported entered and
 * its video started when it shows, its video completed after {@link #PLAY_MILLIS}, and it is reported
 * left when the user moves on; each report carries the item's position (from 0).
 */
public class KsContentPage {
    private static final int LOAD_SIZE = 10;
    private static final long PLAY_MILLIS = 15_000;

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
    private final PageFragment fragment = new PageFragment();
    private final Handler main = new Handler(Looper.getMainLooper());
    /** The item shown (null before the first), and the loads made so far. */
    private ContentItem item;
    private int loads;

    public KsContentPage(KsScene scene) {
        this.scene = scene;
        fragment.page = this;
    }

    public void addPageLoadListener(OnPageLoadListener listener) { pageLoadListener = listener; }
    public void setPageListener(PageListener listener) { pageListener = listener; }
    public void setVideoListener(VideoListener listener) { videoListener = listener; }
    public Fragment getFragment() { return fragment; }

    /** Leaves the item shown and shows the one at this position (the next), loading it first if it is not loaded yet. */
    void show(int position) {
        if (item != null) {
            main.removeCallbacksAndMessages(null);
            if (pageListener != null) {
                pageListener.onPageLeave(item);
            }
        }
        if (position == loads * LOAD_SIZE && pageLoadListener != null) {
            pageLoadListener.onLoadStart(this, loads++);
            pageLoadListener.onLoadFinish(this, LOAD_SIZE);
        }
        ContentItem shown = new ContentItem();
        shown.position = position;
        item = shown;
        fragment.show(position);
        if (pageListener != null) {
            pageListener.onPageEnter(shown);
        }
        if (videoListener != null) {
            videoListener.onVideoPlayStart(shown);
            main.postDelayed(() -> videoListener.onVideoPlayCompleted(shown), PLAY_MILLIS);
        }
    }

    public static class PageFragment extends Fragment {
        KsContentPage page;
        private TextView text;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            text = new TextView(inflater.getContext());
            text.setGravity(Gravity.CENTER);
            text.setOnClickListener(v -> page.show(page.item.position + 1));
            return text;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            if (page.item == null) {
                page.show(0);
            } else {
                show(page.item.position);
            }
        }

        void show(int position) {
            if (text != null) {
                text.setText("第" + (position + 1) + "个视频");
            }
        }
    }
}
