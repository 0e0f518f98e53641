/*
 * Builds a NovelCommonWebTab from the given ShowRecord. When that record is null, TabManager's
 * current tab config is used instead.
 */
package com.lanmelor;

import android.content.Context;

import com.baidu.searchbox.discovery.novel.tab.NovelCommonWebTab;
import com.baidu.searchbox.discovery.novel.tab.NovelTab;

public class NovelTabFactory extends NovelTabBaseFragment{
    @Override
    public NovelTab createNovelTab(final Context context, final ShowRecord showRecord){
        ShowRecord result = showRecord;
        if (showRecord == null) {
            result = TabManager.getInstance().getCurrentTabConfig();
        }
        return new NovelCommonWebTab(context, result);
    }
}
