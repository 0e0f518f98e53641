package com.lanmelor;

import android.widget.ImageView;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfTabItemView;

public class TabIconUpdater implements Subscriber {
    public final NovelShelfTabItemView tabView;

    public TabIconUpdater(NovelShelfTabItemView baseTabItemView) {
        this.tabView = baseTabItemView;
    }

    @Override
    public void onNightModeChanged(boolean z) {
        NovelShelfTabItemView baseTabItemView = this.tabView;
        baseTabItemView.uncheckAnimator = null;
        baseTabItemView.checkAnimator = null;
        baseTabItemView.loadingCheckAnimator = null;
        // Without tabInfo nothing is applied and the icons keep their current images.
        if (baseTabItemView.tabInfo != null) {
            baseTabItemView.setTabTextColor(baseTabItemView.tabInfo, z);
            // With hasImage, the icons come from drawables held on tabInfo. z picks the night pair
            // or the day pair.
            if (this.tabView.tabInfo.hasImage) {
                if (z) {
                    Lazy<ImageView> lazy2 = this.tabView.normalIcon;
                    if (lazy2 != null) {
                        lazy2.get().setImageDrawable(this.tabView.tabInfo.normalNightIcon);
                    }
                    Lazy<ImageView> lazy22 = this.tabView.checkedIcon;
                    // A null lazy view is skipped rather than created.
                    if (lazy22 == null) {
                        return;
                    }
                    lazy22.get().setImageDrawable(this.tabView.tabInfo.checkedNightIcon);
                    return;
                }
                Lazy<ImageView> lazy23 = this.tabView.normalIcon;
                if (lazy23 != null) {
                    lazy23.get().setImageDrawable(this.tabView.tabInfo.normalDayIcon);
                }
                Lazy<ImageView> lazy24 = this.tabView.checkedIcon;
                if (lazy24 == null) {
                    return;
                }
                lazy24.get().setImageDrawable(this.tabView.tabInfo.checkedDayIcon);
                return;
            }
            // Otherwise the icons come from resource ids on tabInfo. Only this branch also sets
            // the loading icon.
            Lazy<ImageView> lazy25 = this.tabView.normalIcon;
            if (lazy25 != null) {
                lazy25.get().setImageDrawable(this.tabView.getResources().getDrawable(this.tabView.tabInfo.normalIconRes));
            }
            Lazy<ImageView> lazy26 = this.tabView.checkedIcon;
            if (lazy26 != null) {
                lazy26.get().setImageDrawable(this.tabView.getResources().getDrawable(this.tabView.tabInfo.checkedIconRes));
            }
            Lazy<ImageView> lazy27 = this.tabView.loadingIcon;
            if (lazy27 != null) {
                lazy27.get().setImageDrawable(this.tabView.getResources().getDrawable(com.example.novelaarmerge.R.drawable.novel_home_tab_loading));
            }
        }
    }
}
