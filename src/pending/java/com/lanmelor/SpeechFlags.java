package com.lanmelor;

public class SpeechFlags {
}
