package com.lanmelor;

/** Told when an animation's progress changes (ProgressWatcher, ShapeGroupContent). */
public interface ProgressListener {
    void onProgressChanged();
}
