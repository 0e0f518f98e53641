package com.lanmelor;

/**
 * A page under a sliding panel: moves the page beneath by the panel's offset.
 */
public interface PanelSlideHost {
    void updatePanelOffset(float slideOffset);
}
