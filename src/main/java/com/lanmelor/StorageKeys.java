package com.lanmelor;

/**
 * Keys of the task wall's PreferenceStore entries. The host's app id, user id and extra that
 * BuildConfig.reportAdEvent keeps (REPORT_APP_ID, REPORT_AD_ID, REPORT_EXTRA) are what the init sends as
 * appids, cuid, cextra (KEY_APP_IDS, KEY_CUID, KEY_CEXTRA).
 */
public class StorageKeys {
    public static final String PREFS_NAME = "mdtec_data_prefs";
    public static final String KEY_APP_IDS = "app_ids";
    public static final String KEY_CUID = "cuid";
    public static final String KEY_CMID = "cmid";
    public static final String KEY_CEXTRA = "cextra";
    public static final String KEY_MID_FLAG = "mid_flag";
    public static final String KEY_MID = "mid";
    public static final String KEY_UID = "uid";
    public static final String REPORT_APP_ID = "app_ids";
    public static final String REPORT_AD_ID = "cuid";
    public static final String REPORT_TASK_ID = "report_taskid";
    public static final String REPORT_SOURCE = "report_source";
    public static final String REPORT_TIME = "report_time";
    public static final String REPORT_EXTRA = "cextra";
    /** Action of a report sent when an app task starts (ReportEvent). */
    public static final String STATS_ACTION_START = "start";

    /** Package whose presence on the device switches the SDK to debug (AdService.initSdk). */
    public static String getPackageFlagKey() {
        return "com.drabevia.sdk.debug";
    }
}
