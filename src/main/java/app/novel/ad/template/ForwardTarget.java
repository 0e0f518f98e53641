package app.novel.ad.template;

import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerTitleView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;
import com.lanmelor.AdViewModel;
import com.lanmelor.AppContext;
import com.lanmelor.ImageLoader3;

/** Large-picture ad template: a title, a description and one image. */
public class ForwardTarget extends AdInnerBaseView {

    /** Told when a posted ForwardingRunnable runs for this view. */
    public interface Callback {
        void dispatch();
    }

    public NovelAdInnerTitleView titleView;
    public TextView descView;
    public NovelContainerImageView imageView;
    public String imageUrl;
    public AdViewModel listener;
    public Callback callback;

    public ForwardTarget(boolean bottom) {
        super(AppContext.getAppContext(), null, bottom);
    }

    public static Callback getCallback(ForwardTarget target) {
        return target.callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_inner_large;
    }

    @Override
    public void applyAttributes(AttributeSet attrs) {
    }

    @Override
    public boolean isDisplayable() {
        return true;
    }

    @Override
    public void loadImages() {
        if (imageView != null) {
            ImageLoader3.load(imageView, imageUrl, !bottomView);
        }
    }

    @Override
    public void initViews() {
        titleView = (NovelAdInnerTitleView) findViewById(R.id.inner_ad_title);
        descView = (TextView) findViewById(R.id.inner_ad_desc);
        imageView = (NovelContainerImageView) findViewById(R.id.inner_ad_image);
    }

    @Override
    public void onStop() {
        started = false;
        if (listener != null) {
            listener.reportExposure();
        }
    }

    @Override
    public void onStart() {
        started = true;
        if (listener != null) {
            listener.onShow();
        }
    }

    @Override
    public void bindClickListeners() {
        setOnClickListener(this);
        if (titleView != null) {
            titleView.setOnClickListener(this);
        }
        if (descView != null) {
            descView.setOnClickListener(this);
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
        if (listener == null) {
            return;
        }
        if (view == titleView) {
            listener.showTitle();
        } else if (view == descView) {
            listener.showSubTitle();
        } else if (view == imageView) {
            listener.showImage();
        } else {
            listener.showHotArea();
        }
    }

    public ForwardTarget setTitle(String title) {
        if (titleView != null) {
            titleView.setTitleText(title);
        }
        return this;
    }

    public ForwardTarget setDescription(String description) {
        if (descView != null) {
            descView.setText(description);
        }
        return this;
    }

    public ForwardTarget setImageUrl(String url) {
        imageUrl = url;
        loadImages();
        return this;
    }

    public ForwardTarget setListener(AdViewModel listener) {
        this.listener = listener;
        return this;
    }

    public ForwardTarget setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }
}
