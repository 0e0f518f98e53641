package com.lanmelor;

public class RequestInfo {
}
