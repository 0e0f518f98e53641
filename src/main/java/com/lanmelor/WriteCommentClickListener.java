/*
 * When clicked, starts the write-comment activity from the owner's context and passes
 * owner.getDuration() as the "gid" extra.
 */
package com.lanmelor;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelWriteCommentActivity;

public class WriteCommentClickListener implements View.OnClickListener {
    public final LastPageCommentView owner;

    public WriteCommentClickListener(LastPageCommentView lastPageCommentView) {
        owner = lastPageCommentView;
    }

    @Override
    public void onClick(View view) {
        // The context is read at click time, and a null context makes the click do nothing.
        if (owner.context != null) {
            Intent intent = new Intent(owner.context, DiscoveryNovelWriteCommentActivity.class);
            intent.putExtra("gid", owner.getDuration());
            owner.context.startActivity(intent);
        }
    }
}
