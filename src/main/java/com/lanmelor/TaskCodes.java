/*
 * Holds task codes and a status string as public static non-final String fields, read by field
 * name and open to reassignment at run time.
 */
package com.lanmelor;

/**
 * Certain task codes
 */
public final class TaskCodes {

    public static String taskCode10000 = "10008";

    public static String taskCode10003 = "10003";

    public static String taskCode10009 = "10009";

    public static String taskCode10004 = "10004";

    public static String taskCode10002 = "10002";

    public static String taskCode10001 = "10001";

    public static String taskCode10006 = "10006";

    public static String taskCode10007 = "10007";

    public static String statusOk = "1";

    public static String taskCode10000Value = "10000";
}
