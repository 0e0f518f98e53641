package com.lanmelor;

public class ScreenProvider {

    public ScreenProvider(BookTouchController controller) {
    }
}
