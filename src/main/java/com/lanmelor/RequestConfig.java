package com.lanmelor;

public class RequestConfig {
}
