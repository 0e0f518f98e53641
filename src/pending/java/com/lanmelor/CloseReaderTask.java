package com.lanmelor;

public class CloseReaderTask {
}
