package com.lanmelor;

public class VoiceEventEntry {
}
