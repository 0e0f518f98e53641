/*
 * Ignores its constructor target and forwards each callback to
 * EventDispatcher.instance.dispatch().
 */
package com.lanmelor;

public class AdapterDelegate implements Callback2 {
    public AdapterDelegate(DispatchTarget target) {
    }

    @Override
    public void onCallback() {
        EventDispatcher.instance.dispatch();
    }
}
