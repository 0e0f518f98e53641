package novel.ad.banner;

import android.view.View;
import android.view.ViewGroup;

import com.example.novelaarmerge.R;
import com.lanmelor.AdBannerManager;
import com.lanmelor.AppContext;
import com.lanmelor.LintSuppress;

/**
 * The reader's banner panel (the host's createPanelView): while attached it shows the banner that
 * AdBannerManager built last, and each new one as it is built.
 */
@LintSuppress("ViewConstructor")
public class AdContainerBannerView extends AdBannerView {

    public AdContainerBannerView(boolean landscape) {
        super(AppContext.getContext(), null, landscape);
    }

    @Override
        public int getLayoutResId() {
        // One fixed layout, with no close-button variant and no isLegalUser check.
        return R.layout.reader_bottom_banner_ad_container_layout;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        AdBannerManager.getInstance().container = this;
        showBanner(AdBannerManager.getInstance().bannerView);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (AdBannerManager.getInstance().container == this) {
            AdBannerManager.getInstance().container = null;
        }
    }

    /** Puts the banner in place of what the panel shows; null leaves the panel as it is. */
    public void showBanner(View banner) {
        if (banner == null || banner.getParent() == this) {
            return;
        }
        if (banner.getParent() instanceof ViewGroup) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
        removeAllViews();
        addView(banner);
    }
}
