package com.lanmelor;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelCommentActivity;

/** "More comments": opens the book's comment list (gid 0 or no context: nothing). */
public class MoreClickListener implements View.OnClickListener {
    public final LastPageCommentView owner;

    public MoreClickListener(LastPageCommentView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        long gid = owner.getDuration();
        if (gid != 0 && owner.context != null) {
            Intent intent = new Intent(owner.context, DiscoveryNovelCommentActivity.class);
            intent.putExtra("gid", gid);
            owner.context.startActivity(intent);
        }
    }
}
