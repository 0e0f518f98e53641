package com.lanmelor;

import android.view.ViewStub;
import android.widget.ImageView;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfTabItemView;

/** Inflates the tab's loading icon on the first get() (transparent) and returns the same view afterwards. */
public class LoadingIconProvider implements Lazy<ImageView> {
    public final NovelShelfTabItemView tabItemView;
    public ImageView imageView;

    public LoadingIconProvider(NovelShelfTabItemView itemView) {
        tabItemView = itemView;
    }

    @Override
    public ImageView get() {
        if (imageView == null) {
            ViewStub stub = (ViewStub) tabItemView.findViewById(com.example.novelaarmerge.R.id.home_tab_item_loading_imageview);
            imageView = (ImageView) stub.inflate();
            imageView.setAlpha(0.0F);
            imageView.setImageDrawable(tabItemView.loadDrawable(com.example.novelaarmerge.R.drawable.novel_home_tab_loading));
        }
        return imageView;
    }
}
