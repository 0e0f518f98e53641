package com.lanmelor;

public class ChapterTailHolder {
}
