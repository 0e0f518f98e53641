package com.hz.lib.xui.widget.spinner.materialspinner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Base of the material spinner's list adapters: one text row per item; the item at the hint
 * position (setProgress(), the one the spinner shows as selected) is left out of the list.
 */
public abstract class MaterialSpinnerBaseAdapter extends BaseAdapter {
    public final Context context;
    public int hintPosition;

    public MaterialSpinnerBaseAdapter(Context context) {
        this.context = context;
    }

    /** The hidden (selected) position. */
    public int setProgress() {
        return hintPosition;
    }

    public abstract Object getRawItem(int position);

    public abstract List<Object> getItems();

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        tv.setText(String.valueOf(getItem(position)));
        return tv;
    }
}
