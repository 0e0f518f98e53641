package com.lanmelor;

import android.view.ViewStub;
import android.widget.ImageView;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfTabItemView;

/**
 * Inflates the tab's checked icon on the first get() (transparent until the tab is checked) and
 * returns the same view afterwards.
 */
public class CheckedIconProvider implements Lazy<ImageView> {
    public final NovelShelfTabItemView tabItemView;
    public final HomeTabInfo tabItem;
    public ImageView imageView;

    public CheckedIconProvider(NovelShelfTabItemView itemView, HomeTabInfo tabInfo) {
        tabItemView = itemView;
        tabItem = tabInfo;
    }

    @Override
    public ImageView get() {
        if (imageView == null) {
            ViewStub stub = (ViewStub) tabItemView.findViewById(com.example.novelaarmerge.R.id.home_tab_item_checked_imageview);
            imageView = (ImageView) stub.inflate();
            imageView.setAlpha(0.0F);
            if (tabItem.hasImage) {
                imageView.setImageDrawable(ServiceLocator.hasPendingEvents() ? tabItem.checkedNightIcon : tabItem.checkedDayIcon);
            } else {
                imageView.setImageDrawable(AdNavigator.getTintedDrawable(tabItem.checkedIconRes));
            }
        }
        return imageView;
    }
}
