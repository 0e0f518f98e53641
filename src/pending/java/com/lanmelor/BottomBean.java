package com.lanmelor;

public class BottomBean {
}
