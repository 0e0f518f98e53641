package com.baidu.searchbox.novel.ad.inner.widget.sub;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

/**
 * The "view details" button of an ad. Once the ad is shown the button can be highlighted.
 */
public class NovelAdInnerDetailBtnView extends BaseNovelCustomView {
    /** What the host of the button is told; the button only keeps it. */
    public interface Callback {
    }

    /** Set while the highlight animation runs. */
    public boolean ignoreClick;
    /** Set once the button is highlighted. */
    public boolean adapter;
    public RelativeCardView bottomView;
    public TextView footerView;
    public ImageView imageView;
    public Callback callback;

    public NovelAdInnerDetailBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void findViews() {
        bottomView = (RelativeCardView) findViewById(R.id.detail_btn_root_layout);
        footerView = (TextView) findViewById(R.id.detail_btn_desc);
        imageView = (ImageView) findViewById(R.id.detail_btn_icon);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerAdView();
    }

    /** Called when the button is shown with its ad. */
    public void registerAdView() {
    }

    public void startAnimation() {
        adapter = true;
        updateUi();
    }

    @Override
    public void applyTheme() {
        updateUi();
    }

    public void updateUi() {
        boolean night = isNightMode();
        if (bottomView != null) {
            bottomView.setCardBackgroundColor(adapter ? (night ? 0xFF775014 : 0xFFFF5519)
                    : (night ? 0x1AFFFFFF : 0x33FFFFFF));
        }
        if (footerView != null) {
            footerView.setTextColor(night ? 0x7FFFFFFF : 0xFFFFFFFF);
        }
    }

    public void refreshColors() {
        updateUi();
    }

    public void updateState() {
        updateUi();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
