package com.hz.wzsdk.ad.content;

/**
 * Why a content ad source loaded or showed nothing: the code and message its listeners get.
 */
public enum ContentErrorCode {
    SDK_INIT_FAIL("-1", "SDK初始化失败"),
    APP_ID_EMPTY("-2", "appId为空"),
    APP_KEY_EMPTY("-3", "appKey为空"),
    AD_PARAMS_ERROR("-4", "广告参数错误"),
    GET_AD_FAIL("-5", "获取广告失败"),
    AD_EMPTY("-6", "没有可用的广告"),
    AD_IS_NULL("-7", "广告为空"),
    NOT_MATCH_CONDITION("-9", "不满足展示条件"),
    GIVE_UP_REWARD("-10", "放弃奖励");

    private final String code;
    private final String msg;

    ContentErrorCode(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
