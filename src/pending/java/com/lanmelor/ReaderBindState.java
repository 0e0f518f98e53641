package com.lanmelor;

public class ReaderBindState {
}
