package com.lanmelor;

/**
 * Holds a curve callback together with an index, a duration and a tag. All fields are final and
 * set once in the constructor.
 */
public final class KeyframeSpec implements Marker4{

    public final LoadCallback curve;
    public final int index;
    public final int duration;
    public final String tag;



    public KeyframeSpec(LoadCallback curve, int index, int duration, String tag) {

        this.curve = curve;
        this.index = index;
        this.duration = duration;
        this.tag = tag;
    }


}
