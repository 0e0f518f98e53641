package com.lanmelor;

import android.content.Context;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Makes sure the novel runtime knows the application context and the host's reader state (the
 * user is identified by the device id) before novel code uses them.
 */
public class NovelInitializer {

    public NovelInitializer() {
        if (NovelRuntime.getAppContext() == null) {
            NovelRuntime.init(AppContext.getContext());
        }
        Context context = NovelRuntime.getAppContext();
        if (NovelRuntime.getInstance().urlHandler == null) {
            NovelRuntime.getInstance().urlHandler = new SchemeUrlHandler();
        }
        if (ServiceHolder.readerState == null && context != null) {
            ReaderState state = new ReaderState();
            state.context = context;
            JSONObject user = new JSONObject();
            try {
                String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                user.put("cuid", id == null ? "" : id);
            } catch (JSONException ignored) {
                // a string always fits
            }
            state.userInfo = user;
            ServiceHolder.readerState = state;
        }
    }
}
