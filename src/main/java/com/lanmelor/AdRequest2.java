package com.lanmelor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the novel API for the ad of one detail page position ("novelad"): channel and key name
 * it; the first dataset entry is the ad.
 */
public class AdRequest2 extends NovelBaseTask<AdData2> implements ResponseParser2<AdData2> {
    public final String channel;
    public final String key;

    public AdRequest2(String channel, String key) {
        super("novelad", RequestType.AD);
        this.channel = channel;
        this.key = key;
    }

    @Override
    public List<NameValuePair2<?>> buildParams() {
        JSONObject data = new JSONObject();
        try {
            data.put("channel", channel);
            data.put("key", key);
        } catch (JSONException ignored) {
            // plain values always fit
        }
        List<NameValuePair2<?>> params = new ArrayList<>(1);
        params.add(new NameValuePair2<>("data", data.toString()));
        return params;
    }

    @Override
    public ResponseParser2<AdData2> createCacheParser() {
        return this;
    }

    @Override
    public AdData2 parse(AdRequestParams params, ServerResponse response) {
        if (response == null || response.dataset == null || response.dataset.isEmpty() || response.dataset.get(0) == null) {
            return null;
        }
        return new com.google.gson.Gson().fromJson(response.dataset.get(0).toString(), AdData2.class);
    }
}
