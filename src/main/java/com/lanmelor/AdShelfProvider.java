/*
 * Supplies bookshelf ad item views, chosen either by a local-preference flag or by page type, with
 * a separate fallback lookup by page type.
 */
package com.lanmelor;

import com.baidu.searchbox.novel.shelf.widget.base.AbsNovelAdShelfItemView;

public interface AdShelfProvider {
    /**
     * 获取广告布局view
     */
    AbsNovelAdShelfItemView getAdViewFor(boolean preferLocal);

    AbsNovelAdShelfItemView getAdView(String pageType);

    AbsNovelAdShelfItemView getFallbackAdView(String pageType);
}
