/*
 * Operation banner A, whose background image is loaded from a URL by day and replaced by a local
 * drawable at night. findViews binds the views and keeps the three image views out of the global
 * color filter. applyTheme reads isNightMode and imageUrl together, so imageUrl has to be assigned
 * before applyTheme for the background to change.
 */
package com.baidu.searchbox.novel.reader.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

/**
 * 运营顶部横幅A
 */

public class NovelReaderTopNoticeViewOptA extends NovelReaderTopNoticeBaseView {

    /**
     * The daytime background URL. When it is null or empty, applyTheme leaves backgroundImage
     * exactly as the layout set it, in both modes.
     */
    public String imageUrl;

    public View placeholderView;
    public NovelContainerImageView backgroundImage;
    public NovelContainerImageView iconImage;
    public TextView titleText;
    public TextView descText;
    public TextView buttonText;
    public NovelContainerImageView buttonBgImage;
    public View nightMask;

    public NovelReaderTopNoticeViewOptA(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_reader_top_notice_operation_a;
    }

    @Override
    public void findViews() {
        placeholderView = findViewById(R.id.v_top_placeholder_view);
        titleText = (TextView) findViewById(R.id.tv_title);
        descText = (TextView) findViewById(R.id.tv_desc);
        buttonText = (TextView) findViewById(R.id.tv_button);
        nightMask = findViewById(R.id.v_night_mask);
        backgroundImage = (NovelContainerImageView) findViewById(R.id.sd_background);
        iconImage = (NovelContainerImageView) findViewById(R.id.sd_icon);
        buttonBgImage = (NovelContainerImageView) findViewById(R.id.sd_button_bg);
        // All three image views skip the global color filter, so remote images keep their colors,
        // and the night look comes from the mask and the local night drawable.
        if (backgroundImage != null) {
            backgroundImage.setUseGlobalColorFilter(false);
        }
        if (iconImage != null) {
            iconImage.setUseGlobalColorFilter(false);
        }
        if (buttonBgImage != null) {
            buttonBgImage.setUseGlobalColorFilter(false);
        }
    }

    @Override
    public void applyTheme() {
        boolean isNight = isNightMode();
        if (placeholderView != null) {
            placeholderView.setBackgroundColor(isNight ? 0xFF100A08 : 0xFFFDF0EB);
        }
        // Example: with a URL set in night mode, the local night drawable is shown. After a switch
        // back to day, setImageURI reloads the URL. With an empty URL neither branch runs.
        if (backgroundImage != null && !TextUtils.isEmpty(imageUrl)) {
            if (isNight) {
                backgroundImage.setImageResource(R.drawable.novel_bg_reader_top_notice_operate_a_night);
            } else {
                // The URL is set again on every day-mode applyTheme, not just once.
                backgroundImage.setImageURI(imageUrl);
            }
        }
        if (nightMask != null) {
            nightMask.setVisibility(isNight ? View.VISIBLE : View.GONE);
        }
    }
}
