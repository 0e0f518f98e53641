package com.lanmelor;

import com.baidu.searchbox.reader.view.ChapterListAdapter;

public class ChapterUpdateTask {

    public ChapterUpdateTask(ChapterListAdapter arg0, ChapterList arg1) {
    }
}
