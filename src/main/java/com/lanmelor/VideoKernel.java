package com.lanmelor;

/** The video player kernel a novel video player is built on, by name (e.g. "CyberVideoKernel"). */
public class VideoKernel {
    public final String name;

    public VideoKernel(String name) {
        this.name = name;
    }
}
