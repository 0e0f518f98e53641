package com.lanmelor;

/**
 * Where the redirect API sends a book: action "detail" opens its detail page, "content" opens
 * url.
 */
public class RedirectParams {
    public String action;
    public long gid;
    public String url;
}
