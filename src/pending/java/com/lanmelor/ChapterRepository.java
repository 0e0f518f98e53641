package com.lanmelor;

public class ChapterRepository {
}
