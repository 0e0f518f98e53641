// Stand-in for the Douyin open SDK: not served; recording into Douyin is not rebuilt, these carry the request data only.
package com.bytedance.sdk.open.douyin.model;

import com.bytedance.sdk.open.aweme.base.MicroAppInfo;
import com.lanmelor.BaseReq;
import com.lanmelor.BaseResp;

public class OpenRecord {
    public static class Request extends BaseReq {
        public MicroAppInfo mMicroAppInfo;
        public String mState;
        public String callerLocalEntry;
    }

    public static class Response extends BaseResp {
    }
}
