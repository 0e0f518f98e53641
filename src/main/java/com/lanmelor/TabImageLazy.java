/*
 * Lazily inflates a novel-shelf tab's image view from its ViewStub on the first get call, sets its
 * starting icon, and returns the same cached view afterwards.
 */
package com.lanmelor;

import android.view.ViewStub;
import android.widget.ImageView;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfTabItemView;

public class TabImageLazy implements Lazy<ImageView> {

    public final NovelShelfTabItemView tabItemView;
    public final HomeTabInfo tabItem;
    public ImageView imageView;

    public TabImageLazy(NovelShelfTabItemView itemView, HomeTabInfo tabInfo) {
        tabItemView = itemView;
        tabItem = tabInfo;
    }

    @Override
    public ImageView get() {
        // Inflation runs only once, since a ViewStub can be inflated a single time.
        if (imageView == null) {
            ViewStub stub = (ViewStub) tabItemView.findViewById(com.example.novelaarmerge.R.id.home_tab_item_imageview);
            imageView = (ImageView) stub.inflate();
            // The view starts fully transparent.
            imageView.setAlpha(0.0F);
            if (tabItem.hasImage) {
                // Tabs with images use the night icon when ServiceLocator.hasPendingEvents()
                // returns true and the day icon otherwise.
                imageView.setImageDrawable(ServiceLocator.hasPendingEvents() ? tabItem.normalNightIcon : tabItem.normalDayIcon);
            } else {
                imageView.setImageDrawable(AdNavigator.getTintedDrawable(tabItem.normalIconRes));
            }
        }
        return imageView;
    }

}
