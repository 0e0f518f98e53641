package com.lanmelor;

public class VoiceBookRepository {
}
