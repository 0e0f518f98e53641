package com.lanmelor;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Rows (icon and name) of the walkthrough's app lists. */
public class AppListAdapter extends BaseAdapter {
    private final Context context;
    private final List<NamedIcon> data = new ArrayList<>();

    public AppListAdapter(Context context, List<NamedIcon> data) {
        this.context = context;
        if (data != null) this.data.addAll(data);
    }

    public void setData(List<NamedIcon> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    /** Adds rows without redrawing; refresh shows them. */
    public void appendData(List<NamedIcon> list) {
        data.addAll(list);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public NamedIcon getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            ImageView icon = new ImageView(context);
            row.addView(icon, new LinearLayout.LayoutParams(pad * 3, pad * 3));
            TextView name = new TextView(context);
            name.setPadding(pad, 0, 0, 0);
            row.addView(name);
        }
        NamedIcon item = data.get(position);
        ((ImageView) row.getChildAt(0)).setImageDrawable(item.getIcon());
        ((TextView) row.getChildAt(1)).setText(item.getName());
        return row;
    }
}
