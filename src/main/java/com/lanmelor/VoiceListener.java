package com.lanmelor;

public class VoiceListener {
}
