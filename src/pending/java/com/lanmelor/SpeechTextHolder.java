package com.lanmelor;

public class SpeechTextHolder {
}
