package com.lanmelor;

public class ThreadConfig {
}
