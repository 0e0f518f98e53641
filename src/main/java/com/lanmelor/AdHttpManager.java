package com.lanmelor;

import android.content.Context;

import java.util.Map;

/**
 * The partner task SDK's reports and checks against its API (ApiRequests' urls, the common
 * params of the device): task start/finish, order confirmation, monitor events, page entries.
 */
public class AdHttpManager {

    /** Asks whether the task counts as done; the answer goes to the callback. */
    public static void checkTaskFinished(Context context, String adId, HttpCallback2 callback) {
        HttpUtil2.httpPost(ApiRequests.getTaskFinishUrl(), params(context, adId), "getTaskFinishInfo", callback);
    }

    /** Confirms the task's order when the finish check did not; {"code":1} means confirmed. */
    public static void postTb618Order(Context context, String adId, HttpCallback2 callback) {
        HttpUtil2.httpPost(ApiRequests.getOrderOkUrl(), params(context, adId), "orderOk", callback);
    }

    /** One task event: "display", "click" or "open". */
    public static void postTb618Monitor(Context context, String adId, String type, HttpCallback2 callback) {
        Map<String, String> params = params(context, adId);
        params.put("type", type);
        HttpUtil2.httpPost(ApiRequests.getDoTb618MonitorUrl(), params, "doTb618Monitor", callback);
    }

    /** Registers that the user started the task. */
    public static void submitApply(Context context, String adId, String logo, String name) {
        HttpUtil2.httpGetWithQuery(ApiRequests.buildApplyUrl(context, adId, name, ""), "apply", null);
    }

    /** Marks the device as coming from the Alipay entry. */
    public static void doAlipayAccess(Context context) {
        HttpUtil2.httpPost(ApiRequests.getAlipayAccessUrl(), ApiRequests.getCommonParams(context), "doAlipayAccess", null);
    }

    /** Reports which entry (page) the user came in through last. */
    public static void reportLastEnter(Context context, String enter) {
        HttpUtil2.httpGetWithQuery(ApiRequests.getLastEnterUrl(context) + "&enter=" + enter, "lastEnter", null);
    }

    /** Fetches the packages of the partner's ad apps and keeps them for the install checks. */
    public static void initAdPackages(Context context) {
        HttpUtil2.httpGetWithQuery(ApiRequests.getAdPackagesUrl(context), "adPackages", new HttpCallback2() {
            @Override
            public void onSuccess(String response) {
                AppPrefs.getInstance(context).putString("ad_packages", response);
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    private static Map<String, String> params(Context context, String adId) {
        Map<String, String> params = ApiRequests.getCommonParams(context);
        params.put("adid", adId);
        return params;
    }
}
