package com.lanmelor;

public interface ReaderNotifyCallback {
}
