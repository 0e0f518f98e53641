package com.lanmelor;

/**
 * An ad failure inside the hz ad layer: its code and message, the ad network's own code and message,
 * and the error type the ad stat report carries (1 bidding, 2 load timeout, 3 load, 4 interstitial).
 */
public class AdErrorInfo {
    public static final AdErrorInfo AD_LOAD_TIMEOUT = new AdErrorInfo("4001", "广告加载超时");
    public static final AdErrorInfo AD_OBJECT_INVALID = new AdErrorInfo("4002", "广告对象无效");
    public static final AdErrorInfo ACTIVITY_INVALID = new AdErrorInfo("4004", "Activity无效");
    public static final AdErrorInfo AD_NOT_LOADED = new AdErrorInfo("4005", "广告未加载");
    public static final AdErrorInfo AD_LIST_EMPTY = new AdErrorInfo("4006", "广告列表为空");

    private final String errorCode;
    private final String errorMsg;
    private final String platformCode;
    private final String platformMsg;
    private int errorType;

    public AdErrorInfo(String errorCode, String errorMsg) {
        this(errorCode, errorMsg, "", "");
    }

    public AdErrorInfo(String errorCode, String errorMsg, String platformCode, String platformMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.platformCode = platformCode;
        this.platformMsg = platformMsg;
    }

    public String getErrorCode() {
        return errorCode;
    }

    /** The whole error as the stat reports' msg text: code and message, then the network's. */
    public String getErrorDetail() {
        return "code:" + errorCode + "\nmsg:" + errorMsg + "\nplatformCode:" + platformCode + "\nplatformMsg:" + platformMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getMessage() {
        return errorMsg;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public String getPlatformMsg() {
        return platformMsg;
    }

    public String getPlatformMSG() {
        return platformMsg;
    }

    public int getErrorType() {
        return errorType;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }

    @Override
    public String toString() {
        return "AdErrorInfo{" + errorCode + ", " + errorMsg + ", " + platformCode + ", " + platformMsg + "}";
    }
}
