/*
 * Builds a stat request that sends custom user events: base params plus an encrypted JSON string
 * of the common params, with the events added under "eventData" when there are any.
 */
package com.lanmelor;

import com.hz.sdk.core.json.JSet;
import com.hz.stat.bean.CustomEventInfo;

import java.util.Map;

import org.json.JSONObject;

public class UserActionStatRequest extends BaseApiClient {

    public JSet<CustomEventInfo> customEvents;

    public UserActionStatRequest(JSet<CustomEventInfo> events) {
        this.customEvents = events;
    }

    @Override
    public String getPath() {
        return "/api/wz/userStatistics/operateUactStat.jhtml";
    }

    @Override
    public Map<String, Object> getBodyParams() throws Throwable {
        Map<String, Object> params = getBaseParams();
        Map<String, Object> commonParams = getCommonParams();
        // A null or empty event set leaves out eventData but still sends the common params.
        if (customEvents != null && customEvents.size() > 0) {
            commonParams.put("eventData",
                    JsonParser2.toJson(customEvents, CustomEventInfo.class));
        }
        String data = new JSONObject(commonParams).toString();
        AdLogger.debug("[stat] game event action, data: " + data);
        // Only the encrypted string is sent, under "data"; the plain JSON appears only in the
        // debug log line above.
        String encryptData = BaseApiClient.encryptParams(data, "YOUR_32_CHAR_ENCRYPTION_KEY_HERE");
        params.put("data", encryptData);
        return params;
    }
}
