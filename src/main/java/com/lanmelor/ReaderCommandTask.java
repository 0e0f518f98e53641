package com.lanmelor;

public class ReaderCommandTask {

    public ReaderCommandTask(int arg0) {
    }
}
