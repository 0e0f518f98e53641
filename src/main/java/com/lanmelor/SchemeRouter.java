/*
 * Static helpers that turn a routing request's string parameters into intent extras and start the
 * resulting activity. putNextScheme, putStyleExtras and getStayValue remove the keys they read
 * from the map (next, style, stay), so calling them before putMapExtras keeps those keys out of
 * the generic extras.
 */
package com.lanmelor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SchemeRouter {
    public static final boolean debug = AppContext.DEBUG;

    public static boolean openSeniorScheme(Context ctx, InterceptRequest request) {
        if (request == null || request.params == null) {
            return false;
        }
        String schemeUrl = request.params.get("senior");
        if (TextUtils.isEmpty(schemeUrl)) {
            return false;
        }
        // A null ctx falls back to the application context; the request's listView is passed on
        // unchanged.
        return HashUtils.openUriWithHandler(ctx == null ? ApplicationHolder.get() : ctx, Uri.parse(schemeUrl), request.listView, null);
    }

    public static void putMapExtras(Map<String, String> params, Intent intent) {
        if (params == null || intent == null) {
            return;
        }
        for (String key : params.keySet()) {
            intent.putExtra(key, params.get(key));
        }
    }

    public static void putNextScheme(Map<String, String> params, Intent intent) {
        if (params == null || intent == null) {
            return;
        }
        String nextScheme = params.remove("next");
        if (!TextUtils.isEmpty(nextScheme)) {
            intent.putExtra("nextscheme", nextScheme);
        }
    }

    public static void putStyleExtras(HashMap<String, String> params, Intent intent) {
        if (params == null || intent == null) {
            return;
        }
        // style holds a JSON object, and each of its keys becomes a string extra, e.g. {"a":1}
        // adds extra a = "1". Malformed JSON is only logged and adds nothing, but the key is still
        // removed.
        String style = params.remove("style");
        if (!TextUtils.isEmpty(style)) {
            try {
                JSONObject data = new JSONObject(style);
                Iterator<String> iterators = data.keys();
                while (iterators.hasNext()) {
                    String next = iterators.next();
                    intent.putExtra(next, data.optString(next));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static String getStayValue(InterceptRequest request, HashMap<String, String> params) {
        if (request == null) {
            return "0";
        }
        String status = "inside";
        // Requests whose listView is "inside" always get "0". Otherwise the stay value is taken
        // out of params and is null when it is absent.
        if (TextUtils.equals(request.listView, status)) {
            return "0";
        }
        return params.remove("stay");
    }

    public static void routeIntent(Context activity, String protocol, Intent intent) {
        try {
            String schemeShelf = "1";
            // Protocol "1" wraps the original intent: toUri(1), which is Intent.URI_INTENT_SCHEME,
            // serializes it into a JSON command with mode "0". A new intent with a fixed home
            // action, limited to this app's package, carries that command as targetCommand.
            if (TextUtils.equals(protocol, schemeShelf)) {
                JSONObject json = new JSONObject();
                try {
                    json.put("mode", "0");
                    if (intent != null) {
                        json.put("intent", intent.toUri(1));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                intent = new Intent("com.baidu.searchbox.action.HOME");
                intent.setPackage(ApplicationHolder.get().getPackageName());
                intent.putExtra("targetCommand", json.toString());
            } else {
                String str = "anotherCallBack";
                // An anotherCallBack extra asks for a result with request code 1. This path
                // requires activity to be an Activity; otherwise the cast throws and the exception
                // is swallowed below.
                if (intent.hasExtra(str)) {
                    ((Activity) activity).startActivityForResult(intent, 1);
                    return;
                }
            }
            NovelCommonUtils.startActivitySafely(activity, intent, false, true);
        } catch (Exception e) {
            // Any exception thrown here, such as a null intent, is swallowed, and the trace prints
            // only when debug is on.
            if (debug) {
                e.printStackTrace();
            }
        }
    }
}
