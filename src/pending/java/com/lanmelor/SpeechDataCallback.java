package com.lanmelor;

public class SpeechDataCallback {
}
