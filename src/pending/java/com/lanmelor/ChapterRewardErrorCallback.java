package com.lanmelor;

public class ChapterRewardErrorCallback {
}
