// Stand-in for the Pangle short-drama SDK (DJX, com.bytedance.sdk.djx): not served; only the members this app calls.
package com.bytedance.sdk.djx.net;

import com.bytedance.sdk.commonsdk.api.model.CommonError;

public interface ICommonApiCallback {
    void onApiFailure(CommonError error, Object rsp);

    void onApiSuccess(Object rsp);
}
