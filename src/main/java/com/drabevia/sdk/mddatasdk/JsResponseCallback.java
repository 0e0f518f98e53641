/*
 * Callback for JsCallRunnable that only logs the script's result together with the owner's script
 * text; the value is passed on to nothing else.
 */
package com.drabevia.sdk.mddatasdk;

import android.webkit.ValueCallback;

import com.lanmelor.DebugLog;

public class JsResponseCallback implements ValueCallback<String> {

    public final JsCallRunnable owner;

    public JsResponseCallback(JsCallRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onReceiveValue(String value) {
        DebugLog.info("BaseActivity", "callH5Action " + owner.action + " response:" + value);
    }
}
