/*
 * Extends the three-image ad view with a download button whose animation runs between onStart and
 * onStop, and forwards the button's state changes to the ad listener. On the first start after a
 * stop, a DownloadViewRunnable built around this view is posted on a fresh Handler after the
 * listener's show delay; onStop cancels it, drops the Handler and stops the animation.
 * setDownloadInfo and setNovelAdInnerDownloadHelper act only once initViews has found the button.
 * Clicks are handled by the inherited onClick.
 */
package app.novel.ad.template;

import android.os.Handler;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDownloadBtnView;
import com.example.novelaarmerge.R;
import com.lanmelor.DownloadHelper;
import com.lanmelor.DownloadInfo2;
import com.lanmelor.DownloadViewRunnable;
import com.lanmelor.ImageLoader3;
import com.lanmelor.LintSuppress;
import com.lanmelor.NovelLogger;

@LintSuppress("ViewConstructor")
public class AdInnerDownloadView extends AdInnerThreeView {
    public NovelAdInnerDownloadBtnView downloadView;

    public AdInnerDownloadView(boolean bottom) {
        super(bottom);
    }

    /**
     * Static accessor for the button; returns null before initViews has run.
     */
    public static NovelAdInnerDownloadBtnView getDownloadView(AdInnerDownloadView view) {
        return view.downloadView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_inner_three_download;
    }

    @Override
    public void loadImages() {
        if (image1View != null) {
            ImageLoader3.load(image1View, image1Url, !bottomView);
        }
        if (image2View != null) {
            ImageLoader3.load(image2View, image2Url, !bottomView);
        }
        if (image3View != null) {
            ImageLoader3.load(image3View, image3Url, !bottomView);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        // super.initViews() finds the title, images and sign first; the button is then looked up
        // in the same inflated layout.
        downloadView = (NovelAdInnerDownloadBtnView) findViewById(R.id.inner_download_btn_view);
    }

    @Override
    public void onStop() {
        started = false;
        if (listener != null) {
            listener.reportExposure();
        }
        // The pending runnable is removed before the Handler reference is dropped; once footerView
        // is null it can no longer be cancelled and would still fire after the stop.
        if (footerView != null && adapter != null) {
            footerView.removeCallbacks(adapter);
        }
        footerView = null;
        if (downloadView != null) {
            downloadView.stopAnimation();
        }
    }

    @Override
    public void onStart() {
        if (downloadView != null) {
            downloadView.startAnimation();
        }
        // Only the first start after a stop schedules the runnable; later onStart calls only
        // restart the animation and report onShow again.
        if (!started) {
            started = true;
            try {
                // A runnable still queued on an earlier Handler is cancelled before both are
                // replaced, so at most one stays pending.
                if (footerView != null && adapter != null) {
                    footerView.removeCallbacks(adapter);
                }
                adapter = new DownloadViewRunnable(this);
                // A no-argument Handler binds to the calling thread's Looper and throws on a
                // thread without one; the catch logs that instead of failing the whole start.
                footerView = new Handler();
                // Delay comes from the listener, 3000 ms when none is set
                int delayTime = 3000;
                if (listener != null) {
                    // For example, a listener returning 1500 posts the runnable 1.5 s after the
                    // start.
                    delayTime = listener.getShowDelay();
                }
                footerView.postDelayed(adapter, delayTime);
            } catch (Exception e) {
                NovelLogger.logError(e.toString());
            }
        }
        if (listener != null) {
            listener.onShow();
        }
    }


    @Override
    public void bindClickListeners() {
        this.setOnClickListener(this);
        if (titleView != null) {
            titleView.setOnClickListener(this);
        }
        if (image1View != null) {
            image1View.setOnClickListener(this);
        }
        if (image2View != null) {
            image2View.setOnClickListener(this);
        }
        if (image3View != null) {
            image3View.setOnClickListener(this);
        }
    }

    @Override
    public void bindCallbacks() {
        if (downloadView != null) {
            downloadView.setCallback(new NovelAdInnerDownloadBtnView.a() {
            });
        }
    }

    public AdInnerDownloadView setDownloadInfo(DownloadInfo2 downloadInfo) {
        // Does nothing when the button has not been found yet or the info is null; this is
        // returned either way for chaining.
        if (downloadView != null && downloadInfo != null) {
            downloadView.setDownloadMode(downloadInfo);
            downloadInfo.prepare();
            // Each callback reads listener when the event happens, so a listener set later through
            // setListener still receives button state changes.
            downloadView.setListener(new NovelAdInnerDownloadBtnView.b() {
                @Override
                public void onNotDownloaded() {
                    if (listener != null) {
                        listener.showButton();
                    }
                }

                @Override
                public void onDownloadStarted() {
                    if (listener != null) {
                        listener.showSubTitle();
                    }
                }
            });
        }
        return this;
    }

    /**
     * Ignored when called before initViews has found the button.
     */
    public void setNovelAdInnerDownloadHelper(DownloadHelper helper) {
        if (downloadView != null) {
            downloadView.setNovelAdInnerDownloadHelper(helper);
        }
    }
}
