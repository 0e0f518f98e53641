/*
 * Runnable that reports a failed typeface request. When it runs, it passes the stored integer to
 * the holder's FontRequestCallback as the failure reason.
 */
package com.lanmelor;

import androidx.core.provider.FontsContractCompat;
import com.lanmelor.TypefaceResultDispatcher.CallbackHolder;

public class IndexSetTask implements Runnable {
    public final CallbackHolder target;
    public final int index;

    public IndexSetTask(TypefaceResultDispatcher owner, CallbackHolder holder, int index) {
        target = holder;
        this.index = index;
    }

    @Override
    public void run() {
        CallbackHolder holder = target;
        int value = index;
        FontsContractCompat.FontRequestCallback cb = holder.inner;
        // The holder may carry no callback, and then the failure is dropped.
        if (cb != null) {
            cb.onTypefaceRequestFailed(value);
        }
    }
}
