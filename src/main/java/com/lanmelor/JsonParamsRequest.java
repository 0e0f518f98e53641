/*
 * A request that uses url as its path and, on each getBodyParams call, parses the JSON string data
 * into body parameters.
 */
package com.lanmelor;

import java.util.Map;

public class JsonParamsRequest extends BaseApiClient {

    public String url;

    public String data;

    public JsonParamsRequest(String data, String url) {
        this.url = url;
        this.data = data;
    }

    @Override
    public String getPath() {
        return url;
    }

    @Override
    public Map<String, Object> getBodyParams() throws Throwable {
        return RequestParams.toMap(RequestParams.fromJson(data));
    }
}
