package com.lanmelor;

public class TtsResumeRunnable {
}
