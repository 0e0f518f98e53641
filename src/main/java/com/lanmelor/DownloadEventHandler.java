package com.lanmelor;

public class DownloadEventHandler {
}
