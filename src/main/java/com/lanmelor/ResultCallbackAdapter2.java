/*
 * Routes a result to its ResultDispatcher: a ResultData whose type is "1" goes to handleResult,
 * and anything else, including null, cancels the dispatcher's listener when one is set.
 */
package com.lanmelor;

import android.text.TextUtils;

public class ResultCallbackAdapter2 implements ResultCallback {

    public final ResultDispatcher owner;

    public ResultCallbackAdapter2(ResultDispatcher owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
        ResultListener callback = owner.callback;
        if (callback != null) {
            callback.onCancel();
        }
    }

    @Override
    public void onResult(Object result) {
        // The cast throws ClassCastException for any other non-null type; TextUtils.equals treats
        // a null type as not "1".
        ResultData po = (ResultData) result;
        if (po != null) {
            if (TextUtils.equals("1", po.type)) {
                owner.handleResult(po);
            } else {
                if (owner.callback != null) {
                    owner.callback.onCancel();
                }
            }
        } else {
            if (owner.callback != null) {
                owner.callback.onCancel();
            }
        }
    }
}
