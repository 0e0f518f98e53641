/*
 * Builds the body of a POST-style device check call for a fixed path. The body holds the device id
 * and the shared common parameters under "data".
 */
package com.lanmelor;

import java.util.Map;

public class DeviceCheckRequest extends BaseApiClient {

    public String deviceId;

    public DeviceCheckRequest(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String getPath() {
        return "/user/api/wz/user/device/check";
    }

    @Override
    public Map<String, Object> getBodyParams() throws Throwable {
        Map<String, Object> params = createParams();
        // The common parameters are logged and then sent under "data".
        Map deviceInfo = getCommonParams();
        params.put("deviceId", deviceId);
        AdLogger.debug("<Device> deviceId generate, data: " + deviceInfo);
        params.put("data", deviceInfo);
        return params;
    }
}
