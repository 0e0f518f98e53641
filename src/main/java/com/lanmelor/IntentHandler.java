/*
 * Base entry handler. By default it handles no intent, accepts every context and intent, and
 * ignores received parameters; overrides replace these defaults.
 */
package com.lanmelor;

import android.content.Context;
import android.content.Intent;

import java.util.Map;

/**
 * 自定义入口基类
 */
public class IntentHandler {
    public boolean handleIntent(Intent intent) {
        return false;
    }

    public boolean shouldHandle(Context context, Intent intent) {
        return true;
    }

    /**
     * 入口参数接收回调
     */
    public void onParamsReceived(Map<String, String> params) {
    }
}
