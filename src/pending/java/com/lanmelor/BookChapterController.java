package com.lanmelor;

public class BookChapterController {
}
