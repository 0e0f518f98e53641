package com.lanmelor;

/**
 * AdItem with a title and description. Both stay null until assigned.
 */
public class LabelledItem extends AdItem {
    public String title;
    public String description;
}
