/*
 * Builds a reward request whose only parameter, "data", is a JSON body holding the reward, request
 * time, book and chapter ids, and an MD5 signature. The object is also its own response parser and
 * turns the response json into a RewardResult.
 */
package com.lanmelor;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardRequest extends NovelBaseTask<RewardResult> implements ResponseParser2 {
    public String requestData;

    public RewardRequest(int reward, long reqTime, String bookId, String chapterId) {
        super("evareward", RequestType.REWARD);
        // If either id is empty, requestData stays null and buildParams sends a null data value.
        if (!TextUtils.isEmpty(bookId) && !TextUtils.isEmpty(chapterId)) {
            // The hashed text is a fixed prefix followed by bookId, chapterId and reward: bookId
            // "12", chapterId "34" and reward 5 hash the prefix plus "12345".
            String sign = HashUtils.md5Hex(("YOUR_SIGN_SALT" + bookId + chapterId + reward).getBytes(), false);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("reward", reward);
                jsonObject.put("sign", sign);
                jsonObject.put("req_time", reqTime);
                jsonObject.put("book_id", bookId);
                jsonObject.put("chapter_id", chapterId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.requestData = jsonObject.toString();
        }
    }

    @Override
    public List<NameValuePair2<?>> buildParams() {
        List<NameValuePair2<?>> params = new ArrayList<>(1);
        params.add(new NameValuePair2<>("data", this.requestData));
        return params;
    }

    @Override
    public ResponseParser2<RewardResult> createCacheParser() {
        return this;
    }

    @Override
    public Object parseResponse(AdRequestParams response, ServerResponse serverResponse) {
        if (response != null) {
            String json = response.json == null ? null : response.json.toString();
            if (!TextUtils.isEmpty(json)) {
                JsonConverter converter = new JsonConverter();
                try {
                    return converter.parse(json, RewardResult.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // A null response, empty json or a parse failure all give null.
        return null;
    }
}
