/*
 * Holds an Intent given at construction; the pkg string only gets a JSON validity check.
 */
package com.lanmelor;

import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保存intent。
 */
public class IntentHolder {
    public Intent intent;
    public IntentHolder(String pkg, Intent intent) {
        if (!TextUtils.isEmpty(pkg)) {
            // The parsed object is not kept, and a JSONException is printed while construction
            // still succeeds.
            try {
                new JSONObject(pkg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this.intent = intent;
    }
}
