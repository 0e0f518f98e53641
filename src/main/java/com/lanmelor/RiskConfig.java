package com.lanmelor;

/**
 * The device's risk marks as the backend sets them (the "riskConfigValue" text of the risk
 * config, e.g. "unsim" for a device without a SIM card).
 */
public final class RiskConfig {
    private RiskConfig() {
    }

    public static String getRiskConfigValue() {
        return RiskControlManager.getInstance().value("riskConfigValue");
    }
}
