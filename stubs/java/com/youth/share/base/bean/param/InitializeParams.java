// Stand-in for the Youth share-profit SDK (not served): the settings the app hands to initialize.
package com.youth.share.base.bean.param;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.youth.share.base.helper.ShareProfitCallback;

public class InitializeParams {
    public String appId;
    public String userId;
    public IWXAPI wxApi;
    public String imei;
    public String oaid;
    public String androidId;
    public String extraParams;
    public double userProportion;
    public ShareProfitCallback shareProfitCallback;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWxApi(IWXAPI wxApi) {
        this.wxApi = wxApi;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setExtraParams(String extraParams) {
        this.extraParams = extraParams;
    }

    public void setUserProportion(double userProportion) {
        this.userProportion = userProportion;
    }

    public void setShareProfitCallback(ShareProfitCallback shareProfitCallback) {
        this.shareProfitCallback = shareProfitCallback;
    }
}
