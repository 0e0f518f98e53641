package com.lanmelor;

public class ChapterPreloadTask {
}
