package com.lanmelor;

/** Placement part of an ad reply ("videoInfo"): where and how the creative is laid out (AdItemGroup copies it). */
public class AdPlacementInfo {
    public String name;
    public String type;
    public String positions;
    public String pos;
    public String width;
    public String height;
    public String priority;
    public String flag;
    public int weight;
    public String scale;
    public String order;
    public String style;
    public String config;
    public String extra;
    public String detail;
    public String progress;
}
