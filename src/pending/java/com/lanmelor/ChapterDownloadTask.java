package com.lanmelor;

public class ChapterDownloadTask {
}
