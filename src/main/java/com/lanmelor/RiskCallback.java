/*
 * Callback for a risk check: it reports its risk type and receives either a RiskItemBean result or
 * an error message.
 */
package com.lanmelor;

import com.allalio.risk.sdk.entity.RiskItemBean;

public interface RiskCallback {
    int getRiskType();

    void onResult(RiskItemBean riskItemBean);

    void onError(String str);
}
