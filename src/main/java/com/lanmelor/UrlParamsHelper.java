package com.lanmelor;

/**
 * Query parameters the host adds to novel page urls, each with its own leading "&" (appended as
 * is); empty when the host adds none.
 */
public final class UrlParamsHelper {
    public static String commonParams = "";
}
