package com.allalio.risk.sdk.entity;

/**
 * One risk scheme of the risk config, in priority order: its conditions and, when they hit, the
 * risk item (what the app then limits) and the sub id its reports carry.
 */
public class RiskBean {
    private int riskSubId;
    private RiskConditionBean riskCondition;
    private RiskItemBean riskItem;

    public int getRiskSubId() {
        return riskSubId;
    }

    public RiskConditionBean getRiskCondition() {
        return riskCondition;
    }

    public RiskItemBean getRiskItem() {
        return riskItem;
    }
}
