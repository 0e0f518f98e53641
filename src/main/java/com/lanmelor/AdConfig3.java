package com.lanmelor;

/**
 * The ad source settings a SAAlliance loader is created with; the loaders only hand it on.
 */
public class AdConfig3 {
    /** The stream ad created with these settings. */
    public NmStreamAd streamAd;
}
