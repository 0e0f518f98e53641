package com.lanmelor;

public class SetBitmapRunnable {
}
