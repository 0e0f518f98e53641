/*
 * Mutable holder of start and end Fragment fields, their KeyframeValues, and started and hidden
 * flags.
 */
package com.lanmelor;

import androidx.fragment.app.Fragment;

public class TimingState {
    public Fragment startKeyframe;
    public Fragment endKeyframe;
    public KeyframeValue startValue;
    public KeyframeValue endValue;
    public boolean started;
    public boolean hidden;
}
