package com.lanmelor;

public class NovelGuideHelper {
}
