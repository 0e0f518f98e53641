// Stand-in for the ByteDance common SDK (pangrowth commonsdk): not served; only the members this app calls.
package com.bytedance.sdk.commonsdk.api;

import com.bytedance.sdk.djx.net.api.TokenApiConfig;

/** Hands the token config to store once a device id is known. */
public interface IGetNewTokenApiConfigCallback {
    TokenApiConfig getNewTokenApiConfig();
}
