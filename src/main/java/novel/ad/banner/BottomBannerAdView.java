/*
 * Image-only bottom banner ad, always created with the application context. It supplies its layout
 * id and view lookups and fills imageLayout with a network image sized to the shorter screen edge.
 * Each refreshView rebuilds that image and sets the close icon and background to match the reader.
 * Clicks on the close button and on the whole view go to forwarding listeners, and the stored
 * callback is exposed through the static getCallback.
 */
package novel.ad.banner;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;
import com.lanmelor.AppContext;
import com.lanmelor.BannerCallback;
import com.lanmelor.BannerClickListener;
import com.lanmelor.ClickForwarder;
import com.lanmelor.LintSuppress;
import com.lanmelor.ReaderFlags;
import com.lanmelor.ServiceLocator;
import com.lanmelor.StatsReporter;

import novel.reader.ad.bottom.banner.BaseAdBannerView;

/**
 * 底部Banner广告，仅图片
 */
@LintSuppress("ViewConstructor")
public class BottomBannerAdView extends BaseAdBannerView {

    public RelativeLayout rootLayout, imageLayout;
    public ImageView closeButton;

    public NovelContainerImageView imageView;

    public BannerCallback callback;

    public String imageUrl;

    public BottomBannerAdView(boolean onlyShowSelf, String imageUrl, BannerCallback callback) {
        super(AppContext.getContext(), null, onlyShowSelf);
        this.imageUrl = imageUrl;
        this.callback = callback;
        // setupBannerImage does nothing while imageLayout is null, so the image shows only after
        // findViews has set it; refreshView calls it again.
        setupBannerImage();
    }

    @Override
    public void refreshView() {
        setupBannerImage();
        // The close icon changes only when isLegalUser is true for bottomView; a true
        // hasPendingEvents picks the night drawable.
        if (StatsReporter.isLegalUser(bottomView)) {
            if (closeButton != null) {
                int resId = ServiceLocator.hasPendingEvents() ? R.drawable.novel_ad_bottom_banner_close_night : R.drawable.novel_ad_bottom_banner_close;
                closeButton.setImageResource(resId);
            }
        }
        if (rootLayout != null) {
            // The background is reset to the reader background color on every refresh.
            rootLayout.setBackgroundColor(ReaderFlags.getReaderBackgroundColor(AppContext.getContext()));
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.novel_view_ad_banner_pic;
    }

    @Override
    public void findViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.rl_root_layout);
        imageLayout = (RelativeLayout) findViewById(R.id.rl_image_layout);
        closeButton = (ImageView) findViewById(R.id.iv_banner_close);
    }

    @Override
    public void parseAttributes(AttributeSet attrs) {
    }

    public final void setupBannerImage() {
        if (!TextUtils.isEmpty(imageUrl) && imageLayout != null) {
            Context context = AppContext.getContext();
            imageView = new NovelContainerImageView(context);
            // Width is the shorter screen edge: a 1080x2340 display gives 1080 pixels, with a
            // fixed 50dp height, centered in the parent.
            int bannerSize = Math.min(AppContext.getContext().getResources().getDisplayMetrics().heightPixels, AppContext.getContext().getResources().getDisplayMetrics().widthPixels);
            RelativeLayout.LayoutParams inner = new RelativeLayout.LayoutParams(bannerSize, context.getResources().getDimensionPixelOffset(R.dimen.novel_dimens_50dp));
            inner.addRule(RelativeLayout.CENTER_IN_PARENT);
            imageView.setLayoutParams(inner);
            imageView.setImageURI(imageUrl);
            // Old children are removed first, so repeated calls replace the image view rather than
            // stacking a new one each time.
            imageLayout.removeAllViews();
            imageLayout.addView(imageView, inner);
        }
    }

    @Override
    public boolean isFullWidth() {
        return true;
    }

    @Override
    public void bindListeners() {
        if (closeButton != null) {
            closeButton.setOnClickListener(new ClickForwarder(this));
        }
        this.setOnClickListener(new BannerClickListener(this));
    }

    public static BannerCallback getCallback(BottomBannerAdView view) {
        return view.callback;
    }

    @Override
    public void updateCloseVisibility() {
        // The close button is shown only when isLegalUser is true for bottomView; otherwise it is
        // GONE and takes no space.
        closeButton.setVisibility(StatsReporter.isLegalUser(bottomView) ? View.VISIBLE : View.GONE);
    }
}
