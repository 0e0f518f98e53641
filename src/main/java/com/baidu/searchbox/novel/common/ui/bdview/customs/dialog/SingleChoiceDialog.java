package com.baidu.searchbox.novel.common.ui.bdview.customs.dialog;

import android.content.Context;
import android.widget.ListView;

import com.lanmelor.ChoiceItem;
import com.lanmelor.SingleChoiceAdapter;

import java.util.ArrayList;
import java.util.List;

/** A dialog listing choices with one of them checked (the item whose value is the checked index). */
public class SingleChoiceDialog extends BaseDialog {
    /** Marks the adapter's constructor as made for this dialog. */
    public static final class AccessMarker {
    }

    public final List<ChoiceItem> items = new ArrayList<>();
    public final ListView listView;
    public int checkedIndex;

    public SingleChoiceDialog(Context context, List<ChoiceItem> choices, int checkedIndex) {
        super(context, 0);
        items.addAll(choices);
        this.checkedIndex = checkedIndex;
        listView = new ListView(context);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new SingleChoiceAdapter(this, new AccessMarker()));
        setContentView(listView);
    }

    public static List<ChoiceItem> getItems(SingleChoiceDialog dialog) {
        return dialog.items;
    }

    public static int getCheckedIndex(SingleChoiceDialog dialog) {
        return dialog.checkedIndex;
    }

    public static ListView getListView(SingleChoiceDialog dialog) {
        return dialog.listView;
    }
}
