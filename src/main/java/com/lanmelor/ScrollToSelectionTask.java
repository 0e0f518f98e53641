package com.lanmelor;

/** Opens the group of the located chapter and scrolls the catalogue to its row. */
public class ScrollToSelectionTask implements Runnable {
    public final NovelChapterListAdapter adapter;
    public final int group;
    public final int child;

    public ScrollToSelectionTask(NovelChapterListAdapter adapter, int group, int child) {
        this.adapter = adapter;
        this.group = group;
        this.child = child;
    }

    @Override
    public void run() {
        if (adapter.listView == null || group >= adapter.getGroupCount()) {
            return;
        }
        adapter.listView.expandGroup(group);
        adapter.listView.setSelectedChild(group, child, true);
    }
}
