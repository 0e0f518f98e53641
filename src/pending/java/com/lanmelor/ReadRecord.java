package com.lanmelor;

public class ReadRecord {
}
