/*
 * Passes results on to the holder. A ResultData whose resultCode is "1" goes to dispatchSuccess,
 * while null data or any other code ends in the holder listener's onComplete when a listener is
 * set.
 */
package com.lanmelor;

import android.text.TextUtils;

public class ResultCallbackAdapter implements ResultCallback {
    public final CallbackHolder holder;

    public ResultCallbackAdapter(CallbackHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onComplete() {
        if (holder.listener != null) {
            holder.listener.onComplete();
        }
    }

    @Override
    public void onResult(Object object) {
        ResultData data = (ResultData) object;
        if (data == null) {
            if (holder.listener == null) {
                return;
            }
        } else if (!TextUtils.equals("1", data.resultCode)) {
            if (holder.listener == null) {
                return;
            }
        } else {
            // dispatchSuccess is called even when listener is null.
            holder.dispatchSuccess(data);
            return;
        }
        holder.listener.onComplete();
    }
}
