package com.lanmelor;

import novel.reader.core.ui.ad.AdState;

/**
 * The reader's ad state and the time of the user's last action on the shelf; an action lets ads
 * that were frozen show again.
 */
public class AdStateManager {
    public static final AdStateManager instance = new AdStateManager();
    public AdState adState = AdState.AD_SHOW;
    public long lastInteractionTime;

    public synchronized void markInteraction() {
        lastInteractionTime = System.currentTimeMillis();
        if (adState == AdState.AD_FREEZE) {
            adState = AdState.AD_SHOW;
        }
    }
}
