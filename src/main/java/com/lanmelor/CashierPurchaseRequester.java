/*
 * Sends a cashier purchase request as a JSON POST to the "polymercashierpurchase" endpoint. The
 * optional onFail action runs when input validation or JSON building fails. It is also wrapped in
 * CallbackAdapter2 for request failures, while success goes to the given callback with a
 * UserOrderInfo result.
 */
package com.lanmelor;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class CashierPurchaseRequester {

    public static final CashierPurchaseRequester instance = new CashierPurchaseRequester();

    public static void purchase(String productId, String desc, Float price, String appKey,
                                String entrance, int type, String viewKey,
                                ResultCallback6 callback,
                                final Action onFail) {
        // Only productId and desc are required; price, appKey, entrance and viewKey are not
        // checked here.
        if (TextUtils.isEmpty(productId) || TextUtils.isEmpty(desc) ) {
            if (onFail != null) {
                onFail.invoke();
            }
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("product_id", productId);
            jsonObject.put("desc", desc);
            jsonObject.put("price", price);
            // json_format is always 1, and cashservice below is always "nuomipay"; only the other
            // fields vary per call.
            jsonObject.put("json_format", 1);
            jsonObject.put("app_code", appKey);
            jsonObject.put("from", entrance);
            // The int type argument is sent under the goods_id key, and viewKey under ext.
            jsonObject.put("goods_id", type);
            jsonObject.put("ext", viewKey);
            jsonObject.put("cashservice", "nuomipay");
        } catch (JSONException e) {
            e.printStackTrace();
            if (onFail != null) {
                onFail.invoke();
            }
            return;
        }
        ApiClient.request("polymercashierpurchase", RequestType.POST, jsonObject, UserOrderInfo.class,
                callback, new CallbackAdapter2(onFail));
    }
}
