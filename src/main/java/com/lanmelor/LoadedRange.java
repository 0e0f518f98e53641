package com.lanmelor;

public class LoadedRange {
    public Object length;
    public Object start;

    public LoadedRange(int arg0, int arg1) {
    }
}
