package com.lanmelor;

public class NovelSpeechHelper {
}
