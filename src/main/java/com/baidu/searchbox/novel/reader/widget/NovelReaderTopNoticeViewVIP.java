/*
 * VIP entry top banner on the base class's touch handling. findViews binds the placeholder,
 * banner, texts and mask, then sets the banner background once through VipBackgroundHelper.
 * applyTheme later switches only the placeholder color and the mask visibility.
 */
package com.baidu.searchbox.novel.reader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;
import com.lanmelor.VipBackgroundHelper;

/**
 * VIP入口
 */

public class NovelReaderTopNoticeViewVIP extends NovelReaderTopNoticeBaseView {

    public View placeholderView;
    public RelativeLayout bannerLayout;
    public TextView titleText;
    public TextView descText;
    public TextView buttonText;
    public View nightMask;

    public NovelReaderTopNoticeViewVIP(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_reader_top_notice_vip;
    }

    @Override
    public void findViews() {
        placeholderView = findViewById(R.id.v_top_placeholder_view);
        bannerLayout = (RelativeLayout) findViewById(R.id.rl_banner_layout);
        titleText = (TextView) findViewById(R.id.tv_title);
        descText = (TextView) findViewById(R.id.tv_desc);
        buttonText = (TextView) findViewById(R.id.tv_button);
        nightMask = findViewById(R.id.v_night_mask);

        // The background is applied once at lookup time from the named day drawable. Night mode
        // leaves it unchanged and relies on nightMask to darken it.
        VipBackgroundHelper mVipBackgroundHelper = new VipBackgroundHelper();
        mVipBackgroundHelper.applyBackground(getContext(), getResources(), bannerLayout,
                "novel_bg_reader_top_notice_view_vip_day");
    }

    @Override
    public void applyTheme() {
        // bannerLayout is left alone here, so theme switches never replace the background set in
        // findViews.
        boolean isNight = isNightMode();
        if (placeholderView != null) {
            placeholderView.setBackgroundColor(isNight ? 0xFF100A08 : 0xFFFDF0EB);
        }
        if (nightMask != null) {
            nightMask.setVisibility(isNight ? View.VISIBLE : View.GONE);
        }
    }
}
