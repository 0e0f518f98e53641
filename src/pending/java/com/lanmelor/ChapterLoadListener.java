package com.lanmelor;

public class ChapterLoadListener {
}
