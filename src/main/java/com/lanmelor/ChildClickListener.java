package com.lanmelor;

import android.view.View;
import android.widget.ExpandableListView;

/** A tap on a chapter row: selects it and tells the menu which chapter of the book it is. */
public class ChildClickListener implements ExpandableListView.OnChildClickListener {
    public final NovelChapterListAdapter adapter;

    public ChildClickListener(NovelChapterListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        CatalogItem item = adapter.getChild(groupPosition, childPosition);
        if (item == null) {
            return false;
        }
        NovelChapterListAdapter.setSelectedGroup(adapter, groupPosition);
        NovelChapterListAdapter.setSelectedChild(adapter, childPosition);
        adapter.notifyDataSetChanged();
        ChapterMenuListener listener = NovelChapterListAdapter.getMenuListener(adapter);
        if (listener != null) {
            listener.onChapterSelected(NovelChapterListAdapter.findChapterIndex(adapter, item));
        }
        return true;
    }
}
