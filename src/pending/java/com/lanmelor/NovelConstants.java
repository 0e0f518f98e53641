package com.lanmelor;

public class NovelConstants {
}
