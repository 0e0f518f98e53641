// Stand-in for the Pangle short-drama SDK (DJX, com.bytedance.sdk.djx): not served; only the members this app calls.
package com.bytedance.sdk.djx.net.api;

import com.bytedance.sdk.commonsdk.api.model.CommonError;
import com.bytedance.sdk.djx.net.token.Token;

/** The token service's answer. */
public class TokenRsp {
    private Token data;
    private String did;
    private CommonError error;

    public Token getData() {
        return data;
    }

    public String getDid() {
        return did;
    }

    /** The error the answer carries, or null. */
    public CommonError toDJXError() {
        return error;
    }
}
