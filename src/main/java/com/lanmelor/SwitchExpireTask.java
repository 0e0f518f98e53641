package com.lanmelor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Asks the novel API whether transcoded reading is on and until when (seconds); both are kept
 * in the reader preferences, which the transcoding pages read.
 */
public class SwitchExpireTask extends NovelBaseTask<JSONObject> implements ResponseParser2<JSONObject> {

    public SwitchExpireTask() {
        super("hijackswitch", RequestType.GET);
    }

    @Override
    public List<NameValuePair2<?>> buildParams() {
        List<NameValuePair2<?>> params = new ArrayList<>(1);
        params.add(new NameValuePair2<>("data", "{}"));
        return params;
    }

    @Override
    public ResponseParser2<JSONObject> createCacheParser() {
        return this;
    }

    @Override
    public JSONObject parse(AdRequestParams params, ServerResponse response) {
        if (params == null || params.json == null) {
            return null;
        }
        JSONObject novel = params.json.optJSONObject("novel");
        JSONObject data = novel == null ? null : novel.optJSONObject("hijackswitch");
        if (data == null) {
            return null;
        }
        SpManager sp = SpManager.getInstance("NOVEL_SP_READER");
        sp.putBoolean("key_novel_hijack_switch_is_open", data.optInt("value", 1) == 1);
        sp.putLong("key_novel_hijack_switch_expire", data.optLong("expire", -1L));
        return data;
    }
}
