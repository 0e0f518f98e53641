/*
 * Handles a click on one option of a NovelSingleChoiceView so that only that option stays
 * selected. It selects the clicked item's payload and marks it selected on the view. It then
 * clears every item whose code differs from the clicked one, flags the clicked item and its child
 * view, and notifies the view.
 */
package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.novel.common.widget.NovelSingleChoiceView;

public class ChoiceClickListener implements View.OnClickListener {
    public final NovelSingleChoiceView choiceView;
    public final StatusHolder item;

    public ChoiceClickListener(NovelSingleChoiceView view, StatusHolder ab) {
        this.choiceView = view;
        this.item = ab;
    }

    @Override
    public void onClick(View v) {
        this.item.payload.select(this.item.code);
        NovelSingleChoiceView.markSelected(this.choiceView, this.item);
        for (int i = 0; i < NovelSingleChoiceView.getItems(this.choiceView).size(); i++) {
            // Items are compared by code, not by reference, so any other item that shares the
            // clicked item's code keeps its state.
            if (NovelSingleChoiceView.getItems(this.choiceView).get(i).code != this.item.code) {
                NovelSingleChoiceView.getItems(this.choiceView).get(i).success = false;
                NovelSingleChoiceView.getItems(this.choiceView).get(i).payload.clearSelection();
            }
        }
        this.item.success = true;
        // The item's code is used as the child index, so it must match the item's position in the
        // container.
        NovelSingleChoiceView.getItemContainer(this.choiceView).getChildAt(this.item.code).setSelected(true);
        NovelSingleChoiceView.notifySelected(this.choiceView, this.item.code);
    }
}
