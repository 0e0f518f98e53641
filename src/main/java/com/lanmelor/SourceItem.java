package com.lanmelor;

/**
 * One site a pirated book's chapter can be read from, as the change-source menu lists it: its id
 * and name, the chapter id (cid) and source id on that site, and what a reload from it needs.
 */
public class SourceItem {
    public String id;
    public String name;
    public String cid;
    public String sourceId;
    public String retryId;
    public String extra;
}
