package com.lanmelor;

public class ReadTimeReporter {
}
