// Stand-in for the Youth share-profit SDK (not served): the settings its share page reads (set by the SDK's start).
package com.youth.share.base.constants;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.youth.share.base.helper.ShareProfitCallback;

public class ShareProfitConstants {
    /** The share page's address; null until the SDK's start sets it. */
    public static String shareProfitViewUrl;
    public static IWXAPI wxApi;
    public static ShareProfitCallback shareProfitCallback;
}
