package com.lanmelor;

import com.hz.wzsdk.ad.content.ContentNetwork;
import com.hz.wzsdk.ad.content.entity.ContentAdData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The content ads' reports: each network's load result (code 0 loaded with its data, 1 failed with
 * the message) and the bidding records BiddingReporter queues; flushReports sends what is queued to
 * the ad stat API in one request, off the main thread, and keeps it when the send fails.
 */
public class AdReportManager {
    private static final AdReportManager INSTANCE = new AdReportManager();
    private final List<String> pending = new ArrayList<>();

    public static AdReportManager getInstance() {
        return INSTANCE;
    }

    public synchronized void add(String reportJson) {
        pending.add(reportJson);
    }

    public void reportLoadResult(int code, String msg, ContentNetwork network, ContentAdData adData) {
        Map<String, Object> report = new HashMap<>();
        report.put("code", code);
        report.put("msg", msg);
        report.put("contentClass", network.getIndex());
        report.put("adProviderName", network.getName());
        if (adData != null) {
            report.put("ecpm", adData.getPrice());
        }
        add(new JSONObject(report).toString());
    }

    public void flushReports() {
        final List<String> batch;
        synchronized (this) {
            if (pending.isEmpty()) {
                return;
            }
            batch = new ArrayList<>(pending);
            pending.clear();
        }
        TaskRunner.getInstance().executeIo(() -> {
            try {
                new BaseApiClient() {
                    @Override
                    public String getPath() {
                        return "/ad/api/stat/content";
                    }

                    @Override
                    public Map<String, Object> getBodyParams() throws Throwable {
                        Map<String, Object> params = getBaseParams();
                        JSONArray stats = new JSONArray();
                        for (String json : batch) {
                            stats.put(new JSONObject(json));
                        }
                        params.put("stats", stats);
                        return params;
                    }
                }.request(AppContext2.getAppKey(), null);
            } catch (Throwable e) {
                AdLogger.debug("content report failed: " + e);
                synchronized (AdReportManager.this) {
                    pending.addAll(0, batch);
                }
            }
        });
    }
}
