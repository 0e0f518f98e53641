package com.lanmelor;

import reader.controller.ReaderController;

public class SelectionHelper {

    public SelectionHelper(ReaderController controller) {
    }
}
