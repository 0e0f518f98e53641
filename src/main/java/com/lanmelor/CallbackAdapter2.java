package com.lanmelor;

/**
 * A request's error answer (the exception of a failed call) runs the caller's failure action.
 */
public class CallbackAdapter2 implements ResultCallback6<Exception> {
    public final Action onFail;

    public CallbackAdapter2(Action onFail) {
        this.onFail = onFail;
    }

    @Override
    public void onResult(Exception error) {
        if (onFail != null) {
            onFail.invoke();
        }
    }
}
