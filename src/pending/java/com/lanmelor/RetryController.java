package com.lanmelor;

public class RetryController {
}
