package com.baidu.searchbox.novel.operate.litereader.view;

public class BookRecommedView {
}
