package com.lanmelor;

import android.content.Context;

import com.baidu.searchbox.discovery.novel.tab.NovelCommonWebTab;
import com.baidu.searchbox.discovery.novel.tab.NovelTab;

/**
 * A home tab that shows a page of the novel web front end.
 */
public class H5TabItem extends NovelTabBaseFragment {
    @Override
    public NovelTab createNovelTab(Context context, ShowRecord info) {
        return new NovelCommonWebTab(context, info);
    }
}
