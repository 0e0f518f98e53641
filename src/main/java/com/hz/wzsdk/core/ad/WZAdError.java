package com.hz.wzsdk.core.ad;

/**
 * An ad failure as the earn SDK reports it: its code and message, and the ad network's own code
 * and message.
 */
public class WZAdError {
    public static final WZAdError AD_LOAD_TIMEOUT = new WZAdError("4001", "广告加载超时");
    public static final WZAdError AD_OBJECT_IS_INVALID = new WZAdError("4002", "广告对象无效");
    public static final WZAdError VOICE_AD_NETWORK_ERROR = new WZAdError("4003", "语音广告网络异常");

    private final String errorCode;
    private final String errorMsg;
    private final String platformCode;
    private final String platformMsg;

    public WZAdError(String errorCode, String errorMsg) {
        this(errorCode, errorMsg, "", "");
    }

    public WZAdError(String errorCode, String errorMsg, String platformCode, String platformMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.platformCode = platformCode;
        this.platformMsg = platformMsg;
    }

    /** The error as text for a log line (its code and messages). */
    public String printStackTrace() {
        return toString();
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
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

    @Override
    public String toString() {
        return "WZAdError{" + errorCode + ", " + errorMsg + ", " + platformCode + ", " + platformMsg + "}";
    }
}
