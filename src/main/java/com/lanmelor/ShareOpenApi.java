/*
 * Declares the contract for an open-platform share and login client. It has yes-or-no capability
 * checks for login, preview, open, favorite, share types and the target app's install and support
 * state, plus requests for authorization and open records, and handlers that take back intents and
 * share, auth and pay results. Every method returns a boolean.
 */
package com.lanmelor;

import android.content.Intent;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.douyin.model.OpenRecord;

public interface ShareOpenApi {
    boolean isSupportLogin();

    boolean isSupportPreview();

    boolean authorize(Authorization.Request request);

    /**
     * 处理回调结果
     *
     * @param intent
     * @param callback 回调
     */
    boolean handleIntent(Intent intent, ApiEventHandler callback);


    boolean isSupportOpen();

    boolean handleOpenRecord(OpenRecord.Request request);
    boolean checkVersion(int arg1, int arg2);

    boolean isSupportInWechat();

    boolean isSupportAwemeLogin();
    /**
     * Each result handler takes the Params object of its own model class: share, auth response or
     * pay.
     */
    boolean onShareResult(ShareResultModel.Params shareResult);
    boolean handleResponse(AuthResponseModel.Params response);
    boolean handleResult(PayResultModel.Params result);

    /**
     * 判断指定App是否安装
     *
     * @return true表示App已安装 false表示App未安装
     */
    boolean isAppInstalled();

    /**
     * 判断指定App是否支持分享API调用
     *
     * @return true表示支持 false表示不支持
     */
    boolean isAppSupportShare();

    /**
     * 判断指定App是否支持授权API调用
     *
     * @return true表示支持 false表示不支持
     */
    boolean isAppSupportAuthorization();



    boolean isSupportShareType(int type);

    boolean isSupportFavorite();
}
