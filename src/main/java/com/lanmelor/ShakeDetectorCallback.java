/*
 * Adapts ShakeDetector's listener interface to the decorator: the detector's callback a() is
 * forwarded to the decorator's shakeListener.onShake.
 */
package com.lanmelor;

import com.alliance.ssp.ad.utils.ShakeDetector;

/**
 * 摇一摇listener——callback
 *
 */
public final class ShakeDetectorCallback implements ShakeDetector.a {

    public final ShakeDecorator2 decorator;

    public ShakeDetectorCallback(ShakeDecorator2 shake) {
        decorator = shake;
    }

    @Override
    public final void a() {
        //摇一摇回调
        decorator.shakeListener.onShake();
    }
}
