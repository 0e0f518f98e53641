/*
 * Operation banner B, a single image view with a night mask on top of the base class's touch
 * handling. findViews binds both views, and applyTheme only shows or hides the mask.
 */
package com.baidu.searchbox.novel.reader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

/**
 * 运营顶部横幅B
 */

public class NovelReaderTopNoticeViewOptB extends NovelReaderTopNoticeBaseView {

    public View nightMask;

    public NovelContainerImageView image;

    public NovelReaderTopNoticeViewOptB(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_reader_top_notice_operation_b;
    }

    @Override
    public void findViews() {
        nightMask = findViewById(R.id.v_night_mask);
        image = (NovelContainerImageView) findViewById(R.id.sd_img);
        // The image skips the global color filter, so in night mode only the nightMask overlay
        // darkens it.
        if(image != null){
            image.setUseGlobalColorFilter(false);
        }
    }

    @Override
    public void applyTheme() {
        // Unlike the other top notice views, there is no placeholder color to switch here.
        boolean isNight = isNightMode();
        if (nightMask != null) {
            nightMask.setVisibility(isNight ? View.VISIBLE : View.GONE);
        }
    }
}
