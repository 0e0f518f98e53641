package com.lanmelor;

public class AdStateHolder {
}
