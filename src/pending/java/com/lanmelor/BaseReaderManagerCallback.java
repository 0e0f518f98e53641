package com.lanmelor;

public class BaseReaderManagerCallback {
}
