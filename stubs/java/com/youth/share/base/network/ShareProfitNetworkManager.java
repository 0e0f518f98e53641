// Stand-in for the Youth share-profit SDK (not served): the extra parameters (such as the token) sent with its pages.
package com.youth.share.base.network;

import java.util.LinkedHashMap;
import java.util.Map;

public class ShareProfitNetworkManager {
    public static final Map<String, String> specialParams = new LinkedHashMap<>();

    public static void insertNetworkSpecialParam(String key, String value) {
        specialParams.put(key, value);
    }
}
