package com.lanmelor;

/**
 * How a transcoded-book ad behaves: whether it rotates and how often (ms), and whether its
 * close, skip and timer controls show.
 */
public class AdConfig extends AdConfig2 {
    public boolean enabled;
    public long intervalMs;
    public boolean showClose;
    public boolean showSkip;
    public boolean showTimer;
}
