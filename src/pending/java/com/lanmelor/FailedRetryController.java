package com.lanmelor;

public class FailedRetryController {
}
