package com.lanmelor;

public class ChapterListLoader {
}
