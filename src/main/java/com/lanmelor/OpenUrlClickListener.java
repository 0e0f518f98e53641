/*
 * Click handler that opens the stored action URL through AppContext, using the context of the
 * given LastPageCommentView.
 */
package com.lanmelor;

import android.text.TextUtils;
import android.view.View;

public class OpenUrlClickListener implements View.OnClickListener {
    public final LastPageCommentView holder;
    public final String action;


    public OpenUrlClickListener(LastPageCommentView holder, String action) {
        this.holder = holder;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Does nothing if the holder has no context or the action is null or empty.
        if (this.holder.context != null && !TextUtils.isEmpty(action)) {
            AppContext.getInstance().openUrl(this.holder.context, action);
        }
    }
}
