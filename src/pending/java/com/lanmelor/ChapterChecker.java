package com.lanmelor;

public class ChapterChecker {
}
