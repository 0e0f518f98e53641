package com.lanmelor;

/** A book's offline package url and the time it was saved (shelf row columns offlineurl, offlineurltime). */
public class OfflineUrlInfo {
    public String offlineUrl;
    public long offlineUrlTime;
}
