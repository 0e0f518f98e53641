/* Stand-in (MG ad SDK front, not served): base of its ads; the MG report server is not rebuilt. */
package com.lanmelor;

/**
 * Base of the ads the MG ad front creates: the front hands an ad its data through excute and
 * reports back through excuteResult; both are hooks that a subclass fills.
 */
public abstract class BaseAd {

    public void excute(String methodName, Object args) {
    }

    public void excuteResult(String methodName, Object result) {
    }

    /**
     * The click's details (touch points and shake of ClickTracker, the ad's data, whether it was clicked before) for
     * the MG report server, which is not rebuilt: nothing is sent.
     */
    public void reportClickInfo(android.content.Context context, Object sensorState, Object adData, boolean repeated) {
    }
}
