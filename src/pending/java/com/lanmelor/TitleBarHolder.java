package com.lanmelor;

public class TitleBarHolder {
}
