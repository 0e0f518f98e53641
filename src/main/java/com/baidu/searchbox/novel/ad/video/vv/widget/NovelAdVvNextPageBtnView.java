/*
 * Next-page button with a single text view whose background drawable and text color switch between
 * night and day variants whenever the theme is applied.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

public class NovelAdVvNextPageBtnView extends BaseNovelCustomView {

    public TextView nextPageText;

    public NovelAdVvNextPageBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onBindEmpty() {

    }

    @Override
    public void onInitAttrs(AttributeSet attrs) {

    }

    @Override
    public void findViews() {
        // Stays null if the layout lacks the id; applyTheme checks for that.
        nextPageText = (TextView) findViewById(R.id.tv_next_page);
    }

    @Override
    public void onDetachEmpty() {
    }

    @Override
    public boolean shouldShowInfo() {
        return true;
    }


    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_vv_next_page_btn;
    }

    @Override
    public void applyTheme() {
        boolean isNightMode = isNightMode();
        // If applyTheme runs before findViews, this check turns it into a no-op.
        if (nextPageText != null) {
            // Night mode uses the 7fffffff stroke drawable and text color 0x7fffffff; day mode
            // uses the ffffffff variants of both.
            nextPageText.setBackgroundResource(isNightMode ? R.drawable.novel_bg_shape_stroke_color_7fffffff_corners_4 : R.drawable.novel_bg_shape_stroke_color_ffffffff_corners_4);
            nextPageText.setTextColor(isNightMode ? 0x7fffffff : 0xffffffff);
        }
    }
}
