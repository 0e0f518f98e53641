package com.lanmelor;

public class RuntimeReset {
}
