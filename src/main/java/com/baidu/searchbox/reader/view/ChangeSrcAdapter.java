package com.baidu.searchbox.reader.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Rows of the change-source menu: one site name each. */
public class ChangeSrcAdapter extends BaseAdapter {
    /** One source row: its site name and id. */
    public static class b {
        public String name;
        public String id;
    }

    public final List<b> items = new ArrayList<>();

    public void setItems(List<?> list) {
        items.clear();
        if (list != null) {
            for (Object o : list) {
                if (o instanceof b) {
                    items.add((b) o);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public b getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        view.setText(getItem(position).name);
        return view;
    }
}
