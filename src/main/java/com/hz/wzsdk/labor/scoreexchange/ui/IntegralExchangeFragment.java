package com.hz.wzsdk.labor.scoreexchange.ui;

import android.os.Bundle;

import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.ui.fragment.WebViewFragment;

/**
 * The points exchange page: the H5 page integral_exchange.html of the app's H5 host, in the web
 * page fragment with its JS bridge.
 */
public class IntegralExchangeFragment extends WebViewFragment {
    static final String PAGE = "integral_exchange.html";

    public static IntegralExchangeFragment newInstance() {
        Bundle bundle = new Bundle();
        bundle.putString("url", ContentConfig.mBaseFinalBean.getUrlConstants().getAdmin_domain_h5() + PAGE);
        IntegralExchangeFragment fragment = new IntegralExchangeFragment();
        fragment.addSupportArguments(bundle);
        return fragment;
    }
}
