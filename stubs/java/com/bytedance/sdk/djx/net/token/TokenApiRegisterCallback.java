// Stand-in for the Pangle short-drama SDK (DJX, com.bytedance.sdk.djx): not served; only the members this app calls.
package com.bytedance.sdk.djx.net.token;

import com.bytedance.sdk.commonsdk.api.model.CommonError;
import com.bytedance.sdk.commonsdk.api.model.CommonUser;
import com.bytedance.sdk.djx.net.api.TokenRsp;

public interface TokenApiRegisterCallback {
    /** Waits for the did event to register then. */
    void eventBusAddListener();

    void onApiFailureWhenDidDegrade(CommonError error, TokenRsp rsp);

    void onApiFailure(CommonError error, TokenRsp rsp, boolean clear);

    void onApiSuccess(TokenRsp rsp, CommonUser user, boolean clear);
}
