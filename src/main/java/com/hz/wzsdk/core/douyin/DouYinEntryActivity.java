/*
 * Handles the return trip of a publish request. On creation it obtains an open API object and
 * passes it the launching intent, with this activity as the event handler. Each outcome is
 * reported to the share callback registered in ShareManager, and then the activity closes.
 */
package com.hz.wzsdk.core.douyin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.bytedance.sdk.open.douyin.a;
import com.bytedance.sdk.open.douyin.model.OpenRecord;
import com.lanmelor.ApiEventHandler;
import com.lanmelor.BaseReq;
import com.lanmelor.BaseResp;
import com.lanmelor.PushCallback;
import com.lanmelor.ShareManager;
import com.lanmelor.ShareOpenApi;

public class DouYinEntryActivity extends Activity implements ApiEventHandler {

    public ShareOpenApi openApi;
    public PushCallback shareCallback;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openApi = a.create(this);
        openApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {

        // The callback is fetched when the response arrives; if none is registered the outcome is
        // dropped, but the activity still finishes.
        shareCallback = ShareManager.getInstance().getShareCallback();

        if (baseResp instanceof OpenRecord.Response) {
            //对应的是调起抖音侧的发布回调
            if (baseResp.errorCode == 20000) {
                //操作成功
                if (shareCallback != null) {
                    shareCallback.onSuccess();
                }
            } else {
                //操作失败，请注意error code的定义
                if (shareCallback != null) {
                    shareCallback.onFail("发布失败");
                }
            }
        } else if (shareCallback != null) {
            // For any other response type, only error code -2 is reported as a user cancel; every
            // other code gives the not-open message.
            if(baseResp.errorCode == -2){
                shareCallback.onFail("已取消发布");
            }else {
                shareCallback.onFail("暂未开放抖音推广，请下载示例应用进行推广");
            }
        }

        // Finishing on every branch keeps this screen from staying open after the result is
        // delivered.
        finish();
    }

    @Override
    public void onJumpError(Intent intent) {

        // The callback is read from ShareManager here too, so a jump error before any response still
        // reaches it.
        shareCallback = ShareManager.getInstance().getShareCallback();
        if(shareCallback != null){
            shareCallback.onFail("跳转错误");
        }
        finish();
    }
}
