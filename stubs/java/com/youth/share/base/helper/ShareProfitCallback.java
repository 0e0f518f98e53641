// Stand-in for the Youth share-profit SDK (not served): the share request the SDK's page hands to the app.
package com.youth.share.base.helper;

public interface ShareProfitCallback {
    void share(String shareType, String title, String desc, String icon, String url);
}
