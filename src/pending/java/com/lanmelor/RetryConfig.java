package com.lanmelor;

public class RetryConfig {
}
