package com.baidu.searchbox.novel.reader.tts.widget.tone;

public class ToneMenuView {
}
