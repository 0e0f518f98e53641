package com.lanmelor;

public class GuideShowRunnable {
}
