package com.lanmelor;

import app.reader.list.LiteReaderRcvAdapter;

public class ReaderController {
    public Object handler;
    public Object helper;
    public StateHolder stateHolder;

    public ReaderController(LiteReaderRcvAdapter arg0) {
    }
}
