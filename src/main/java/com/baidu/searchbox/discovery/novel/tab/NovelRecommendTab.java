package com.baidu.searchbox.discovery.novel.tab;

import android.content.Context;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.example.novelaarmerge.R;
import com.lanmelor.NovelCommonUtils;

/**
 * The store's recommend page.
 */
public class NovelRecommendTab extends NovelWebTab {
    public NovelRecommendTab(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return NovelHomeActivity.buildTabUrl(NovelCommonUtils.getRecommendUrl());
    }

    @Override
    public String getTitle() {
        return getContext().getString(R.string.novel_recommend);
    }
}
