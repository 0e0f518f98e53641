// Stand-in for the Youth share-profit SDK (not served): its server is not rebuilt, so initialize keeps the settings
// and answers code -1 (service unavailable); the share page is then never opened.
package com.youth.share.profit;

import android.app.Application;
import android.content.Context;

import com.youth.share.base.bean.param.InitializeParams;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class YouthShareProfit {
    public static final YouthShareProfit INSTANCE = new YouthShareProfit();

    /** What the app handed to initialize (null before). */
    public InitializeParams params;

    public void initialize(Application application, InitializeParams params, Function2<Integer, String, Unit> callback) {
        this.params = params;
        if (callback != null) {
            callback.invoke(-1, "share-profit service unavailable");
        }
    }

    public void startShareProfitActivity(Context context) {
    }
}
