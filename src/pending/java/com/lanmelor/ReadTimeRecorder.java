package com.lanmelor;

public class ReadTimeRecorder {
}
