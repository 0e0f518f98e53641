package com.lanmelor;

/** The download part of an ad ("operate"): the app's download url, its package name and the download policy. */
public class Operate {
    public String sourceUrl;
    public String sourceId;
    public String policy;
}
