package com.lanmelor;

public interface ErrorHandler {

    void onOutOfMemory();
}
