package com.lanmelor;

public class DanmuConfig {
}
