package com.lanmelor;

public class WriteBookDirectoryTask {
}
