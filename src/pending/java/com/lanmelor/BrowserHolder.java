package com.lanmelor;

public class BrowserHolder {
}
