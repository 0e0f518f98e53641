/*
 * Download-button variant of the reader bottom banner that differs from its parent only in layout.
 * It uses the layout with a close control when isLegalUser is true for bottomView, and the plain
 * one otherwise.
 */
package novel.ad.banner;

import com.example.novelaarmerge.R;
import com.lanmelor.AppContext;
import com.lanmelor.LintSuppress;
import com.lanmelor.StatsReporter;

@LintSuppress("ViewConstructor")
public class ReaderBottomBannerDownloadView extends ReaderBottomBannerView {
    @Override
    public int getLayoutResId() {
        if(!StatsReporter.isLegalUser(bottomView)){
            return R.layout.reader_bottom_banner_pic32_text_downloadbtn_layout;
        }else{
            return R.layout.reader_bottom_banner_pic32_text_downloadbtn_with_close_layout;
        }

    }

    /**
     * Always built with the application context and no attributes.
     */
    public ReaderBottomBannerDownloadView(boolean onlyShowSelf){
        super(AppContext.getContext(), null, onlyShowSelf);

    }
}
