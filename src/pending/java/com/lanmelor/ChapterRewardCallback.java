package com.lanmelor;

public class ChapterRewardCallback {
}
