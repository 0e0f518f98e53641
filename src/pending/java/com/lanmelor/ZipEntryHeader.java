package com.lanmelor;

public class ZipEntryHeader {
}
