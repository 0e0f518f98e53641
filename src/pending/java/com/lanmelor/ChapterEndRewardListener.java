package com.lanmelor;

public class ChapterEndRewardListener {
}
