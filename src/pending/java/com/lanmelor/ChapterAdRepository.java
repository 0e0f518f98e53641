package com.lanmelor;

public class ChapterAdRepository {
}
