package com.lanmelor;

import android.widget.ImageView;

import com.baidu.searchbox.novel.common.ui.bdview.tabs.BaseTabItemView;

public class TabIconUpdater implements Subscriber {
    public final BaseTabItemView tabView;

    public TabIconUpdater(BaseTabItemView baseTabItemView) {
        this.tabView = baseTabItemView;
    }

    @Override
    public void onNightModeChanged(boolean z) {
        BaseTabItemView baseTabItemView = this.tabView;
        baseTabItemView.mNormalStateDraw = null;
        baseTabItemView.mSelectedStateDraw = null;
        baseTabItemView.mLoadingStateDraw = null;
        // Without mTabInfo nothing is applied and the icons keep their current images.
        if (baseTabItemView.mTabInfo != null) {
            BaseTabItemView.applyTabInfo(baseTabItemView, baseTabItemView.mTabInfo, z);
            // When mIconType is set, the icons come from drawables held on mTabInfo. z picks
            // between the onBookSwitch/showPageTransition pair and the
            // recordPosition/smoothScrollBy pair.
            if (this.tabView.mTabInfo.mIconType) {
                if (z) {
                    Lazy2<ImageView> lazy2 = this.tabView.mIconLazy;
                    if (lazy2 != null) {
                        lazy2.get().setImageDrawable(this.tabView.mTabInfo.onBookSwitch);
                    }
                    Lazy2<ImageView> lazy22 = this.tabView.mSubIconLazy;
                    // A null lazy view is skipped rather than created.
                    if (lazy22 == null) {
                        return;
                    }
                    lazy22.get().setImageDrawable(this.tabView.mTabInfo.showPageTransition);
                    return;
                }
                Lazy2<ImageView> lazy23 = this.tabView.mIconLazy;
                if (lazy23 != null) {
                    lazy23.get().setImageDrawable(this.tabView.mTabInfo.recordPosition);
                }
                Lazy2<ImageView> lazy24 = this.tabView.mSubIconLazy;
                if (lazy24 == null) {
                    return;
                }
                lazy24.get().setImageDrawable(this.tabView.mTabInfo.smoothScrollBy);
                return;
            }
            // Otherwise the icons come from resource ids on mTabInfo. Only this branch also sets
            // the loading icon.
            Lazy2<ImageView> lazy25 = this.tabView.mIconLazy;
            if (lazy25 != null) {
                lazy25.get().setImageDrawable(this.tabView.getResources().getDrawable(this.tabView.mTabInfo.setProgress));
            }
            Lazy2<ImageView> lazy26 = this.tabView.mSubIconLazy;
            if (lazy26 != null) {
                lazy26.get().setImageDrawable(this.tabView.getResources().getDrawable(this.tabView.mTabInfo.mSubIconResId));
            }
            Lazy2<ImageView> lazy27 = this.tabView.mLoadingLazy;
            if (lazy27 != null) {
                lazy27.get().setImageDrawable(this.tabView.mContext.getResources().getDrawable(com.example.novelaarmerge.R.drawable.novel_home_tab_loading));
            }
        }
    }
}
