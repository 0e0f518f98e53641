/*
 * Holds a login TextView whose text color and background follow the current skin; refreshView
 * reapplies both, and no click listener is set here, so callers attach one through loginButton.
 */
package com.baidu.searchbox.novel.reader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;
import com.lanmelor.NovelUtils;
import com.lanmelor.LintSuppress;

/**
 * 点击登陆按钮的view
 */
public class NovelReaderLoginBtnView extends BaseNovelCustomView {
    public TextView loginButton;

    public NovelReaderLoginBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isSupportNightMode() {
        return true;
    }

    @Override
    public void initAttributes(AttributeSet attrs) {

    }

    @Override
    public void initViews() {
        loginButton = (TextView) findViewById(R.id.tv_login);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onDataBound() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_reader_login_btn;
    }

    @LintSuppress("PrivateResource")
    @Override
    public void refreshView() {
        // The guard lets refreshView run before initViews has assigned the button, or when
        // tv_login is missing from the layout, without failing.
        if (loginButton != null) {
            loginButton.setTextColor(NovelUtils.getSkinColor(R.color.GC84));
            loginButton.setBackground(NovelUtils.getSkinDrawable(R.drawable.novel_shape_reader_btn_bg_nc1));
        }
    }

}
