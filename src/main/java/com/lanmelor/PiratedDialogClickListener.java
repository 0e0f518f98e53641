/*
 * Click handler that closes the given dialog activity and then reports a click statistic. The
 * statistic carries the book's gid, or an empty string when getBookInfo returns null.
 */
package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.story.piratedwebsite.NovelPiratedDialogActivity;

public class PiratedDialogClickListener implements View.OnClickListener {

    public final NovelPiratedDialogActivity activity;

    public PiratedDialogClickListener(NovelPiratedDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeDialog();

        NovelAdUtils2.reportStats("click", "goread", 3,
                NovelPiratedDialogActivity.getBookInfo(activity) == null ? ""
                        : NovelPiratedDialogActivity.getBookInfo(activity).gid);
    }
}
