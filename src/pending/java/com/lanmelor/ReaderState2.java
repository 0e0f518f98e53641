package com.lanmelor;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

/** A reader view with the parameter its click passes on (ReaderClickListener). */
public class ReaderState2 {
    public LiteReaderView target;
    public String param;

    public ReaderState2(LiteReaderView target, String param) {
        this.target = target;
        this.param = param;
    }
}
