/*
 * Adapts a list of objects for an Android list widget, showing each item's toString text. Labels
 * are captured once at construction, so getItem and getCount reflect that snapshot rather than
 * later changes to items.
 */
package com.lanmelor;

import android.widget.BaseAdapter;

import com.hz.lib.xutil.common.CollectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ObjectListAdapter<T> extends BaseAdapter {
    public final List<T> items;
    public List<String> labels;
    /**
     * Maps display positions to item indices; it starts all zeros, so until entries are set
     * getDisplayLabel shows item 0 for every position.
     */
    public final int[] order;

    public ObjectListAdapter(T[] items) {
        this.items = new ArrayList();
        this.items.addAll(Arrays.asList(items));
        this.labels = new ArrayList();
        fillLabels(this.items);
        this.order = new int[this.items.size()];
    }

    public ObjectListAdapter(List<T> items) {
        // Keeps the caller's list rather than copying it, unlike the array constructor.
        this.items = items;
        this.labels = new ArrayList();
        fillLabels(items);
        this.order = new int[items.size()];
    }

    public String getDisplayLabel(int position) {
        return this.items.get(this.order[position]).toString();
    }

    /**
     * Appends without clearing, so calling it again duplicates labels.
     */
    public void fillLabels(List<T> items) {
        if (!CollectionUtils.isEmpty(items)) {
            for (int i = 0; i < items.size(); i++) {
                this.labels.add(items.get(i).toString());
            }
        }
    }

    @Override
    public String getItem(int position) {
        return CollectionUtils.getListItem(this.labels, position);
    }

    @Override
    public int getCount() {
        return CollectionUtils.getSize(this.labels);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    public void clearAll() {
        CollectionUtils.clear(this.items);
        CollectionUtils.clear(this.labels);
        notifyDataSetChanged();
    }

    public String getItemString(int pos) {
        // Reads items, not labels, and turns a missing item into an empty string.
        Object item = CollectionUtils.getListItem(this.items, pos);
        return item != null ? item.toString() : "";
    }

    public abstract Source2 createSource();
}
