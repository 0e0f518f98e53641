package com.lanmelor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The reader banner's ad material request ("bannerad"): the reply's first dataset entry is the
 * config that AdMaterialParser.parseAdConfig reads (bar_time, appendad_set, materials).
 */
public class AdTask extends NovelBaseTask<JSONObject> implements ResponseParser2<JSONObject> {
    public final String tag;

    public AdTask(String tag) {
        super("bannerad", RequestType.AD);
        this.tag = tag == null ? "" : tag;
    }

    @Override
    public List<NameValuePair2<?>> buildParams() {
        List<NameValuePair2<?>> params = new ArrayList<>(1);
        params.add(new NameValuePair2<>("tag", tag));
        return params;
    }

    @Override
    public ResponseParser2<JSONObject> createCacheParser() {
        return this;
    }

    @Override
    public JSONObject parse(AdRequestParams params, ServerResponse response) {
        if (response == null || response.dataset == null || response.dataset.isEmpty()) {
            return null;
        }
        return response.dataset.get(0);
    }
}
