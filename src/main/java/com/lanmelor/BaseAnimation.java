package com.lanmelor;

/**
 * A transition of an animated drawable between two states: started and stopped by its drawable,
 * reversed when it can be (FrameAnimation plays an AnimationDrawable's frames through it).
 */
public abstract class BaseAnimation {
    /** The argument names no state; subclasses pass null. */
    public BaseAnimation(Object unused) {
    }

    public abstract void start();

    public abstract void cancel();

    public void reverse() {
    }

    public boolean isReversed() {
        return false;
    }
}
