// Stand-in for the Pangle short-drama SDK (DJX, com.bytedance.sdk.djx): not served; only the members this app calls.
package com.bytedance.sdk.djx.net.api;

import com.bytedance.sdk.commonsdk.api.model.CommonError;
import com.bytedance.sdk.djx.net.ICommonApiCallback;

import java.util.Map;

/** The SDK's token service (sign-in; not rebuilt): every registration fails with "no service". */
public final class TokenApi {
    public static final int NO_SERVICE = -1;

    public static void register(Map<String, String> params, TokenApiConfig config, ICommonApiCallback callback) {
        callback.onApiFailure(CommonError.build(NO_SERVICE, "no token service"), null);
    }
}
