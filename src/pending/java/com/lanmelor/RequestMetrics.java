package com.lanmelor;

public class RequestMetrics {
}
