/*
 * Handler on the given looper that reacts to a single message code: when what equals the owner's
 * code it calls ExecutorProvider.onMessageReceived for that owner, and ignores every other
 * message.
 */
package com.lanmelor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class OwnerHandler extends Handler {

    public final ExecutorProvider owner;

    public OwnerHandler(ExecutorProvider owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == ExecutorProvider.getMessageWhat(owner)) {
            ExecutorProvider.onMessageReceived(owner);
        }
    }
}
