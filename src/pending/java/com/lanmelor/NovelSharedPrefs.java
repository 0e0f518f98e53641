package com.lanmelor;

public class NovelSharedPrefs {
}
