/*
 * Dismisses a BubbleTip when a message with what 0 arrives and ignores every other message code.
 */
package com.lanmelor;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class DismissHandler extends Handler {

    /**
     * The tip is held weakly so a pending message does not keep it alive; once it has been
     * collected, the message does nothing.
     */
    public final WeakReference<BubbleTip> ownerRef;

    public DismissHandler(BubbleTip owner) {
        ownerRef = new WeakReference<BubbleTip>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            // 消失
            BubbleTip view = ownerRef.get();
            if (view == null) {
                return;
            }
            view.dismiss();
        }
    }
}
