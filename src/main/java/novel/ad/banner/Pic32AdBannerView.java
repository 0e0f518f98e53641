/*
 * 3:2 picture-and-text banner: it only chooses the layout with or without a close button, based on
 * NovelAdUtils2.isLegalUser(bottomView), and inherits everything else.
 */
package novel.ad.banner;

import com.example.novelaarmerge.R;
import com.lanmelor.AppContext;
import com.lanmelor.LintSuppress;
import com.lanmelor.NovelAdUtils2;

/**
 * 3:2 广告横幅视图
 */
@LintSuppress("ViewConstructor")
public class Pic32AdBannerView extends AdBannerView {

    public Pic32AdBannerView(boolean landscape) {
        super(AppContext.getContext(), null, landscape);
    }

    @Override
        public int getLayoutResId() {
        // 带关闭按钮布局 / 不带关闭按钮布局
        return NovelAdUtils2.isLegalUser(bottomView) ? R.layout.reader_bottom_banner_pic32_text_with_close_layout : R.layout.reader_bottom_banner_pic32_text_layout;
    }

}
