/*
 * Sends a NOTIFY_FETCH_LEGAL_READER_TOP_NOTICE event to the ConfigReader ad controller with the
 * content of FBReader.k9zVMǖk9zVMȨǖ's result. It does so only when FBReader.a75RƵa75RທƵ's result
 * for the owner's outer FBReader is null or not VISIBLE (0) and the settingGuide bubble allows
 * showing.
 */
package com.lanmelor;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.android.fbreader.FBReader$a;

import novel.sdk.core.config.ConfigReader;

public class ReaderNoticeTask implements Runnable {
    public final FBReader$a owner;

    public ReaderNoticeTask(FBReader$a owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (FBReader.a75RƵa75RທƵ(this.owner.this$0) == null || FBReader.a75RƵa75RທƵ(this.owner.this$0).getVisibility() != 0) {
            BubbleTip bubbleTip = AdConfigManager.getInstance().settingGuide;
            // A null settingGuide counts as allowed.
            if (bubbleTip == null || bubbleTip.canShow()) {
                AdProvider eventController = ConfigReader.getInstance(this.owner.this$0.getApplicationContext()).adController;
                // A null controller or content holder skips the event silently.
                if (eventController != null && FBReader.k9zVMǖk9zVMȨǖ(this.owner.this$0) != null) {
                    eventController.sendEvent("NOTIFY_FETCH_LEGAL_READER_TOP_NOTICE", FBReader.k9zVMǖk9zVMȨǖ(this.owner.this$0).content);
                }
            }
        }
    }
}
