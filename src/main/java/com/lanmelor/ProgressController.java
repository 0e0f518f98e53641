package com.lanmelor;

public class ProgressController {

    public void hide() {
    }
}
