package com.lanmelor;

public class NovelRuntime {
}
