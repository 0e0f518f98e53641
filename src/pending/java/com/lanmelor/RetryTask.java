package com.lanmelor;

public class RetryTask {
}
