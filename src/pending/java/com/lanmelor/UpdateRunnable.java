package com.lanmelor;

public class UpdateRunnable {
}
