package com.lanmelor;

public class DownloadTask2 {
}
