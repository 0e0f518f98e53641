package com.lanmelor;

/** Host of the partner task API's test environment (AdManager.isChannelSet). */
public class ApiDomain {
    public static final String HOST = "ad-test.sdk-api.example";
}
