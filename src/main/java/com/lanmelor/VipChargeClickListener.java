/*
 * Forwards every click straight to the delegate listener; the delegate is called without a null
 * check, so it must not be null.
 */
package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.novel.reader.widget.NovelVipChargeView;

public class VipChargeClickListener implements View.OnClickListener {
    public final View.OnClickListener delegate;

    public VipChargeClickListener(NovelVipChargeView vipView, View.OnClickListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View view) {
        delegate.onClick(view);
    }
}
