package app.novel.sdk.ad.inner.widget.template;

import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDownloadBtnView;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerTitleView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;
import com.lanmelor.AdViewModel;
import com.lanmelor.AppContext;
import com.lanmelor.DownloadHelper;
import com.lanmelor.DownloadInfo2;
import com.lanmelor.ImageLoader3;

import app.novel.ad.template.AdInnerBaseView;

/**
 * Large-picture ad template with a title, a description and a download button.
 */
public class AdInnerLargeDownloadView extends AdInnerBaseView {
    public NovelAdInnerTitleView titleView;
    public TextView descView;
    public NovelContainerImageView imageView;
    public NovelAdInnerDownloadBtnView downloadView;
    public String imageUrl;
    public AdViewModel listener;

    public AdInnerLargeDownloadView(boolean bottom) {
        super(AppContext.getAppContext(), null, bottom);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_inner_large_download;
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
        downloadView = (NovelAdInnerDownloadBtnView) findViewById(R.id.inner_download_btn_view);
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

    public AdInnerLargeDownloadView setDownloadInfo(DownloadInfo2 downloadInfo) {
        if (downloadView != null && downloadInfo != null) {
            downloadView.setDownloadMode(downloadInfo);
            downloadInfo.prepare();
        }
        return this;
    }

    public AdInnerLargeDownloadView setTitle(String title) {
        if (titleView != null) {
            titleView.setTitleText(title);
        }
        return this;
    }

    public AdInnerLargeDownloadView setDescription(String description) {
        if (descView != null) {
            descView.setText(description);
        }
        return this;
    }

    public AdInnerLargeDownloadView setImageUrl(String url) {
        imageUrl = url;
        loadImages();
        return this;
    }

    public AdInnerLargeDownloadView setListener(AdViewModel listener) {
        this.listener = listener;
        return this;
    }

    public void setNovelAdInnerDownloadHelper(DownloadHelper helper) {
        if (downloadView != null) {
            downloadView.setNovelAdInnerDownloadHelper(helper);
        }
    }
}
