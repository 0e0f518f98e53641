package com.lanmelor;

public class ErrorReporter {
}
