/*
 * Handles a click by opening a comment screen through the host's context. When the item's type is
 * "2" it opens the web comment page with the item's infoCommand as its start url; otherwise it
 * opens the write-comment screen with the "gid" value. Nothing happens when the host has no
 * context.
 */
package com.lanmelor;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelWebCommentActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelWriteCommentActivity;

public class CommentClickListener implements View.OnClickListener {
    public final LastPagePromptView host;
    public final ShelfSection item;

    public CommentClickListener(LastPagePromptView host, ShelfSection item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The "gid" extra comes from getDuration, and a zero value ends the click before either
        // screen opens.
        long gid = host.getDuration();
        if (0 == gid) {
            return;
        }

        if (host.context != null) {
            // isEmpty guards against a null type, so a null or empty type takes the write-comment
            // branch.
            if (!TextUtils.isEmpty(item.type) &&
                    item.type.equals("2")) {
                // 打开web评论
                Intent intent = new Intent(host.context,
                        DiscoveryNovelWebCommentActivity.class);
                intent.putExtra("bdsb_light_start_url", item.infoCommand);

                host.context.startActivity(intent);
            } else {
                Intent intent = new Intent(host.context,
                        DiscoveryNovelWriteCommentActivity.class);
                intent.putExtra("gid", gid);

                host.context.startActivity(intent);
            }
        }
    }
}
