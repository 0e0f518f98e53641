package com.lanmelor;

public class CancelRunnable {
}
