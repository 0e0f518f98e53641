/*
 * Turns any event into a call of the stored method name on the target, ignoring the event
 * arguments entirely.
 */
package com.lanmelor;

public class CallbackAdapter implements EventListener<EventArgs> {
    public final qe1 target;
    public final String methodName;

    public CallbackAdapter(qe1 target, String methodName) {
        this.target = target;
        this.methodName = methodName;
    }

    @Override
    public void onEvent(EventArgs args) {
        this.target.invokeMethod(this.methodName);
    }
}
