package com.lanmelor;

import com.baidu.searchbox.reader.view.MainMenuSeekBarControlView;

public class SeekBarChangeHandler {

    public SeekBarChangeHandler(MainMenuSeekBarControlView arg0) {
    }
}
