/*
 * Dispatcher registered as "easyBrowse" that accepts only the likeComponent action,
 * case-insensitively. Every other case stores a status-coded PluginResults response on the request
 * and returns false.
 */
package com.lanmelor;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class EasyBrowseHandler extends AbstractDispatcher {

    public static final String TAG = EasyBrowseHandler.class.getSimpleName();
    public static final boolean DEBUG = AppFlags.DEBUG;

    @Override
    public String getName() {
        return "easyBrowse";
    }

    @Override
    public Class<? extends PluginResult> getHandlerClass(String action) {
        // No handler class is supplied for any action.
        return null;
    }

    @Override
    public boolean handleAction(Context context, InterceptRequest request,
                                       InterceptCallback callback) {
        String action = request.getAction(false);
        if (TextUtils.isEmpty(action)) {
            // The missing-action report is skipped for requests already marked intercepted.
            if (!request.intercepted) {
                ErrorReporter.getInstance().report(request.url, "no action", null);
            }
            if (DEBUG) {
                Log.w(TAG, "Uri action is null");
            }
            request.response = PluginResults.create(null, 201);
            return false;
        }
        // An intercepted request that does have an action is accepted without building any
        // response.
        if (request.intercepted) {
            return true;
        }
        // Matching ignores case, so "LIKECOMPONENT" is handled the same way.
        if ("likeComponent".equalsIgnoreCase(action)) {
            String paramsJson = (String) request.params.get("params");
            // Only the presence of the "params" string is checked; its content is not parsed here.
            if (paramsJson == null) {
                request.response = PluginResults.create(null, 201);
                return false;
            }
            request.response = PluginResults.createLike(callback, request, 0);
            return true;
        }
        // Any unrecognised action falls through to a 302 response.
        request.response = PluginResults.create(null, 302);
        return false;
    }

}
