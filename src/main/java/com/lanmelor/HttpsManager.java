package com.lanmelor;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

/**
 * Requests of the task wall (BuildConfig, AdService, AsoWebViewActivitySys) that AdHttpManager does
 * not make: task apply and outside-link start reports, the anti-cheat page check, and the jump and
 * outside-link task lists. Hosts follow ApiRequests (test hosts while AdManager.isChannelSet).
 */
public class HttpsManager {

    private static String host() {
        return AdManager.isChannelSet ? "https://testad.sdk-api.example" : "https://ad.sdk-api.example";
    }

    private static Map<String, String> params(Context context, String taskId) {
        Map<String, String> params = ApiRequests.getCommonParams(context);
        params.put("adid", taskId);
        return params;
    }

    /** Registers that the user applied for a task; sceneCode names where (e.g. outside link, jump task). */
    public static void postApply(Context context, String taskId, String packageName, String sceneCode, HttpCallback2 callback) {
        HttpUtil2.httpGetWithQuery(ApiRequests.buildApplyUrl(context, taskId, packageName, sceneCode), "apply", callback);
    }

    /** Reports that an outside-link (reading) task was opened. */
    public static void startOutsideTask(Context context, String taskId, HttpCallback2 callback) {
        HttpUtil2.httpPost(host() + "/api/outlink/start", params(context, taskId), "startOutsideTask", callback);
    }

    /** The host of a page url (null when it has none). */
    public static String getHost2(String url) {
        return url == null ? null : Uri.parse(url).getHost();
    }

    /** Asks the anti-cheat service which url to show for a page; the answer is that url. */
    public static void postAntiNews(Context context, String url, String title, StringCallback callback) {
        Map<String, String> params = ApiRequests.getCommonParams(context);
        params.put("url", url);
        params.put("title", title);
        HttpUtil2.httpPost(ApiRequests.getAntiUrl(), params, "doAntiUrl", new HttpCallback2() {
            @Override
            public void onSuccess(String response) {
                callback.onSuccess(response);
            }

            @Override
            public void onFailure(String error) {
                callback.onFailure(error);
            }
        });
    }

    /** Fetches the jump task list ({"data":[...]}, the tb618 ads) without a listener. */
    public static void getJumpTasks(Context context) {
        getJumpTasks(context, null);
    }

    public static void getJumpTasks(Context context, HttpCallback2 callback) {
        HttpUtil2.httpGetWithQuery(ApiRequests.getAdsUrl(context), "getJumpTaskList", callback);
    }

    /** Fetches the outside-link task list ({"data":{"list":[...]}}). */
    public static void fetchOutsideTasks(Context context, HttpCallback2 callback) {
        HttpUtil2.httpGetWithQuery(ApiRequests.appendParams(host() + "/api/outlink/list?",
                ApiRequests.getCommonParams(context)), "getOutlinkTaskList", callback);
    }
}
