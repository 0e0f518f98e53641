package com.lanmelor;

public class ChapterRequestFactory {
}
