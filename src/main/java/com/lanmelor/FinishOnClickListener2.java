/*
 * Dialog click listener that finishes the given guide activity whichever button was pressed,
 * because which is ignored; the dialog is not dismissed here.
 */
package com.lanmelor;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

public class FinishOnClickListener2 implements android.content.DialogInterface.OnClickListener {

    public FinishOnClickListener2(NovelFloatGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }

    public final NovelFloatGuideActivity activity;
}
