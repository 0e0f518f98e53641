package com.lanmelor;

import android.view.View;
import android.widget.ExpandableListView;

/** A tap on a catalogue group: opens it and closes the others (NovelChapterListAdapter.handleGroupClick). */
public class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    public final NovelChapterListAdapter adapter;

    public GroupClickListener(NovelChapterListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        NovelChapterListAdapter.handleGroupClick(adapter, parent, v, groupPosition, id);
        return true;
    }
}
