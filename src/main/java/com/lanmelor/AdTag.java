package com.lanmelor;

/** One tag of an ad ("ad_common" tags); AdItemGroup keeps only the names. */
public class AdTag {
    public String name;
}
