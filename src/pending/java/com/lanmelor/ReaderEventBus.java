package com.lanmelor;

public class ReaderEventBus {
}
