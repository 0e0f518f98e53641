package com.lanmelor;

public class BaseNovelReaderCallback {
}
