package com.lanmelor;

public class HttpRequestHandler {
}
