/*
 * Condition that writes a cdid entry into the given JSON object from the OAID read out of the
 * device preferences, then reports a match.
 */
package com.lanmelor;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 附加cdid字段。
 */
public final class CdidField extends FlagCondition {
    public final DeviceInfo deviceInfo;

    public CdidField(DeviceInfo deviceInfo) {
        super(true, false);

        this.deviceInfo = deviceInfo;
    }

    @Override
    public boolean matches(JSONObject object) {
        // Any failure while reading the preferences or writing the JSON is swallowed, so the
        // object can be left without a cdid key while true is still returned.
        try {
            final String oaId = OaidHelper2.readOaid(deviceInfo.getPrefs());
            if (!TextUtils.isEmpty(oaId)) {
                object.put("cdid", oaId);
            } else {
                // A missing OAID still produces the key, with an empty string as its value.
                object.put("cdid", "");
            }
        } catch (Throwable throwable) {
            // Ignore it.
        }
        return true;
    }
}
