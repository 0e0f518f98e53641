/*
 * Holds a title, a subtitle and an extra string that are set once in the constructor.
 */
package com.lanmelor;

public class SearchItem {
    public final String extra;
    public final String subtitle;
    public final String title;

    public SearchItem(String title, String subtitle, String extra, float f) {
        this.title = title;
        this.subtitle = subtitle;
        this.extra = extra;
    }
}
