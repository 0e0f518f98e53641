package novel.ad.banner;

import com.example.novelaarmerge.R;
import com.lanmelor.AppContext;
import com.lanmelor.LintSuppress;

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

}
