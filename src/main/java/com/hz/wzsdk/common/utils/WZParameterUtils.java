package com.hz.wzsdk.common.utils;

import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.entity.MineInfo;
import com.lanmelor.MmkvStore;
import com.lanmelor.UserManager;

/**
 * Request parameters of the signed-in user and this app: user id, app id (the sha1 from
 * hz_config.json) and SDK type.
 */
public final class WZParameterUtils {

    private WZParameterUtils() {
    }

    /** The signed-in user's id, or "" before the user info has loaded. */
    public static String getUId() {
        MineInfo info = UserManager.getInstance().getMineInfo();
        return info == null || info.getUserId() == null ? "" : info.getUserId();
    }

    public static String getAppid() {
        // AdUserConfig keeps the sha1 read from hz_config.json under this key
        return MmkvStore.getInstance("hz_parameter").getString("app_sha1", "");
    }

    public static int getSkType() {
        return ContentConfig.getWz_sdk_type();
    }
}
