package com.meltara.speech.voicereadsdk.report;

import com.meltara.speech.voicereadsdk.api.RequestApi;
import com.meltara.speech.voicereadsdk.bean.req.BaseAppInfo;
import com.meltara.speech.voicereadsdk.net.EmptyCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports errors and the download/install/click steps of an ad to the voice SDK server.
 */
public class ReportLogger {

    public static void report(int type, String message, String adId) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("message", message);
        params.put("adId", adId);
        send(params);
    }

    public static void reportError(int type, String message, String adId) {
        report(type, message, adId);
    }

    public static void reportDownloadStart(String logId, String tagId) {
        Map<String, Object> params = new HashMap<>();
        params.put("step", "download_start");
        params.put("logId", logId);
        params.put("tagId", tagId);
        send(params);
    }

    public static void reportInstallStart(String token, String logId, String tagId, String packageName) {
        Map<String, Object> params = new HashMap<>();
        params.put("step", "install_start");
        params.put("token", token);
        params.put("logId", logId);
        params.put("tagId", tagId);
        params.put("packageName", packageName);
        send(params);
    }

    public static void reportAdClick(BaseAppInfo info) {
        Map<String, Object> params = new HashMap<>();
        params.put("step", "ad_click");
        params.put("adId", info.adId);
        params.put("logId", info.logId);
        params.put("tagId", info.tagId);
        params.put("packageName", info.packageName);
        send(params);
    }

    private static void send(Map<String, Object> params) {
        RequestApi api = RequestApi.Holder.INSTANCE;
        api.service.report(api.buildBody(params)).enqueue(new EmptyCallback<>());
    }
}
