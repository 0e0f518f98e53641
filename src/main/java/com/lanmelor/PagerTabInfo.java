package com.lanmelor;

/**
 * One tab of a BdPagerTabHost.
 */
public class PagerTabInfo {
    public String title;
}
