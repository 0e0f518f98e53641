package com.baidu.searchbox.novel.reader.tts.widget.speed;

public class SpeedMenuView {
}
