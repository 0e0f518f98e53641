package com.lanmelor;

import reader.controller.ReaderController;

public class RefreshRunnable {

    public RefreshRunnable(ReaderController arg0) {
    }
}
