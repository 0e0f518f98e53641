/*
 * Answers the dispatcher action "getFontScale", under the plugin name "font", with a JSON object
 * holding the stored text size setting as a 1-based size plus a scale factor. handleAction checks
 * the context and then the action string, storing an error result on args and returning false when
 * either is missing. It returns true early when the request is already marked completed.
 */
package com.lanmelor;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class FontScalePlugin extends com.lanmelor.AbstractDispatcher {
    @Override
    public String getName() {
        return "font";
    }

    @Override
    public Class<? extends PluginResult> getHandlerClass(String name) {
        // No handler class is supplied for any name; the only action is served directly in
        // handleAction.
        return null;
    }

    @Override
    public boolean handleAction(Context ctx, final com.lanmelor.InterceptRequest args, final com.lanmelor.InterceptCallback callbackContext) {
        boolean result = false;
        if (ctx == null) {
            args.result = com.lanmelor.PluginResults.create(null, 1001);
            return false;
        }

        String action = args.getParamString(false);
        if (TextUtils.isEmpty(action)) {
            args.result = PluginResults.create(null, 201);
            return false;
        }

        if (args.completed) {
            return true;
        }

        // Any other action falls through and returns false without setting args.result.
        if (action != null && action.equals("getFontScale")) {

            try {
                JSONObject ret = new JSONObject();
                // fontsize is the raw setting plus one and is not clamped: a setting of 2 gives 3,
                // and an out-of-range 5 gives 6.
                ret.put("fontsize", NovelAdUtils2.getTextSizeSetting() + 1);
                final int textSize = NovelAdUtils2.getTextSizeSetting();
                // Settings below 0 or above 2 fall back to index 1, so SPEEDS is only read at 0, 1
                // or 2; for example -1 reads SPEEDS[1].
                final Float fontscale = com.lanmelor.SpeedOptions.SPEEDS[(textSize < 0
                        || textSize > 2) ? 1 : textSize];
                ret.put("fontscale", fontscale);
                args.result = PluginResults.dispatch(callbackContext, args, PluginResults.create(ret, 0));
                result = true;
            } catch (JSONException ex) {
                if (StringTable.useTranslations) ex.printStackTrace();
                // A JSON failure stores error code 202 and leaves result false.
                args.result = PluginResults.create(null, 202);
            }
        }

        return result;
    }
}
