package com.lanmelor;

public class VoiceBlockRunnable {
}
