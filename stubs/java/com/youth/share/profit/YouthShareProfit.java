// Stand-in for the Youth share-profit SDK (not served): its server is not rebuilt, so initialize accepts the settings
// (code 200) and the start opens the SDK's share page (ShareProfitActivity) for the user the app handed in.
package com.youth.share.profit;

import android.app.Application;
import android.content.Context;

import com.youth.share.base.bean.param.InitializeParams;
import com.youth.share.base.constants.ShareProfitConstants;
import com.youth.share.profit.module.share.ShareProfitActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class YouthShareProfit {
    public static final YouthShareProfit INSTANCE = new YouthShareProfit();
    /** The share page's address (the SDK's server would hand it out). */
    static final String SHARE_PAGE = "https://share-profit.example/share";

    /** What the app handed to initialize (null before). */
    public InitializeParams params;

    public void initialize(Application application, InitializeParams params, Function2<Integer, String, Unit> callback) {
        this.params = params;
        ShareProfitConstants.shareProfitViewUrl = SHARE_PAGE;
        ShareProfitConstants.wxApi = params.wxApi;
        ShareProfitConstants.shareProfitCallback = params.shareProfitCallback;
        if (callback != null) {
            callback.invoke(200, "");
        }
    }

    /** The page's token is the user's id the app handed in (the SDK's server would issue one for it). */
    public void startShareProfitActivity(Context context) {
        ShareProfitActivity.Companion.startShareProfitActivity(context, params.userId);
    }
}
