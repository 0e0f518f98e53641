package com.baidu.searchbox.novel.shelf.widget.base;

public class AbsNovelAdShelfItemView {
}
