package com.lanmelor;

public class ChapterLoaderProvider {
}
