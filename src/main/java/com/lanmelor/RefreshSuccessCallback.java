package com.lanmelor;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import java.util.HashSet;
import java.util.Set;

/**
 * Worker step after the shelf refresh answered: syncs the answer into the local shelf and hands on how many of its
 * books are new or updated (a book counts when its (id, sort time) was not stored before the sync).
 */
public class RefreshSuccessCallback extends ContextTransform {
    public final NovelBookShelfTab tab;
    public final ContentBean shelfInfo;
    public final boolean initShelf;

    public RefreshSuccessCallback(NovelBookShelfTab tab, ContentBean shelfInfo, boolean initShelf) {
        this.tab = tab;
        this.shelfInfo = shelfInfo;
        this.initShelf = initShelf;
    }

    @Override
    public ArgsProvider transform(ArgsProvider provider) {
        Set<String> known = new HashSet<>();
        for (BookEntry entry : BookDatabase.getInstance().getAllRecords()) {
            known.add(AdStatistics.buildKey(String.valueOf(entry.groupId), String.valueOf(entry.sortTime)));
        }
        AdNavigator.syncBookShelf(shelfInfo, initShelf);
        int count = 0;
        if (shelfInfo != null && shelfInfo.items != null) {
            for (BookEntry item : shelfInfo.items) {
                if (NovelBookShelfTab.checkBookShouldShow(tab, item, known)) {
                    count++;
                }
            }
        }
        ArgHolder holder = provider != null && provider.args != null ? provider.args : new ArgHolder();
        holder.value = new Object[]{count};
        return new ArgsProvider(holder);
    }
}
