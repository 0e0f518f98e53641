package com.lanmelor;

public class NetChapterCallback {
}
