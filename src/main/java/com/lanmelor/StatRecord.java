/*
 * Holder for one stat entry's type, position, title, order, url and content, all set by the
 * constructor; only the title has a getter.
 */
package com.lanmelor;

public class StatRecord {
    public int order;
    public int position;
    public String content;
    public String title;
    public String type;
    public String url;

    public StatRecord(String type, int position, String title, int order, String url, String content) {
        this.type = type;
        this.position = position;
        this.title = title;
        this.order = order;
        this.url = url;
        this.content = content;
    }

    public String getTitle() {
        return this.title;
    }
}
