package com.lanmelor;

public class Transform {
    public Object endOpacity;
    public int opacity;
    public Object startOpacity;

    public void addListener(ContentGroup2 arg0) {
    }

    public void addListener(RepeaterContent arg0) {
    }

    public void getMatrix() {
    }

    public void getMatrix(float arg0) {
    }

    public int getOpacity() {
        return opacity;
    }
}
