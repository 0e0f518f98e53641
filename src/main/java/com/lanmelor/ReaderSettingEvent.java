package com.lanmelor;

public class ReaderSettingEvent {
}
