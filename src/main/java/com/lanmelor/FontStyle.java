package com.lanmelor;

public class FontStyle {
    public int textSizeIndex;

    public int getTextSizeIndex() {
        return textSizeIndex;
    }
}
