// Stand-in for the ByteDance common SDK's did binding (pangrowth; sign-in service, not rebuilt): a bind asks its
// server to tie the device id to the token's user; there is no such server here, so nothing is bound.
package com.lanmelor;

import com.bytedance.sdk.djx.net.api.TokenApiConfig;

public class BindDidManager {
    private static final BindDidManager INSTANCE = new BindDidManager();

    public static BindDidManager getInstance(String appId, String spName) {
        return INSTANCE;
    }

    public void bind(TokenApiConfig config) {
    }
}
