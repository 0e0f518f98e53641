package com.lanmelor;

public class ChapterCacheNotifier {
}
