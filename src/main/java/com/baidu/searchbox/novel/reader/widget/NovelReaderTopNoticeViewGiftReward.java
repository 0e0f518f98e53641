/*
 * Gift-reward top banner built on the base class's touch handling. findViews binds its views and
 * sets the banner background once through VipBackgroundHelper from a named day drawable.
 * applyTheme then changes only the placeholder color and the night mask, so theme changes leave
 * the banner drawable as it is.
 */
package com.baidu.searchbox.novel.reader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;
import com.lanmelor.VipBackgroundHelper;

public class NovelReaderTopNoticeViewGiftReward extends NovelReaderTopNoticeBaseView {

    public View placeholderView;
    public RelativeLayout bannerLayout;
    public NovelContainerImageView iconImage;
    public TextView titleText;
    public TextView buttonText;
    public View nightMask;

    public NovelReaderTopNoticeViewGiftReward(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_reader_top_notice_gift_reward;
    }

    @Override
    public void findViews() {
        placeholderView = findViewById(R.id.v_top_placeholder_view);
        titleText = (TextView) findViewById(R.id.tv_title);
        buttonText = (TextView) findViewById(R.id.tv_button);
        nightMask = findViewById(R.id.v_night_mask);
        iconImage = (NovelContainerImageView) findViewById(R.id.sd_icon);
        bannerLayout = (RelativeLayout) findViewById(R.id.rl_banner_layout);
        // The icon is excluded from the global color filter so its image keeps its own colors, and
        // night dimming comes from nightMask.
        if (iconImage != null) {
            iconImage.setUseGlobalColorFilter(false);
        }

        // The helper is given the resource name as a string rather than an R.drawable id. Because
        // applyTheme never touches bannerLayout, this day background stays in night mode under the
        // mask.
        VipBackgroundHelper mVipBackgroundHelper = new VipBackgroundHelper();
        mVipBackgroundHelper.applyBackground(getContext(), getResources(), bannerLayout,
                "novel_bg_reader_top_notice_view_gift_reward_day");
    }

    @Override
    public void applyTheme() {
        // The placeholder gets the same two colors as the other top notice views.
        boolean isNight = isNightMode();
        if (placeholderView != null) {
            placeholderView.setBackgroundColor(isNight ? 0xFF100A08 : 0xFFFDF0EB);
        }
        if (nightMask != null) {
            nightMask.setVisibility(isNight ? View.VISIBLE : View.GONE);
        }
    }
}
