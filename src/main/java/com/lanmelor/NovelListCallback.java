package com.lanmelor;

import java.util.List;

import novel.sdk.base.ui.widget.recommend.model.AdItem;

/** The view of the voice player's recommended books (NovelBoxController hands it the books). */
public interface NovelListCallback {
    void show();

    void updateItems(List<AdItem> items);
}
