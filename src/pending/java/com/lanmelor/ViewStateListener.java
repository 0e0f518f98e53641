package com.lanmelor;

import reader.controller.ReaderController;

public class ViewStateListener {

    public ViewStateListener(ReaderController arg0, int arg1) {
    }
}
