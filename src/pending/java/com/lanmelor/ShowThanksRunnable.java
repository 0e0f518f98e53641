package com.lanmelor;

public class ShowThanksRunnable {
}
