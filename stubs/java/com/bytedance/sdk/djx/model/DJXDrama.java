// Stand-in for the Pangle short-drama SDK (DJX, com.bytedance.sdk.djx): not served; only the members this app calls.
package com.bytedance.sdk.djx.model;

/** One drama as the player reports it: the episode now at hand (1-based) of total, its length (ms), unlocked or not. */
public class DJXDrama {
    public long id;
    public int index;
    public int total;
    public long totalDuration;
    public boolean unlock;
}
