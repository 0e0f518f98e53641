/*
 * Callback that, on a result, saves the callback name in the default shared preferences and clears
 * the shared book download cache. It then unregisters a login-success event and marks the reader
 * state as VIP and the settings as dirty.
 */
package com.lanmelor;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashMap;

public class VipCallbackHandler implements ResultCallback6 {

    public final NovelJsBridge context;
    public final String callbackName;

    public VipCallbackHandler(NovelJsBridge novelJsBridge, String callbackName) {
        this.context = novelJsBridge;
        this.callbackName = callbackName;
    }

    @Override
    public void onResult(Object o) {
        String rsp = (String) o;
        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(context.getContext());
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString("key_vip_callback_name", callbackName);
        // apply writes asynchronously, so the name is visible in memory at once but may reach disk
        // later.
        edit.apply();
        HashMap<String, BookCacheEntry> hashMap = NovelDownloadDataManager.bookCache;
        if (hashMap != null) {
            hashMap.clear();
        }
        InstanceProvider.getInstance().unregister(new LoginSuccessEvent());
        ReaderState3.instance.setVip(true);
        ReaderSettings.getInstance().setDirty(true);
    }
}
