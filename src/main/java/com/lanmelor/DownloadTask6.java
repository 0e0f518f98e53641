package com.lanmelor;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches a book's chapter catalogue ("directory"), from offsetCid on when set, for an offline
 * download.
 */
public class DownloadTask6 extends NovelBaseTask<ManifestConfig> implements ResponseParser2<ManifestConfig> {
    public final long gid;
    public String offsetCid;
    /** The download explanation page that the reply names ("explain_url"). */
    public String explainUrl;

    public DownloadTask6(long gid) {
        super("directory", RequestType.POST);
        this.gid = gid;
    }

    @Override
    public List<NameValuePair2<?>> buildParams() {
        JSONObject data = new JSONObject();
        try {
            data.put("gid", String.valueOf(gid));
            if (!TextUtils.isEmpty(offsetCid)) {
                data.put("cid", offsetCid);
            }
        } catch (JSONException ignored) {
            // plain values always fit
        }
        List<NameValuePair2<?>> params = new ArrayList<>(1);
        params.add(new NameValuePair2<>("data", data.toString()));
        return params;
    }

    @Override
    public ResponseParser2<ManifestConfig> createCacheParser() {
        return this;
    }

    @Override
    public ManifestConfig parse(AdRequestParams params, ServerResponse response) {
        JSONObject novel = params == null || params.json == null ? null : params.json.optJSONObject("novel");
        JSONObject data = novel == null ? null : novel.optJSONObject("directory");
        if (data == null) {
            return null;
        }
        explainUrl = data.optString("explain_url");
        return ManifestConfig.fromJson(data);
    }
}
