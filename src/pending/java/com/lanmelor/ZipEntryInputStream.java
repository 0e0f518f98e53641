package com.lanmelor;

public class ZipEntryInputStream {
}
