package com.lanmelor;

import android.content.Context;
import android.view.View;

/** Opens a comment's reply thread (its reply command URL). */
public class ThreadOpenListener implements View.OnClickListener {
    public final CommentItemView item;
    public final String link;
    public final Context context;

    public ThreadOpenListener(CommentItemView item, String link, Context context) {
        this.item = item;
        this.link = link;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        AppContext.getInstance().openUrl(context, link);
    }
}
