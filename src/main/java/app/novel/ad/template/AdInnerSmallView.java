/*
 * Single-image inner ad view: initViews finds the title, image and sign in its layout, loadImages
 * loads imageUrl into the image, and clicks and start/stop are reported to the AdViewModel held in
 * listener. listener and imageUrl are public fields with no setters here, so they must be assigned
 * before the events that read them.
 */
package app.novel.ad.template;

import android.util.AttributeSet;
import android.view.View;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerSignView;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerTitleView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;
import com.lanmelor.AdViewModel;
import com.lanmelor.AppContext;
import com.lanmelor.ServiceLocator;
import com.lanmelor.ImageLoader3;
import com.lanmelor.LintSuppress;

@LintSuppress("ViewConstructor")
public class AdInnerSmallView extends AdInnerBaseView {
    public NovelAdInnerTitleView titleView;
    public NovelContainerImageView imageView;
    public NovelAdInnerSignView signView;
    public String imageUrl;
    public AdViewModel listener;

    public AdInnerSmallView(boolean bottom) {
        super(AppContext.getAppContext(), null, bottom);
    }

    /**
     * Static accessor for the listener; null until it is assigned.
     */
    public static AdViewModel getListener(AdInnerSmallView view) {
        return view.listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_inner_small;
    }

    @Override
    public void applyAttributes(AttributeSet attrs) {
    }

    @Override
    public boolean isDisplayable() {
        // Always reports displayable; no data is checked.
        return true;
    }

    @Override
    public void loadImages() {
        ServiceLocator.hasPendingEvents();
        if (imageView != null) {
            // The third argument is the inverse of bottomView, fixed by the flag given at
            // construction.
            ImageLoader3.load(imageView, imageUrl, !bottomView);
        }
    }

    @Override
    public void initViews() {
        titleView = (NovelAdInnerTitleView) findViewById(R.id.inner_ad_title);
        imageView = (NovelContainerImageView) findViewById(R.id.inner_ad_image);
        signView = (NovelAdInnerSignView) findViewById(R.id.inner_ad_sign);
    }

    @Override
    public void onStop() {
        // Clears the flag so the next onStart counts as a fresh start; exposure is reported on
        // every stop.
        started = false;
        if (listener != null) {
            listener.reportExposure();
        }
    }

    @Override
    public void onStart() {
        if (!started) {
            started = true;
        }
        // onShow is sent on every onStart, not only the first after a stop.
        if (listener != null) {
            listener.onShow();
        }
    }

    @Override
    public void bindClickListeners() {
        // The root is registered too, so a tap outside the title and image reaches onClick's last
        // branch.
        this.setOnClickListener(this);
        if (titleView != null) {
            titleView.setOnClickListener(this);
        }
        if (imageView != null) {
            imageView.setOnClickListener(this);
        }
    }

    @Override
    public void bindCallbacks() {
    }

    @Override
    public void onClick(View view) {
        if (view == titleView) {
            if (listener != null) {
                listener.showTitle();
            }
        } else if (view == imageView) {
            if (listener != null) {
                listener.showImage();
            }
        } else {
            if (listener != null) {
                listener.showHotArea();
            }
        }
    }
}
