package com.lanmelor;

public class ReaderDownloadEvent {
}
