package com.lanmelor;

public class ReaderContext {
}
