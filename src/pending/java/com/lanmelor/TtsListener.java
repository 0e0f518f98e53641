package com.lanmelor;

public interface TtsListener {
}
