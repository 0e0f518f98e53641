package com.lanmelor;

/** Reply of the account's pay-status request: the reader data is loaded again with the new status. */
public class PayCallbackImpl implements ResultCallback<Object> {
    public final NovelPayManager manager;

    public PayCallbackImpl(NovelPayManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(Object result) {
        NovelPayManager.delegateLoadReaderData(manager, null);
    }
}
