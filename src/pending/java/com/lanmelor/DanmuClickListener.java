package com.lanmelor;

import com.baidu.searchbox.reader.view.ReaderMarkMoreView;

public class DanmuClickListener {

    public DanmuClickListener(ReaderMarkMoreView arg0) {
    }
}
