package com.lanmelor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Asks the novel API for the ad of a book ("ad"); the reply's first dataset entry is the ad.
 */
public class GidAdRequest extends NovelBaseTask<AdData2> implements ResponseParser2<AdData2> {
    public final String data;

    public GidAdRequest(String data) {
        super("ad", RequestType.AD);
        this.data = data == null ? "" : data;
    }

    @Override
    public List<NameValuePair2<?>> buildParams() {
        List<NameValuePair2<?>> params = new ArrayList<>(1);
        params.add(new NameValuePair2<>("data", data));
        return params;
    }

    @Override
    public ResponseParser2<AdData2> createCacheParser() {
        return this;
    }

    @Override
    public AdData2 parse(AdRequestParams params, ServerResponse response) {
        if (response == null || response.dataset == null || response.dataset.isEmpty()) {
            return null;
        }
        JSONObject ad = response.dataset.get(0);
        return ad == null ? null : new com.google.gson.Gson().fromJson(ad.toString(), AdData2.class);
    }
}
