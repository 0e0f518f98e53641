package com.lanmelor;

public class BaseSdkTask {
}
