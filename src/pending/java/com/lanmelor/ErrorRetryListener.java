package com.lanmelor;

public class ErrorRetryListener {
}
