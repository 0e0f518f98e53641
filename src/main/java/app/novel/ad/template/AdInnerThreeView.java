/*
 * Three-image inner ad view, also the base of the download variant. Views are looked up in
 * initViews, and the setters store values and push them into those views, so title and sign text
 * set before initViews are lost while image URLs are kept and applied by a later loadImages. Every
 * user action becomes one call on the AdViewModel in listener: the title goes to showTitle, any
 * image to showImage, the rest of the view and the sign to showHotArea, and the sign's close
 * control to showUserName. Each setter returns this for chaining.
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
import com.lanmelor.ImageLoader3;
import com.lanmelor.LintSuppress;

@LintSuppress("ViewConstructor")
public class AdInnerThreeView extends AdInnerBaseView {
    public NovelAdInnerTitleView titleView;
    public NovelContainerImageView image1View;
    public NovelContainerImageView image2View;
    public NovelContainerImageView image3View;
    public NovelAdInnerSignView signView;
    public String image1Url;
    public String image2Url;
    public String image3Url;
    /**
     * Read when each event happens by click handlers and callbacks; while it is null every event
     * does nothing.
     */
    public AdViewModel listener;

    public AdInnerThreeView(boolean bottom) {
        // Built on the application context with no attribute set, so the view is created from code
        // with only the bottom flag.
        super(AppContext.getAppContext(), null, bottom);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_inner_three;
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
        // Each image is loaded on its own and skipped when its view is missing, so a layout
        // without one slot still works.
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
        titleView = (NovelAdInnerTitleView) findViewById(R.id.inner_ad_title);
        image1View = (NovelContainerImageView) findViewById(R.id.inner_ad_image_1);
        image2View = (NovelContainerImageView) findViewById(R.id.inner_ad_image_2);
        image3View = (NovelContainerImageView) findViewById(R.id.inner_ad_image_3);
        signView = (NovelAdInnerSignView) findViewById(R.id.inner_ad_sign);
    }

    @Override
    public void onStop() {
        // Resets the flag so the next onStart is treated as a fresh start; exposure is reported on
        // every stop.
        started = false;
        if (listener != null) {
            listener.reportExposure();
        }
    }

    @Override
    public void onStart() {
        // Here the flag only records the start; onShow is sent on every call.
        if (!started) {
            started = true;
        }
        if (listener != null) {
            listener.onShow();
        }
    }

    @Override
    public void bindClickListeners() {
        // The root is registered too, so taps outside the title and images fall into onClick's
        // last branch.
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
    }

    @Override
    public void onClick(View view) {
        if (view == titleView) {
            if (listener != null) {
                listener.showTitle();
            }
        } else if (view == image1View) {
            if (listener != null) {
                listener.showImage();
            }
        } else if (view == image2View) {
            if (listener != null) {
                listener.showImage();
            }
        } else if (view == image3View) {
            if (listener != null) {
                listener.showImage();
            }
        } else {
            // Reached by the root view itself and by any other view that uses this as its
            // listener.
            if (listener != null) {
                listener.showHotArea();
            }
        }
    }


    public AdInnerThreeView setTitle(String title) {
        if (titleView != null) {
            // Dropped without effect when called before initViews.
            titleView.setTitleText(title);
        }
        return this;
    }


    public AdInnerThreeView setListener(AdViewModel listener) {
        this.listener = listener;
        return this;
    }


    public AdInnerThreeView setImage1Url(String url) {
        // The URL is stored even when the view is missing, so a later loadImages still applies it;
        // when the view exists it loads at once and loads again on that later call.
        this.image1Url = url;
        if (image1View != null) {
            ImageLoader3.load(image1View, image1Url, !bottomView);
        }
        return this;
    }

    public AdInnerThreeView setImage2Url(String url) {
        this.image2Url = url;
        if (image2View != null) {
            ImageLoader3.load(image2View, image2Url, !bottomView);
        }
        return this;
    }

    public AdInnerThreeView setImage3Url(String url) {
        this.image3Url = url;
        if (image3View != null) {
            ImageLoader3.load(image3View, image3Url, !bottomView);
        }
        return this;
    }

    public AdInnerThreeView setSignText(String signText) {
        if (signView != null) {
            // The listener is chained on the object returned by setSignText; each call installs a
            // new one.
            signView.setSignText(signText).setSignClickListener(new NovelAdInnerSignView.OnSignListener() {
                @Override
                public void onSignClick() {
                    // Reads listener at click time, so setListener may be called after
                    // setSignText.
                    if (listener != null) {
                        listener.showHotArea();
                    }
                }

                @Override
                public void onCloseClick() {
                    if (listener != null) {
                        listener.showUserName();
                    }
                }
            });
        }
        return this;
    }
}
