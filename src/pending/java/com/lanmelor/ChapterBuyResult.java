package com.lanmelor;

public class ChapterBuyResult {
}
