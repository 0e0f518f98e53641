// Stand-in for the Douyin open SDK's API factory: not served. Douyin is not on this device, so every support check
// answers false and nothing is sent to it; handleIntent reads a record result (extras "errorCode", "errorMsg") that
// Douyin would hand back to the entry activity and passes it on as an OpenRecord.Response.
package com.bytedance.sdk.open.douyin;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.douyin.model.OpenRecord;
import com.lanmelor.ApiEventHandler;
import com.lanmelor.AuthResponseModel;
import com.lanmelor.PayResultModel;
import com.lanmelor.ShareOpenApi;
import com.lanmelor.ShareResultModel;

public class a {
    public static ShareOpenApi create(Activity activity) {
        return new Api();
    }

    static class Api implements ShareOpenApi {
        @Override
        public boolean handleIntent(Intent intent, ApiEventHandler callback) {
            if (intent == null || !intent.hasExtra("errorCode")) {
                if (callback != null) {
                    callback.onJumpError(intent);
                }
                return false;
            }
            OpenRecord.Response response = new OpenRecord.Response();
            response.errorCode = intent.getIntExtra("errorCode", 0);
            response.errorMsg = intent.getStringExtra("errorMsg");
            if (callback != null) {
                callback.onResp(response);
            }
            return true;
        }

        @Override public boolean isSupportLogin() { return false; }
        @Override public boolean isSupportPreview() { return false; }
        @Override public boolean authorize(Authorization.Request request) { return false; }
        @Override public boolean isSupportOpen() { return false; }
        @Override public boolean handleOpenRecord(OpenRecord.Request request) { return false; }
        @Override public boolean checkVersion(int arg1, int arg2) { return false; }
        @Override public boolean isSupportInWechat() { return false; }
        @Override public boolean isSupportAwemeLogin() { return false; }
        @Override public boolean onShareResult(ShareResultModel.Params shareResult) { return false; }
        @Override public boolean handleResponse(AuthResponseModel.Params response) { return false; }
        @Override public boolean handleResult(PayResultModel.Params result) { return false; }
        @Override public boolean isAppInstalled() { return false; }
        @Override public boolean isAppSupportShare() { return false; }
        @Override public boolean isAppSupportAuthorization() { return false; }
        @Override public boolean isSupportShareType(int type) { return false; }
        @Override public boolean isSupportFavorite() { return false; }
    }
}
