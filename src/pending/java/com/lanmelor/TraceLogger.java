package com.lanmelor;

public class TraceLogger {
}
