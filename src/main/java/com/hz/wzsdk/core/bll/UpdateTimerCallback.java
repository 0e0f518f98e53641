/*
 * Listener for the one-shot 500 ms timer set after a successful ban-config response. Each doNext
 * call asks QuickManager to update its limited-ad state; onComplete does nothing.
 */
package com.hz.wzsdk.core.bll;

import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.bll.quick.QuickManager;

public class UpdateTimerCallback implements RxTimerUtils.OnRxTimer {
    public final ConfigResponseObserver observer;

    public UpdateTimerCallback(final ConfigResponseObserver observer) {
        this.observer = observer;
    }

    @Override
    public void doNext(final long number) {
        QuickManager.INSTANCE.updateLimitAd();
    }

    @Override
    public void onComplete() {
    }
}
