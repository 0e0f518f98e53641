package com.lanmelor;

/**
 * The device id the device-ID service (Shuzilm) gave this risk round; taking one runs the round's
 * cheat-type check.
 */
public class SmIdHolder {
    static final String KEY = "device_smid";
    private static final SmIdHolder INSTANCE = new SmIdHolder();

    public static SmIdHolder getInstance() {
        return INSTANCE;
    }

    public void setSmId(String smId) {
        MmkvStore.getDefault().putString(KEY, smId);
        RiskManager.getInstance().updateSmRiskConfig();
    }
}
