package com.lanmelor;

/** Intent extras of the task wall's page and the stored user type it reads. */
public class ReportConstants {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    public static final String KEY_USER_TYPE = "user_type";
}
