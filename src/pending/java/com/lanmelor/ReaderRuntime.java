package com.lanmelor;

public class ReaderRuntime {
}
