package com.baidu.searchbox.novel.ad.video.vv.widget.large;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

/**
 * The dark layer laid over a playing video ad; it fades back in when the ad card is closed.
 */
public class NovelAdVvMaskLayerViewLarge extends BaseNovelCustomView {
    public View maskView;

    public NovelAdVvMaskLayerViewLarge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_vv_mask_layer_large;
    }

    @Override
    public void findViews() {
        maskView = findViewById(R.id.mask_view);
    }

    @Override
    public void updateTheme() {
        if (maskView != null) {
            maskView.setBackgroundColor(isNightMode() ? 0x99000000 : 0x4D000000);
        }
    }

    public static View getFadeInView(NovelAdVvMaskLayerViewLarge view) {
        return view.maskView;
    }

    /**
     * Ties an ad card to the mask layer it covers.
     */
    public static class MaskCallback {
        public final NovelAdVvMaskLayerViewLarge outer;

        public MaskCallback(NovelAdVvMaskLayerViewLarge outer) {
            this.outer = outer;
        }

        public static class CardListenerImpl implements NovelAdVvCardViewLarge.CardListener {
            public final MaskCallback outer;

            public CardListenerImpl(MaskCallback outer) {
                this.outer = outer;
            }
        }
    }
}
