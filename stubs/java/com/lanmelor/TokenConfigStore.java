// Stand-in for the ByteDance common SDK's token-config store (BaseAppLogManage's, pangrowth commonsdk): not served;
// only the members this app calls.
package com.lanmelor;

import com.bytedance.sdk.djx.net.api.TokenApiConfig;

import java.util.HashMap;

/** The token config last saved for one app id and store name; kept in memory, as the SDK's store is not in this build. */
public final class TokenConfigStore {
    private static final HashMap<String, TokenConfigStore> STORES = new HashMap<>();
    public TokenApiConfig config;

    public static synchronized TokenConfigStore getInstance(String appId, String spName) {
        String key = appId + "/" + spName;
        TokenConfigStore store = STORES.get(key);
        if (store == null) {
            store = new TokenConfigStore();
            STORES.put(key, store);
        }
        return store;
    }

    public synchronized void save(TokenApiConfig config) {
        this.config = config;
    }
}
