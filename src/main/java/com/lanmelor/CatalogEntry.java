package com.lanmelor;

/**
 * One chapter of a transcoded site's catalogue: its title and page url.
 */
public class CatalogEntry {
    public String title;
    public String url;
}
