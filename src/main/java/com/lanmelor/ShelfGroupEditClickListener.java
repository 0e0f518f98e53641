/*
 * Closes the shelf group edit activity on click. When at least one book is selected, it first sets
 * result code 102 with the group id and the number of selected books.
 */
package com.lanmelor;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupEditActivity;

public class ShelfGroupEditClickListener implements View.OnClickListener {
    public final NovelShelfGroupEditActivity activity;

    public ShelfGroupEditClickListener(NovelShelfGroupEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A null or empty selection skips the result, so the caller gets no group data.
        if (NovelShelfGroupEditActivity.getSelectedBooks(activity) != null && NovelShelfGroupEditActivity.getSelectedBooks(activity).size() > 0) {
            Intent intent = new Intent();
            intent.putExtra("group_id", NovelShelfGroupEditActivity.getGroupId(activity));
            intent.putExtra("group_selected_count", NovelShelfGroupEditActivity.getSelectedBooks(activity).size());
            activity.setResult(102, intent);
        }
        // finish runs in every case, including when no result was set.
        activity.finish();
    }
}
