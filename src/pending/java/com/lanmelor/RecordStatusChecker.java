package com.lanmelor;

public class RecordStatusChecker {
}
