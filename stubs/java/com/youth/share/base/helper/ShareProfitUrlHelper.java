// Stand-in for the Youth share-profit SDK (not served): the share page's address with the special parameters added.
package com.youth.share.base.helper;

import android.net.Uri;
import android.text.TextUtils;

import com.youth.share.base.network.ShareProfitNetworkManager;

import java.util.Map;

public class ShareProfitUrlHelper {
    /** Null for an empty address. */
    public static String handleShareProfitViewUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> param : ShareProfitNetworkManager.specialParams.entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build().toString();
    }
}
