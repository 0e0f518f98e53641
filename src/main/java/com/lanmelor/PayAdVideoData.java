package com.lanmelor;

/**
 * The pay page's ad video: whether it may be watched now and how often it was watched.
 */
public class PayAdVideoData {
    public boolean canWatch;
    public int watchCount;
}
