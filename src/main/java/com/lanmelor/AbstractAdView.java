/*
 * Base for ad views holding a host container, a visible flag and a duration kept as text, with
 * checks for showing, duration parsing and divider drawing.
 */
package com.lanmelor;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.example.novelaarmerge.R;

/**
 * @Desc： 广告视图基类
 */
public abstract class AbstractAdView {
    public Context context;
    public ViewGroup container;
    public boolean visible;
    public String durationText;


    /**
     * 是否可以显示
     * @param adBean 广告bean
     * @return true-可以显示
     */
    public boolean canShow(Hideable adBean) {
        // True only if the view is visible, the ad exists with its hidden flag set, and the
        // container has a context.
        return visible && adBean != null
                && adBean.hidden && container != null && container.getContext() != null;
    }


    /**
     * 获取时长
     *
     * @return 时长
     */
    public long getDuration() {
        if (TextUtils.isEmpty(durationText)) {
            return 0;
        }
        return NovelUtility.parseLongOrDefault(durationText) > 0 ? NovelUtility.parseLongOrDefault(durationText) : 0;
    }

    public void addDivider(ViewGroup container) {
        // The divider takes its context and color from the container field, not the argument, so
        // the field must be set; the height of 1 is in pixels.
        View divider = new View(this.container.getContext());
        divider.setBackgroundColor(this.container.getContext().getResources().getColor(R.color.novel_template_content_line_light));
        container.addView(divider, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }
}
