package com.lanmelor;

public class TimingState {
    public Request2 startKeyframe;
    public Request2 endKeyframe;
    public KeyframeValue startValue;
    public KeyframeValue endValue;
    public boolean started;
    public boolean hidden;
}
