package com.lanmelor;

public class DownloadHandler {
}
