package com.lanmelor;

public class ReaderResumeEvent {
}
