/*
 * Wraps a result listener and its display flags and hands them to BookInfoLoader once a result
 * arrives; both outcomes hide the loading indicator.
 */
package com.lanmelor;

public class CallbackWrapper implements ResultCallback {
    public final ResultCallback listener;
    public final boolean isForced;
    public final boolean isSilent;
    public final String tag;

    public CallbackWrapper(ResultCallback listener, boolean isSilent, String tag, boolean isForced) {
        this.listener = listener;
        this.isSilent = isSilent;
        this.tag = tag;
        this.isForced = isForced;
    }

    @Override
    public void onResult(Object result) {
        // The result must be a String or null; any other type throws ClassCastException here.
        String text = (String) result;
        BookInfoLoader.hideLoading();
        ShelfRetryScheduler.instance.cancelRetry();
        BookInfoLoader.setHeaderState(this.listener, this.isSilent, this.tag, this.isForced);
    }

    @Override
    public void onCancel() {
        BookInfoLoader.hideLoading();
    }
}
