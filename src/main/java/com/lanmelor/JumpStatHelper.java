package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.core.entity.ResultBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports a jump out of the SDK to a promoted app or page (which app, from which entry).
 */
public class JumpStatHelper {
    private static final JumpStatHelper INSTANCE = new JumpStatHelper();

    public static JumpStatHelper getInstance() {
        return INSTANCE;
    }

    public void reportJump(int appId, int versionCode, String versionName, String packageName, int jumpType, String jumpKey, int flag) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appVersionCode", versionCode);
        params.put("appVersionName", versionName);
        params.put("packageName", packageName);
        params.put("jumpType", jumpType);
        params.put("jumpKey", jumpKey);
        params.put("flag", flag);
        HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService3.class).reportJump(RequestParams.build(params)),
                new CommonObserver<ResultBean>());
    }
}
