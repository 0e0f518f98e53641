/*
 * Forwards every click to the shelf group edit activity's static item-click handler, passing the
 * captured activity and the clicked view.
 */
package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupEditActivity;

public class GroupEditClickListener implements View.OnClickListener {
    public final NovelShelfGroupEditActivity activity;
    public GroupEditClickListener(NovelShelfGroupEditActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        NovelShelfGroupEditActivity.onItemClick(activity,v);
    }
}
