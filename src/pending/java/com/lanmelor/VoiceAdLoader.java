package com.lanmelor;

public class VoiceAdLoader {
}
