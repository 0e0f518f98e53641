/*
 * Callback for a JsCallbackRunnable's script that logs the result next to the script text and
 * forwards the value to the runnable's listener when one is set.
 */
package com.drabevia.sdk.mddatasdk;

import android.webkit.ValueCallback;

import com.lanmelor.DebugLog;

public class JsCallbackResponse implements ValueCallback<String> {

    public final JsCallbackRunnable owner;

    public JsCallbackResponse(JsCallbackRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onReceiveValue(String value) {
        DebugLog.info("BaseActivity", "callH5Action " + owner.action + " response:" + value);
        if (owner.resultListener != null) {
            owner.resultListener.onResult(value);
        }
    }
}
