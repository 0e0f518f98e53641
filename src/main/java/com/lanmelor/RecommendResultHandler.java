package com.lanmelor;

import java.util.List;

import novel.sdk.base.ui.widget.recommend.model.AdItem;

/**
 * Reply of the voice player's "recommend" request: the books become the controller's list and the
 * view is refreshed on the main thread. A load-more with no books starts again at page 1.
 */
public class RecommendResultHandler implements ResultCallback<List<AdItem>> {
    public final NovelBoxController controller;
    public final boolean isLoadMore;

    public RecommendResultHandler(NovelBoxController controller, boolean isLoadMore) {
        this.controller = controller;
        this.isLoadMore = isLoadMore;
    }

    @Override
    public void onResult(List<AdItem> items) {
        if (items != null && !items.isEmpty()) {
            NovelBoxController.items = items;
            controller.postRefresh();
        } else if (isLoadMore) {
            controller.pageNumber = 1;
        }
    }
}
