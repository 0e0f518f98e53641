package com.lanmelor;

public class CallHandle {
}
