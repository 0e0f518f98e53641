/*
 * Shows one line of new-user bonus text with skin-based colors. findViews binds bonusTextView from
 * the layout returned by getLayoutId, and applyTheme and setText both do nothing while that field
 * is still null.
 */
package com.baidu.searchbox.novel.reader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;
import com.lanmelor.LintSuppress;
import com.lanmelor.NovelUtils;

/**
 * 新用户奖励横幅
 */

public class NovelReaderNewUserBonusView extends BaseNovelCustomView {

    public TextView bonusTextView;

    public NovelReaderNewUserBonusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initAttrs(AttributeSet attrs) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_reader_new_user_bonus;
    }

    @Override
    public void findViews() {
        bonusTextView = findViewById(R.id.tv_text);
    }

    @Override
    public void bindListeners() {

    }

    @Override
    @LintSuppress("PrivateResource")
    public void applyTheme() {
        // Text color and background both come from NovelUtils skin lookups on each call; unlike
        // the top notice views, nothing here checks isNightMode.
        if (bonusTextView != null) {
            bonusTextView.setTextColor(NovelUtils.getSkinColor(R.color.GC84));
            bonusTextView.setBackground(NovelUtils.getSkinDrawable(R.drawable.novel_shape_reader_btn_bg_nc1));
        }
    }

    @Override
    public boolean supportsNightMode() {
        return true;
    }

    @Override
    public void initData() {

    }

    /**
     * Before findViews has bound the view, the text is dropped rather than kept for later.
     */
    public void setText(String text) {
        if (bonusTextView != null) {
            bonusTextView.setText(text);
        }
    }
}
