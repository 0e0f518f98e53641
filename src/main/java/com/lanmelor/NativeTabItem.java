package com.lanmelor;

import android.content.Context;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.baidu.searchbox.discovery.novel.tab.NovelTab;

/**
 * The home's native tab: the bookshelf.
 */
public class NativeTabItem extends NovelTabBaseFragment {
    @Override
    public NovelTab createNovelTab(Context context, ShowRecord info) {
        return new NovelBookShelfTab(context);
    }
}
