/*
 * Adds the device OAID to a JSON payload under the key "oaid", under the provider key "Oaid", when
 * DeviceInfo4 allows it.
 */
package com.lanmelor;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class OaidInfoProvider extends JsonFieldProvider {
    public final Context context;
    public final DeviceInfo4 deviceInfo;

    public OaidInfoProvider(Context context, DeviceInfo4 deviceInfo) {
        super(true, false);
        this.context = context;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public String getKey() {
        return "Oaid";
    }

    @Override
    public boolean appendTo(JSONObject offer) throws JSONException {
        DeviceInfo4 info = deviceInfo;
        SharedPreferences preferences = info.preferences;
        // When OAID is not allowed, nothing is added but true is still returned; false is returned
        // only when OaidHelper yields no map.
        if (!info.isOaidAllowed()) {
            return true;
        }
        Map map = OaidHelper.getOaidMap(context);
        if (map != null) {
            // The map's entries become a nested JSON object.
            offer.put("oaid", new JSONObject(map));
            return true;
        }
        return false;
    }
}
