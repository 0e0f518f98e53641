package com.lanmelor;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfEditActivity;

public class ShelfEditConfirmListener implements DialogInterface.OnClickListener {
    public final NovelShelfEditActivity activity;

    public ShelfEditConfirmListener(NovelShelfEditActivity novelShelfEditActivity) {
        this.activity = novelShelfEditActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        NovelShelfEditActivity.gYr3dƫgYr3dƼƫ(this.activity);
        ShelfManager.instance.refresh();
        NovelShelfEditActivity.MMJF6ƮMMJF6ࣹƮ(this.activity).a();
        NovelShelfEditActivity.MMJF6ƮMMJF6ࣹƮ(this.activity).notifyDataSetChanged();
        NovelShelfEditActivity.MGGtdƙMGGtdၦƙ(this.activity);
    }
}
