package com.lanmelor;

public class AppHolder {
}
