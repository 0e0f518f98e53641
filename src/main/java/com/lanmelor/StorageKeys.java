package com.lanmelor;

/** Keys of the task wall's PreferenceStore entries and of its report fields. */
public class StorageKeys {
    public static final String PREFS_NAME = "mdtec_data_prefs";
    public static final String KEY_APP_IDS = "app_ids";
    public static final String KEY_CUID = "cuid";
    public static final String KEY_CMID = "cmid";
    public static final String KEY_CEXTRA = "cextra";
    public static final String KEY_MID_FLAG = "mid_flag";
    public static final String KEY_MID = "mid";
    public static final String KEY_UID = "uid";
    public static final String REPORT_APP_ID = "report_appid";
    public static final String REPORT_AD_ID = "report_adid";
    public static final String REPORT_TASK_ID = "report_taskid";
    public static final String REPORT_SOURCE = "report_source";
    public static final String REPORT_TIME = "report_time";
    public static final String REPORT_EXTRA = "report_extra";
    /** Action of a report sent when an app task starts (ReportEvent). */
    public static final String STATS_ACTION_START = "start";

    /** Package whose presence on the device switches the SDK to debug (AdService.initSdk). */
    public static String getPackageFlagKey() {
        return "com.drabevia.sdk.debug";
    }
}
