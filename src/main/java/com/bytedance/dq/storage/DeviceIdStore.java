/*
 * Reads and writes a device id in private shared preferences named "npth", preferring
 * DeviceIdProvider's id whenever it holds a real value.
 */
package com.bytedance.dq.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.api.plugin.d_2;
import com.lanmelor.DeviceIdProvider;

public final class DeviceIdStore {

    public SharedPreferences prefs;

    public DeviceIdStore(Context context){
        prefs = d_2.d(context, "npth",
                Context.MODE_PRIVATE);
    }

    // Prefers the provider's id; falls back to the stored one when it is empty or "0".
    public String getDeviceId(){
        String deviceId = DeviceIdProvider.getInstance().getDeviceId();
        if (!TextUtils.isEmpty(deviceId)
                && !"0".equals(deviceId)) {
            return deviceId;
        }
        // Value saved under "device_id", or "0" when nothing was saved, so callers can still
        // receive "0".
        return prefs.getString("device_id", "0");
    }

    public void setDeviceId(String deviceId){
        // apply writes asynchronously, and a saved id is only returned while the provider gives an
        // empty or "0" id.
        prefs.edit().putString("device_id", deviceId).apply();
    }
}
