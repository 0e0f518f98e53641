package com.lanmelor;

import org.json.JSONObject;

/**
 * Reads the "operate" part of a banner ad: the app it downloads and its download policy.
 */
public final class OperateParser {
    private OperateParser() {
    }

    public static Operate parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        Operate operate = new Operate();
        operate.sourceUrl = json.optString("download_url");
        operate.sourceId = json.optString("package_name");
        operate.policy = json.optString("policy");
        return operate;
    }
}
