package com.baidu.searchbox.novel.reader.tts.view;

public class BlurSimpleDraweeView {
}
