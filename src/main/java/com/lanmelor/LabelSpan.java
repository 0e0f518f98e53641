package com.lanmelor;

public class LabelSpan {

    public LabelSpan(int arg0, int arg1, int arg2, int arg3, int arg4) {
    }
}
