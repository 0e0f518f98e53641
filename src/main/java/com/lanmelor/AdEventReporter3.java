package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.entity.ResultBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reports of ad and page events: event actions go to the backend at once (DataApi.addEventAction;
 * the names are the ones callers use); page stats (putStat) are kept and sent together by flush.
 */
public final class AdEventReporter3 {
    private static final List<Map<String, Object>> pending = new ArrayList<>();

    private AdEventReporter3() {
    }

    public static void report(int type, String value, HttpCallback callback) {
        DataApi.getInstance().addEventAction(type, value, callback);
    }

    public static void sendEvent(int type, String value, HttpCallback callback) {
        report(type, value, callback);
    }

    public static void reportEvent(int type, String value, HttpCallback callback) {
        report(type, value, callback);
    }

    public static void reportEvent(int type, String value, StringResultCallback callback) {
        DataApi.getInstance().addEventAction(type, value, callback);
    }

    /** The user opened a content item: starts timing the event. */
    public static void reportContentClick(int type) {
        DataApi.getInstance().addEventStartAction(type);
    }

    /** The user left the content: reports the time spent. */
    public static void reportExit(int type) {
        DataApi.getInstance().addEventEndAction(type);
    }

    public static void putStat(String mnum, String loc) {
        Map<String, Object> stat = new HashMap<>();
        stat.put("mnum", mnum);
        stat.put("loc", loc);
        stat.put("time", System.currentTimeMillis());
        synchronized (pending) {
            pending.add(stat);
        }
    }

    /** Sends the kept stats. */
    public static void flush() {
        final List<Map<String, Object>> stats;
        synchronized (pending) {
            if (pending.isEmpty()) {
                return;
            }
            stats = new ArrayList<>(pending);
            pending.clear();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("stats", stats);
        HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService3.class).putStats(RequestParams.build(params)),
                new CommonObserver<ResultBean>());
    }
}
