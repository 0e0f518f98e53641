package com.hz.wzsdk.common.utils;

import com.lanmelor.HzLogger;

/**
 * Records a business error the server answered (code and message) with the page and the module
 * that asked, in the SDK log.
 */
public final class UrlReportUtils {

    private UrlReportUtils() {
    }

    public static void reportBizError(String url, Object errCode, String msg, String page, String module) {
        HzLogger.logError("HZ_BIZ_ERROR", page + "/" + module + " " + url + " code=" + errCode + " msg=" + msg);
    }
}
