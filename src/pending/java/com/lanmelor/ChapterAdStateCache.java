package com.lanmelor;

public class ChapterAdStateCache {
}
