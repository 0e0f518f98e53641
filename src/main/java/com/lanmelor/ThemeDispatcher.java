/*
 * Handles theme plugin requests under the name theme; getNightMode is the only supported action. A
 * request with no action is reported unless already handled, then answered with code 201; an
 * already handled request returns true untouched; any other action gets 302. getNightMode sends a
 * JSON object with isNightMode through the callback with code 0.
 */
package com.lanmelor;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class ThemeDispatcher extends AbstractDispatcher {
    public static final boolean DEBUG = AppFlags.DEBUG;
    @Override
    public String getName() {
        return "theme";
    }

    @Override
    public Class<? extends PluginResult> getHandlerClass(String action) {
        // Returns null for every action; handleAction does the routing itself.
        return null;
    }

    @Override
    public boolean handleAction(Context context, InterceptRequest request, InterceptCallback callback) {
        String action = request.getAction(false);
        if (DEBUG) {
            Log.d("ThemeDispatcher", LogUtil.newBuilder("invoke: ").append(request.uri.toString()).toString());
        }
        if (TextUtils.isEmpty(action)) {
            if (!request.handled) {
                ErrorReporter.getInstance().report(String.valueOf(request.uri), "no action", null);
            }
            if (DEBUG) {
                Log.w("ThemeDispatcher", "Uri action is null");
            }
            request.response = PluginResults.create(null, 201);
            return false;
        } else if (request.handled) {
            return true;
        } else {
            if (!action.equals("getNightMode")) {
                request.response = PluginResults.create(null, 302);
                return false;
            }
            JSONObject object = new JSONObject();
            try {
                // isNightMode is 1 or 0, taken from ServiceLocator.hasPendingEvents().
                object.put("isNightMode", ServiceLocator.hasPendingEvents() ? 1 : 0);
            } catch (JSONException e) {
                // A failed put is printed only in debug builds; the response still goes out with
                // an empty object and code 0.
                if (ThemeDispatcher.DEBUG) {
                    e.printStackTrace();
                }
            }
            PluginResults.respond(callback, request, PluginResults.create(object, 0));
            return true;
        }
    }
}
