package com.lanmelor;

/** Ad-free purchase from the reading page: the guide page closes once the login flow ends. */
public class BuyAdFlowCallback implements LoginResult {
    public final FloatGuideInfo host;

    public BuyAdFlowCallback(FloatGuideInfo host) {
        this.host = host;
    }

    @Override
    public void onResult(boolean isLogin) {
        host.activity.finish();
    }
}
