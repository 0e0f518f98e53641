package com.lanmelor;

public class VoiceEvents {
}
