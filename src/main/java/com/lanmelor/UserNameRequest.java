/*
 * POST task for the "username" endpoint that sends the user name as a JSON string under the "data"
 * parameter and reads the first response record into a NamedCount. The task is its own cache
 * parser. Set userName before buildParams runs; a null name is sent as empty.
 */
package com.lanmelor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserNameRequest extends NovelBaseTask<NamedCount>
        implements ResponseParser2 {
    public static final boolean debugEnabled = AppContext.debug;
    public String userName;

    public UserNameRequest() {
        super("username", RequestType.POST);
    }


    @Override
    public List<NameValuePair2<?>> buildParams() {
        final List<NameValuePair2<?>> params = new ArrayList<NameValuePair2<?>>(1);
        JSONObject data = new JSONObject();
        try {
            if (userName == null) {
                // Keeps uname always present: a null name sends {"uname":""}.
                userName = "";
            }
            data.put("uname", userName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (debugEnabled) {
            // Logs the outgoing JSON only when the app's debug flag was set at class load.
            StringUtils3.logJson(data, StringUtils3.builder("post data: "),
                    "NovelUserNameTask");
        }

        String value = data.toString();

        // The whole JSON object travels as one form value, e.g. data={"uname":"abc"}.
        params.add(new NameValuePair2<String>("data", value));

        return params;
    }

    @Override
    public ResponseParser2<NamedCount> createCacheParser() {
        // Cached responses are parsed with the same parseResponse as live ones.
        return this;
    }

    @Override
    public Object parseResponse(AdRequestParams request, ServerResponse serverResponse) {
        NamedCount result = null;
        if (request == null || serverResponse == null) {
            // Missing request or response yields null, not an empty result.
            return result;
        }
        List<JSONObject> results = serverResponse.dataset;
        // Only the first record is read; an empty or null dataset gives null.
        if (results != null && results.size() > 0) {
            JSONObject jsonObject = results.get(0);
            if (jsonObject != null) {
                result = new NamedCount();
                String name = jsonObject.optString("name");
                // optString gives "" and optInt gives 0 when a key is absent, so a record without
                // them yields an empty name and count 0.
                int errCode = jsonObject.optInt("errcode");
                result.name = name;
                // The count field carries the server's errcode, not a tally.
                result.count = errCode;
            }
        }
        return result;
    }


}
