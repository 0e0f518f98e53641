package com.lanmelor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.baidu.searchbox.novel.common.ui.bdview.customs.dialog.SingleChoiceDialog;
import com.baidu.searchbox.novel.common.ui.bdview.customs.dialog.SingleChoiceDialog.AccessMarker;

/**
 * Lists the dialog's items; every row is a CheckedTextView showing the item's text.
 */
public class SingleChoiceAdapter extends BaseAdapter {

    public final SingleChoiceDialog dialog;

    public SingleChoiceAdapter(SingleChoiceDialog dialog, AccessMarker marker) {
        this.dialog = dialog;
    }

    @Override
    public int getCount() {
        // Count and items are read from the dialog on each call, so the adapter holds no item list
        // of its own.
        return SingleChoiceDialog.getItems(this.dialog).size();
    }

    @Override
    public Object getItem(int position) {
        return SingleChoiceDialog.getItems(this.dialog).get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so they change if items are reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ChoiceItem item = (ChoiceItem) SingleChoiceDialog.getItems(this.dialog).get(position);
        if (v == null) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(com.example.novelaarmerge.R.layout.novel_select_dialog_singlechoice, parent, false);
        }
        // The inflated layout's root must be a CheckedTextView, or this cast throws.
        CheckedTextView textView = ((CheckedTextView) v);
        textView.setText(item.text);
        // Matches on item.value, not row position. The check goes through the dialog's ListView so
        // that its choice state records the selection.
        if (item.value == SingleChoiceDialog.getCheckedIndex(this.dialog)) {
            SingleChoiceDialog.getListView(this.dialog).setItemChecked(position, true);
        }
        // 存储数据
        textView.setTag(item);
        return v;
    }
}
