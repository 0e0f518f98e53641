/*
 * Reapplies a tab item view's text colour and icons when night mode changes. It drops the view's
 * three animators, then, if tab info is present, sets the text colour and picks icons either from
 * day and night drawables on the info or from resource ids. Each icon view is reached through a
 * Lazy holder and skipped when that holder is null.
 */
package com.lanmelor;

import android.widget.ImageView;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfTabItemView;

public class TabIconUpdater implements Subscriber {
    public final NovelShelfTabItemView tabView;

    public TabIconUpdater(NovelShelfTabItemView baseTabItemView) {
        this.tabView = baseTabItemView;
    }

    @Override
    public void onNightModeChanged(boolean nightMode) {
        NovelShelfTabItemView baseTabItemView = this.tabView;
        // The three animators are dropped on every call, before the tabInfo check.
        baseTabItemView.uncheckAnimator = null;
        baseTabItemView.checkAnimator = null;
        baseTabItemView.loadingCheckAnimator = null;
        // Without tabInfo nothing is applied and the icons keep their current images.
        if (baseTabItemView.tabInfo != null) {
            // The text colour is set before the branch, so both icon paths get it.
            baseTabItemView.setTabTextColor(baseTabItemView.tabInfo, nightMode);
            // With hasImage, the icons come from drawables held on tabInfo. nightMode picks the night
            // pair or the day pair.
            if (this.tabView.tabInfo.hasImage) {
                if (nightMode) {
                    Lazy<ImageView> normalIcon = this.tabView.normalIcon;
                    if (normalIcon != null) {
                        normalIcon.get().setImageDrawable(this.tabView.tabInfo.normalNightIcon);
                    }
                    Lazy<ImageView> checkedIcon = this.tabView.checkedIcon;
                    if (checkedIcon == null) {
                        // Returning here ends nothing that would otherwise run, and the normal
                        // icon has already been set even when the checked icon is missing.
                        return;
                    }
                    checkedIcon.get().setImageDrawable(this.tabView.tabInfo.checkedNightIcon);
                    return;
                }
                Lazy<ImageView> normalIcon = this.tabView.normalIcon;
                if (normalIcon != null) {
                    normalIcon.get().setImageDrawable(this.tabView.tabInfo.normalDayIcon);
                }
                Lazy<ImageView> checkedIcon = this.tabView.checkedIcon;
                if (checkedIcon == null) {
                    return;
                }
                checkedIcon.get().setImageDrawable(this.tabView.tabInfo.checkedDayIcon);
                return;
            }
            // Otherwise the icons come from resource ids on tabInfo. Only this branch also sets
            // the loading icon.
            Lazy<ImageView> normalIcon = this.tabView.normalIcon;
            if (normalIcon != null) {
                // The same resource ids serve both modes, so on this path nightMode affects only
                // the text colour.
                normalIcon.get().setImageDrawable(this.tabView.getResources().getDrawable(this.tabView.tabInfo.normalIconRes));
            }
            Lazy<ImageView> checkedIcon = this.tabView.checkedIcon;
            if (checkedIcon != null) {
                checkedIcon.get().setImageDrawable(this.tabView.getResources().getDrawable(this.tabView.tabInfo.checkedIconRes));
            }
            Lazy<ImageView> loadingIcon = this.tabView.loadingIcon;
            if (loadingIcon != null) {
                // The loading icon always gets the same drawable, whatever nightMode is.
                loadingIcon.get().setImageDrawable(this.tabView.getResources().getDrawable(com.example.novelaarmerge.R.drawable.novel_home_tab_loading));
            }
        }
    }
}
