/*
 * A 1:1 banner. Its placeholder ignores the ratio flag and follows only night mode, and its layout
 * has a close button when NovelAdUtils2.isLegalUser(bottomView) is true. Close taps go to the
 * listener, and every other registered tap is turned into a download-button click.
 */
package novel.ad.banner;

import android.view.View;

import com.example.novelaarmerge.R;
import com.lanmelor.AdBannerCloseListener;
import com.lanmelor.AppContext;
import com.lanmelor.LintSuppress;
import com.lanmelor.NovelAdUtils2;

/**
 * 1:1 广告横幅视图
 */
@LintSuppress("ViewConstructor")
public class Pic11AdBannerView extends AdBannerView {

    public Pic11AdBannerView(boolean landscape) {
        super(AppContext.getContext(), null, landscape);
    }

    @Override
        public int getPlaceholderResId(boolean is169) {
        // Both setPicUrl and applyTheme get this 1:1 drawable, whatever ratio they pass.
        boolean night = isNightMode();
        return night ? R.drawable.novel_ic_bottom_banner_pic_11_append_default_img_night : R.drawable.novel_ic_bottom_banner_pic_11_append_default_img_day;
    }

    @Override
        public int getLayoutResId() {
        // 带关闭按钮布局 / 不带关闭按钮布局
        return NovelAdUtils2.isLegalUser(bottomView) ? R.layout.reader_bottom_banner_pic11_text_downloadbtn_with_close_layout : R.layout.reader_bottom_banner_pic11_text_downloadbtn_layout;
    }

    @Override
        public void onClick(View v) {
        // 关闭按钮单独处理，其余点击转发给下载按钮
        if (v == closeView) {
            if (listener != null) {
                ((AdBannerCloseListener) listener).onCloseClick();
            }
        } else {
            // Taps on the container, picture, name and description, all registered by
            // setClickListeners, therefore act like a tap on the download button.
            if (downloadBtn != null) {
                downloadBtn.performClick();
            }
        }
    }
}
