package com.lanmelor;

public class ChapterRequestTask {
}
