package com.baidu.searchbox.novel.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lanmelor.StatusHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of choices of which one is selected: item i (StatusHolder, code i) is child i of the item
 * container; the listener hears the code of each new selection.
 */
public class NovelSingleChoiceView extends LinearLayout {

    public interface OnSelectedListener {
        void onSelected(int code);
    }

    public final List<StatusHolder> items = new ArrayList<>();
    public final LinearLayout itemContainer;
    public StatusHolder selectedItem;
    public OnSelectedListener listener;

    public NovelSingleChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        itemContainer = new LinearLayout(context);
        itemContainer.setOrientation(VERTICAL);
        addView(itemContainer);
    }

    public static List<StatusHolder> getItems(NovelSingleChoiceView view) {
        return view.items;
    }

    public static LinearLayout getItemContainer(NovelSingleChoiceView view) {
        return view.itemContainer;
    }

    public static void markSelected(NovelSingleChoiceView view, StatusHolder item) {
        view.selectedItem = item;
    }

    public static void notifySelected(NovelSingleChoiceView view, int code) {
        if (view.listener != null) {
            view.listener.onSelected(code);
        }
    }
}
