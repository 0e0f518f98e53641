package com.lanmelor;

public class ReaderEvent {
}
