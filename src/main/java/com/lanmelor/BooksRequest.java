/*
 * Builds a GET URL for a novel books endpoint from signed query parameters, then parses the JSON
 * reply into a StringHolder carrying the novel URL. The constructor calls buildParams exactly
 * once, so the timestamp and signature are fixed when the request object is created, not when it
 * is sent. The class also serves as its own cache parser.
 */
package com.lanmelor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BooksRequest extends NovelBaseTask<StringHolder>  implements ResponseParser2{
    public String appId;

    private static final String BASE_URL = "https://novelapi.baidu.com/novelopenapi/tool/getmzbooks?";

    public BooksRequest(String appId){
        super("", 1524);

        this.appId = appId;

        List<NameValuePair2<?>> pairs = buildParams();

        StringBuilder builder = new StringBuilder(BASE_URL);
        int index = 0;
        for (NameValuePair2<?> pair : pairs) {
            // Puts an ampersand before every pair except the first, giving name=value&name=value.
            if (0 != index) {
                builder.append("&");
            }
            builder.append(pair.name).append("=").append(pair.getValue());
            index++;
        }
        url = builder.toString();
    }

    @Override
    public List<NameValuePair2<?>> buildParams() {
        String app_code = "unionsdk_books";
        String seckey = "YOUR_SIGN_SECRET";
        // Whole seconds since the epoch, narrowed to int.
        int time = (int) (System.currentTimeMillis() / 1000);

        // The signature is the MD5 hex of the app code, the time and the secret, joined in that
        // order.
        String sign = app_code + StringUtils3.concat(time, "") + seckey;
        sign = NovelCommonUtils.toMd5Hex(sign.getBytes(), false);

        List<NameValuePair2<?>> nvps = new ArrayList<NameValuePair2<?>>(1);
        nvps.add(new NameValuePair2<String>("app_code", app_code));
        nvps.add(new NameValuePair2<String>("time", StringUtils3.concat(time, "")));
        nvps.add(new NameValuePair2<String>("sign", sign));
        nvps.add(new NameValuePair2<String>("union_appsid", appId));
        return nvps;
    }

    @Override
    public ResponseParser2<StringHolder> createCacheParser() {
        return this;
    }

    @Override
    public Object parseResponse(AdRequestParams param, ServerResponse response) {
        // Returns null when no parsed JSON is present; a reply with no novel object still yields a
        // StringHolder whose value stays unset.
        if (param == null || param.json == null) {
            return null;
        }

        JSONObject responseJson = param.json;

        StringHolder value = new StringHolder();
        JSONObject data = responseJson.optJSONObject("novel");
        if (data != null) {
            value.value = data.optString("url");
        }

        return value;
    }
}
