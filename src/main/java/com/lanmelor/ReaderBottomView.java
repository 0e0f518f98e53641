package com.lanmelor;

public class ReaderBottomView {
}
