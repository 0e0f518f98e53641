/*
 * Novel tab fragment whose createNovelTab ignores both its context and show record and returns
 * null.
 */
package com.lanmelor;

import android.content.Context;

import com.baidu.searchbox.discovery.novel.tab.NovelTab;

public class DefaultNovelTabFactory extends NovelTabBaseFragment {
    @Override
    public NovelTab createNovelTab(Context context, ShowRecord showRecord) {
        return null;
    }
}
