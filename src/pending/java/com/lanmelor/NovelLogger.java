package com.lanmelor;

public class NovelLogger {
}
