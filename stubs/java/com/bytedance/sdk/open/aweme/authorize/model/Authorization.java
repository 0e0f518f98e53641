// Stand-in for the Douyin open SDK: not served; Douyin authorization is not rebuilt, the request carries its data only.
package com.bytedance.sdk.open.aweme.authorize.model;

import com.lanmelor.BaseReq;

public class Authorization {
    public static class Request extends BaseReq {
    }
}
