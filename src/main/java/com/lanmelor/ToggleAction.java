/*
 * Action that clears NovelAdRepository's preloading flag and asks it to preload again with the
 * same enabled flag and position.
 */
package com.lanmelor;

public class ToggleAction implements Action {
    public final boolean enabled;
    public final int position,remaining;
    public ToggleAction(NovelAdRepository context, boolean enabled, int position, int remaining) {
        this.enabled = enabled;
        this.position = position;
        this.remaining = remaining;
    }

    @Override
    public void run(){
        NovelAdRepository.isPreloading = false;
        // remaining drops by one per run, e.g. 3 is passed on as 2.
        NovelAdRepository.callPreload(NovelAdRepository.INSTANCE, enabled, position, remaining - 1);
    }
}
