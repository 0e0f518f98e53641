// Stand-in for the Douyin open SDK: not served; recording into Douyin is not rebuilt, these carry the request data only.
package com.bytedance.sdk.open.douyin.model;

import com.bytedance.sdk.open.aweme.base.MicroAppInfo;

public class OpenRecord {
    public static class Request {
        public MicroAppInfo mMicroAppInfo;
        public String mState;
        public String callerLocalEntry;
    }

    public static class Response {
        public int errorCode;
        public String errorMsg;
    }
}
