/*
 * Presents a wrapped ListAdapter with one item left out, the one at the position returned by
 * setProgress(). For example, wrapped items A, B, C, D with setProgress() at 1 give a count of 3
 * and the items A, C, D.
 */
package com.lanmelor;

import android.content.Context;
import android.widget.ListAdapter;

import com.hz.lib.xui.widget.spinner.materialspinner.MaterialSpinnerBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public final class SpinnerHintSkipAdapter extends MaterialSpinnerBaseAdapter {
    public final ListAdapter adapter;

    public SpinnerHintSkipAdapter(Context context, ListAdapter listAdapter) {
        super(context);
        this.adapter = listAdapter;
    }

    @Override
    public int getCount() {
        return this.adapter.getCount() - 1;
    }

    @Override
    public Object getItem(int i) {
        // Positions at or past the skipped one read one item further along, while getRawItem keeps
        // the unshifted index.
        return i >= setProgress() ? this.adapter.getItem(i + 1) : this.adapter.getItem(i);
    }

    @Override
    public Object getRawItem(int i) {
        return this.adapter.getItem(i);
    }

    @Override
    public List<Object> getItems() {
        List<Object> arrayList = new ArrayList<>();
        // getCount() is evaluated on each pass. A wrapped adapter with zero items gives -1, so the
        // loop never runs and the list comes back empty.
        for (int i = 0; i < getCount(); i++) {
            arrayList.add(getItem(i));
        }
        return arrayList;
    }
}
