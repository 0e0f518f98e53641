/*
 * Handler for a JS action; handle ignores its arguments and does nothing.
 */
package com.lanmelor;

import android.app.Activity;

import org.json.JSONObject;

public class JsActionHandler implements AdSource {

    public void handle(Activity activity, JSONObject obj, JsCallback callback) {
    }
}
