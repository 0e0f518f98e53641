package com.lanmelor;

public class ChapterAdResultCallback {
}
