package com.lanmelor;

public class BaseReaderCallback {
}
