package com.lanmelor;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelWebCommentActivity;

/** Web comment section: opens the web comment page at the section's info command, as CommentClickListener does. */
public class WebMoreClickListener implements View.OnClickListener {
    public final LastPageCommentView owner;
    public final ShelfSection section;

    public WebMoreClickListener(LastPageCommentView owner, ShelfSection section) {
        this.owner = owner;
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        if (owner.context != null) {
            Intent intent = new Intent(owner.context, DiscoveryNovelWebCommentActivity.class);
            intent.putExtra("bdsb_light_start_url", section.infoCommand);
            owner.context.startActivity(intent);
        }
    }
}
