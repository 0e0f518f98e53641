package com.lanmelor;

/** A share of the reader: the link to share and the channel it goes to ("none" = let the user pick). */
public class ShareData {
    public String shareUrl;
    public String channel;
}
