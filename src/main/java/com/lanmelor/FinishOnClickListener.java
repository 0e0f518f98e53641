/*
 * Finishes the held NovelFloatGuideActivity when the view this listener is set on is clicked, so
 * one tap closes that guide screen.
 */
package com.lanmelor;

import android.view.View;

/**
 * 点击时关闭引导页
 */
public class FinishOnClickListener implements android.view.View.OnClickListener {
    public final com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity activity;

    public FinishOnClickListener(com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
