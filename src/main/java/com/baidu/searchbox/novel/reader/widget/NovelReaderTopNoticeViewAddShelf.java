/*
 * Add-to-shelf top banner that uses the base class's swipe-to-dismiss and click routing. findViews
 * binds the placeholder, banner, icon, texts and night mask, and applyTheme switches the
 * placeholder color, banner drawable and mask visibility on isNightMode. The public text fields
 * are not filled here, so callers set their content.
 */
package com.baidu.searchbox.novel.reader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

/**
 * 加入书架顶部横幅
 */

public class NovelReaderTopNoticeViewAddShelf extends NovelReaderTopNoticeBaseView {

    public View placeholderView;
    public RelativeLayout bannerLayout;
    public NovelContainerImageView iconImage;
    public TextView titleText;
    public TextView descText;
    public TextView buttonText;
    public View nightMask;

    public NovelReaderTopNoticeViewAddShelf(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_reader_top_notice_add_shelf;
    }

    @Override
    public void findViews() {
        placeholderView = findViewById(R.id.v_top_placeholder_view);
        bannerLayout = (RelativeLayout) findViewById(R.id.rl_banner_layout);
        titleText = (TextView) findViewById(R.id.tv_title);
        descText = (TextView) findViewById(R.id.tv_desc);
        buttonText = (TextView) findViewById(R.id.tv_button);
        nightMask = findViewById(R.id.v_night_mask);
        iconImage = (NovelContainerImageView) findViewById(R.id.sdv_icon);
        // The icon is kept out of the global color filter; in night mode the nightMask overlay is
        // shown over the banner instead.
        if (iconImage != null) {
            iconImage.setUseGlobalColorFilter(false);
        }
    }

    @Override
    public void applyTheme() {
        boolean isNight = isNightMode();
        if (placeholderView != null) {
            // Opaque ARGB colors: alpha 0xFF, with a dark tone at night and a light tone by day.
            placeholderView.setBackgroundColor(isNight ? 0xFF100A08 : 0xFFFDF0EB);
        }
        if (bannerLayout != null) {
            // Unlike the gift and VIP banners, the banner background here is swapped between day
            // and night drawables on each applyTheme.
            bannerLayout.setBackgroundResource(isNight
                    ? R.drawable.novel_bg_reader_top_notice_view_800_night
                    : R.drawable.novel_bg_reader_top_notice_view_800_day);
        }
        if (nightMask != null) {
            nightMask.setVisibility(isNight ? View.VISIBLE : View.GONE);
        }
    }
}
