package com.allalio.risk.sdk.entity;

/**
 * One hit risk condition to report: its kind, its key and the sub id of the scheme that hit.
 */
public class RiskReportBean {
    private final String riskType;
    private final String riskKey;
    private final int riskSubId;

    public RiskReportBean(String riskType, String riskKey, int riskSubId) {
        this.riskType = riskType;
        this.riskKey = riskKey;
        this.riskSubId = riskSubId;
    }

    public String getRiskType() {
        return riskType;
    }

    public String getRiskKey() {
        return riskKey;
    }

    public int getRiskSubId() {
        return riskSubId;
    }
}
