package com.lanmelor;

public class TtsJiliHelper {
}
