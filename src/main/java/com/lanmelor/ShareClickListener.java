package com.lanmelor;

import android.content.Context;
import android.view.View;

/** The forum section's button: opens the section's page (its info command URL). */
public class ShareClickListener implements View.OnClickListener {
    public final LastPageCommentView owner;
    public final String pageUrl;
    public final Context context;

    public ShareClickListener(LastPageCommentView owner, String pageUrl, Context context) {
        this.owner = owner;
        this.pageUrl = pageUrl;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        AppContext.getInstance().openUrl(context, pageUrl);
    }
}
