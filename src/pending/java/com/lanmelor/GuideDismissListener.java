/*
 * Listens for a dialog's dismissal. When it fires, it finishes the captured
 * NovelFloatGuideActivity and then calls BridgeHost.setGuideDismissed with false and the stored
 * group id.
 */
package com.lanmelor;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

public class GuideDismissListener implements DialogInterface.OnDismissListener {
    public final NovelFloatGuideActivity activity;
    public final String groupId;

    public GuideDismissListener(NovelFloatGuideActivity activity, String groupId) {
        this.activity = activity;
        this.groupId = groupId;
    }

    /**
     * The activity is finished before the bridge is notified.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
        BridgeHost.getInstance().setGuideDismissed(false, this.groupId);
    }
}
