package com.meltara.speech.voicereadsdk.api;

import com.google.gson.Gson;
import com.meltara.speech.voicereadsdk.bean.ReportDependData;
import com.meltara.speech.voicereadsdk.net.EmptyCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends click and monitor events to the voice SDK server, with the shared report data.
 */
public class ClickTracker {
    public ReportDependData reportData;

    public static class Holder {
        public static final ClickTracker INSTANCE = new ClickTracker();
    }

    public static ClickTracker getInstance() {
        return Holder.INSTANCE;
    }

    public ReportDependData getReportData() {
        return reportData;
    }

    public static void track(ReportDependData data, String event, Object extra) {
        Map<String, Object> params = new HashMap<>();
        params.put("event", event);
        params.put("token", data != null ? data.getToken() : null);
        params.put("extra", extra instanceof String ? extra : new Gson().toJson(extra));
        RequestApi api = RequestApi.Holder.INSTANCE;
        api.service.report(api.buildBody(params)).enqueue(new EmptyCallback<>());
    }

    /** Sends an event with the shared report data. */
    public static void track(String event, Object extra) {
        track(getInstance().reportData, event, extra);
    }
}
