package com.lanmelor;

import reader.controller.ReaderController;

public class OpenBookRunnable {

    public OpenBookRunnable(ReaderController arg0) {
    }
}
