/*
 * 16:9 picture-and-button banner: it only chooses the layout with or without a close button, based
 * on NovelAdUtils2.isLegalUser(bottomView), and takes all other behaviour from AdBannerView.
 */
package novel.ad.banner;

import com.example.novelaarmerge.R;
import com.lanmelor.AppContext;
import com.lanmelor.LintSuppress;
import com.lanmelor.NovelAdUtils2;

/**
 * 16:9 按钮广告横幅视图
 */
@LintSuppress("ViewConstructor")
public class Pic169ButtonAdBannerView extends AdBannerView {

    public Pic169ButtonAdBannerView(boolean landscape) {
        super(AppContext.getContext(), null, landscape);
    }

    @Override
        public int getLayoutResId() {
        // 带关闭按钮布局 / 不带关闭按钮布局
        return NovelAdUtils2.isLegalUser(bottomView) ? R.layout.reader_bottom_banner_pic169_text_btn_with_close_layout : R.layout.reader_bottom_banner_pic169_text_btn_layout;
    }

}
