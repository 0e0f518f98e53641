package com.lanmelor;

/** How many tap zones a tap zone map has along one side (at least 1). */
public class ZoneCount {
    public int value;

    public ZoneCount(int value) {
        this.value = value;
    }

    public void setProgress(int value) {
        this.value = Math.max(1, value);
    }
}
