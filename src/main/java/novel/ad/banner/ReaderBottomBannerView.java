package novel.ad.banner;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Bottom banner of the reader with a small picture, name, description and button.
 */
public class ReaderBottomBannerView extends AdBannerView {
    public ReaderBottomBannerView(Context ctx, AttributeSet attrs, boolean landscape) {
        super(ctx, attrs, landscape);
    }
}
