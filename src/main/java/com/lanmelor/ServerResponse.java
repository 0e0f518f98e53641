/*
 * Builds a ServerResponse from a server JSON object, reading sign_in, an optional link string
 * holding nested JSON, and a dataset given either as an array or as a single object. JSON errors
 * while parsing link are printed and swallowed, so the dataset is still read afterwards.
 */
package com.lanmelor;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerResponse {
    public int signIn;
    public List<JSONObject> dataset;
    public LinkInfo linkInfo;

    public static ServerResponse fromJson(JSONObject server) {
        // A null input gives null rather than an empty response, so callers must check the result.
        if (server == null) {
            return null;
        }
        ServerResponse sr = new ServerResponse();
        int status = server.optInt("status", -1);

        int version = server.optInt("version");

        sr.signIn = server.optInt("sign_in");
        String link = server.optString("link");
        // optString returns "" for a missing key, so a link lacking notification or sign_in makes
        // new JSONObject throw, and the catch leaves linkInfo null. linkInfo is set, to a new
        // LinkInfo with no fields assigned here, only when both nested values parse.
        try {
            if (!TextUtils.isEmpty(link)) {
                JSONObject linkJson = new JSONObject(link);
                String notification = linkJson.optString("notification");
                if (notification != null) {
                    JSONObject notiObj = new JSONObject(notification);
                    String notiText = notiObj.optString("text");
                    String notiCommand = notiObj.optString("command");
                    String signInJson = linkJson.optString("sign_in");
                    JSONObject signInObj = new JSONObject(signInJson);
                    String signCommand = signInObj.optString("command");
                    sr.linkInfo = new LinkInfo();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // now check dataset
        JSONObject dataset = server.optJSONObject("dataset");
        JSONArray datasetray = server.optJSONArray("dataset");
        if (datasetray != null) {
            sr.dataset = new ArrayList<>();
            for (int i = 0, count = datasetray.length(); i < count; ++i) {
                JSONObject ood = datasetray.optJSONObject(i);
                if (ood != null) {
                    sr.dataset.add(ood);
                }
            }
        } else {
            if (dataset != null) {
                sr.dataset = new ArrayList<>(1);
                sr.dataset.add(dataset);
            }
        }
        return sr;
    }
}
